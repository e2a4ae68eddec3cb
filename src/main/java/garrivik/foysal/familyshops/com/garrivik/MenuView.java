/*
 * Shows one of three fixed string resources, chosen by the "k" extra that MainActivity.menuSelect
 * sends: "about", "help" or "term". onCreate reads the extra only when the intent carries extras
 * and passes it to valuepass, which sets the matching text.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class MenuView extends AppCompatActivity
{
  private TextView textView;
  private FirebaseUser user;
  private FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_view);
        textView = (TextView) findViewById(R.id.textmenuId);

        if (getIntent().getExtras() != null)
        {
            String about = getIntent().getStringExtra("k");
            valuepass(about);
        }

    }
    /**
     * A value other than the three cases matches nothing, and the text view keeps whatever text
     * its layout gives it.
     */
    public void valuepass(String about) {
            switch (about) {
                case "about":
                    textView.setText(R.string.about_us);
                    break;
                case "help":
                    textView.setText(R.string.helps_name);
                    break;
                case "term":
                    textView.setText(R.string.terms_condition_name);
                    break;

            }


        }

    }
