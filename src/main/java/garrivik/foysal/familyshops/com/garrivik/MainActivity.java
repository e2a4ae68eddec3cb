/*
 * Shows the home screen: a list of service categories built in code, where each row opens the
 * order screen, plus an options menu that leads to text pages. On every start it checks the login
 * flag saved by Login, and if the flag is unset it opens Login and closes itself.
 * generateFamilyList fills the same list object that the adapter is given, so it runs before the
 * adapter is attached. Pressing back asks for confirmation before finishing.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private List<String> itemName=new ArrayList<String>();
    /**
     * Backing list shared by reference with the adapter; entries are added once in onCreate, and
     * their order fixes each row's position.
     */
    private List<Family> families=new ArrayList<Family>();
    private ConvertViewArray_Addepter convertViewArray_addepter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Filling the list before the adapter is created means every entry is present when the
        // ListView first asks for rows, without a change notification.
        generateFamilyList();
        //--------------ListView Mathode---------------
        listView=(ListView)findViewById(R.id.listviewID);
        convertViewArray_addepter=new ConvertViewArray_Addepter(this,families);

        listView.setAdapter(convertViewArray_addepter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent=new Intent(MainActivity.this,Ordered.class);
                // The clicked position is sent as text under key "k", so tapping the first row
                // sends "0" and the fifth sends "4"; a receiver that needs a number must parse it.
                intent.putExtra("k",String.valueOf(i));
                startActivity(intent);
            }
        });
    }

    /**
     * Appends entries in a fixed order, each pairing a drawable with a label written as Unicode
     * escapes; all use the two-argument constructor, so every order value is 0. Nothing clears the
     * list, so a second call would add every entry again.
     */
    public void generateFamilyList()
    {
       // This first entry is position 0, which the click handler sends to Ordered as "0";
       // reordering these lines changes which position each category sends.
       families.add(new Family(R.drawable.childrenschool,"\u09b8\u09a8\u09cd\u09a4\u09be\u09a8\u0995\u09c7 \u09b8\u09cd\u0995\u09c1\u09b2\u09c7 \u0986\u09a8\u09be \u09a8\u09c7\u09df\u09be \u0993 \u09a4\u09a4\u09cd\u09a4\u09cd\u09ac\u09be\u09ac\u09a7\u09be\u09a8 \u0995\u09b0\u09be"));
       families.add(new Family(R.drawable.doctors,"\u09a1\u09be\u0995\u09cd\u09a4\u09be\u09b0 \u098f\u09aa\u09af\u09bc\u09c7\u09a8\u09cd\u099f\u09ae\u09c7\u09a8\u09cd\u099f (\u09b0\u09cb\u0997\u09c0 \u0986\u09a8\u09be-\u09a8\u09c7\u09df\u09be )"));
       families.add(new Family(R.drawable.oncology_nurse,"\u09a8\u09be\u09b0\u09cd\u09b8\u09c7\u09b0 \u09af\u09a4\u09cd\u09a8 ( \u0987\u09a8\u099c\u09c7\u0995\u09b6\u09a8/ / \u09aa\u09cd\u09b0\u09c7\u09b8\u09be\u09b0 \u09ae\u09be\u09aa\u09be / \u09a1\u09be\u09af\u09bc\u09be\u09ac\u09c7\u099f\u09bf\u09b8 \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be ))"));

       families.add(new Family(R.drawable.farmacy,"\u09ae\u09c7\u09a1\u09bf\u09b8\u09bf\u09a8"));
       families.add(new Family(R.drawable.food,"\u0996\u09be\u09ac\u09be\u09b0"));
       families.add(new Family(R.drawable.beverage,"\u09aa\u09be\u09a8\u09c0\u09af\u09bc (\u09a6\u09c7\u09b6\u09bf \u0985\u09a5\u09ac\u09be \u09ac\u09bf\u09a6\u09c7\u09b6\u09bf)"));
       families.add(new Family(R.drawable.fish,"\u09ae\u09be\u099b"));
       families.add(new Family(R.drawable.goatmeat,"\u09ae\u09be\u0982\u09b8"));
       families.add(new Family(R.drawable.vegetables,"\u09b8\u09ac\u099c\u09bf"));
       families.add(new Family(R.drawable.coverphoto,"\u09ae\u09c1\u09a6\u09bf \u09ae\u09be\u09b2\u09be\u09ae\u09be\u09b2"));
       families.add(new Family(R.drawable.fruits,"\u09ab\u09b2"));
       families.add(new Family(R.drawable.cosmetics,"\u09aa\u09cd\u09b0\u09b8\u09be\u09a7\u09a8\u09c0"));
       families.add(new Family(R.drawable.laundry,"\u09b2\u09a8\u09cd\u09a1\u09cd\u09b0\u09bf"));
       families.add(new Family(R.drawable.garments,"\u09aa\u09cb\u09b6\u09be\u0995 (\u09a8\u09bf\u099c\u09b8\u09cd\u09ac \u09a1\u09bf\u099c\u09be\u0987\u09a8 \u09ae\u09a4)"));

       families.add(new Family(R.drawable.library,"\u09b6\u09bf\u0995\u09cd\u09b7\u09be\u09b0 \u0989\u09aa\u0995\u09b0\u09a3"));
       families.add(new Family(R.drawable.online_application,"\u0986\u09ac\u09c7\u09a6\u09a8\u09aa\u09a4\u09cd\u09b0 \u09aa\u09c2\u09b0\u09a3 (\u099a\u09be\u0995\u09b0\u09bf,\u09b8\u09cd\u0995\u09c1\u09b2, \u0995\u09b2\u09c7\u099c, \u09ac\u09bf\u09b6\u09cd\u09ac\u09ac\u09bf\u09a6\u09cd\u09af\u09be\u09b2\u09af\u09bc\u09c7\u09b0)"));
       families.add(new Family(R.drawable.tutor,"\u0997\u09c3\u09b9\u09b6\u09bf\u0995\u09cd\u09b7\u0995"));
       families.add(new Family(R.drawable.richarge,"\u09ac\u09bf\u0995\u09be\u09b6/\u09b0\u0995\u09c7\u099f, \u09b0\u09bf\u099a\u09be\u09b0\u09cd\u099c"));
       families.add(new Family(R.drawable.gift,"\u0997\u09bf\u09ab\u099f \u09b8\u09be\u09ae\u0997\u09cd\u09b0\u09c0"));
       families.add(new Family(R.drawable.bua,"\u0995\u09be\u099c\u09c7\u09b0 \u09b2\u09cb\u0995"));
       families.add(new Family(R.drawable.microsoft,"\u09ae\u09be\u0987\u0995\u09cd\u09b0\u09cb\u09b8\u09ab\u099f \u0985\u09ab\u09bf\u09b8 \u09a1\u0995\u09c1\u09ae\u09c7\u09a8\u09cd\u099f \u09a4\u09c8\u09b0\u09c0 / \u099b\u09ac\u09bf / \u09ad\u09bf\u09a1\u09bf\u0993 \u098f\u09a1\u09bf\u099f\u09bf\u0982"));
       families.add(new Family(R.drawable.android,"\u0985\u09cd\u09af\u09be\u09a8\u09cd\u09a1\u09cd\u09b0\u09af\u09bc\u09c7\u09a1 \u0985\u09cd\u09af\u09be\u09aa\u09b8 ,\u09ae\u09be\u0987\u0995\u09cd\u09b0\u09cb\u09b8\u09ab\u099f \u0985\u09ab\u09bf\u09b8 \u09b6\u09c7\u0996\u09be"));
       families.add(new Family(R.drawable.electronics,"\u0987\u09b2\u09c7\u0995\u099f\u09cd\u09b0\u09bf\u0995 / \u0997\u09cd\u09af\u09be\u09b8\u09c7\u09b0 \u099a\u09c1\u09b2\u09be \u09ae\u09bf\u09b8\u09cd\u09a4\u09cd\u09b0\u09c0"));
       families.add(new Family(R.drawable.guider_logo,"\u09a8\u09bf\u09b0\u09be\u09aa\u09a4\u09cd\u09a4\u09be\u0995\u09b0\u09cd\u09ae\u09c0 / \u099f\u09cd\u09af\u09c1\u09b0 \u0997\u09be\u0987\u09a1\u09be\u09b0 / \u0985\u09ac\u09b8\u09b0\u09c7\u09b0 \u09b8\u0999\u09cd\u0997\u09c0"));
       families.add(new Family(R.drawable.problem_solving_assessment,"\u09af\u09c7 \u0995\u09cb\u09a8 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09c7\u09ac\u09be \u09a8\u09bf\u09a8"));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the family_menu resource into the options menu; returning true makes the menu
        // show.
        getMenuInflater().inflate(R.menu.family_menu,menu);
        return true;
    }
    /**
     * Each branch opens MenuView with a "k" extra of "about", "help" or "term", the values
     * MenuView.valuepass switches on; any other item id does nothing.
     */
    public void menuSelect(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.aboutId:
               Intent intent=new Intent(this,MenuView.class);
                intent.putExtra("k","about");
                startActivity(intent);
                break;
            case R.id.helpId:
               Intent intent2=new Intent(this,MenuView.class);
                intent2.putExtra("k","help");
                startActivity(intent2);
                break;
            case R.id.terms_conditionId:
                Intent intent3=new Intent(this,MenuView.class);
                intent3.putExtra("k","term");
                startActivity(intent3);
                break;

        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Defaults to false when the key has never been written, so a fresh install goes to Login;
        // because this runs in onStart, the check repeats each time the screen becomes visible.
        boolean KEY_LOGIN_CHECK= SharedPrefsUtils.getBooleanPreference(this,Login.KEY_LOGIN,false);
        if (!KEY_LOGIN_CHECK)
        {
            startActivity(new Intent(MainActivity.this,Login.class));
            // Finishing here stops the list from reappearing when the user presses back from
            // Login.
            finish();
        }

    }
    @Override
    public void onBackPressed() {

        //CHOOSE YES OR NO AWERNING DIALOG HERE
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(R.string.dilog_mass_name);
        builder.setIcon(R.drawable.ic_help_black_24dp);
        // Non-cancelable, so neither back nor a touch outside closes the dialog; the user must
        // pick Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Yes finishes this activity, which leaves the app from the home screen.
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // No only closes the dialog and leaves the activity running.
                dialogInterface.cancel();

            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }

}
