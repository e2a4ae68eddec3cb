/*
 * Adapts a list of Family items into rows for an Android ListView: for each position it inflates
 * the convert_listview layout and fills its image and text from the item at that position.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ConvertViewArray_Addepter extends ArrayAdapter<Family> {
    private List<Family> families;
    private Context context;
    public ConvertViewArray_Addepter(@NonNull Context context, @NonNull List<Family> objects) {
        super(context, R.layout.convert_listview, objects);
        this.context=context;
        this.families=objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Each call inflates a fresh row; passing parent with attachToRoot false gives the row the
        // parent's layout params while leaving it to the ListView to attach it.
        View v= LayoutInflater.from(context).inflate(R.layout.convert_listview,parent,false);

        ImageView icon=(ImageView)v.findViewById(R.id.imageviewId);
        TextView familyText=(TextView)v.findViewById(R.id.textviewId);

        icon.setImageResource(families.get(position).getFamilyImage());
        familyText.setText(families.get(position).getFamilyName());

        return v;

    }
}
