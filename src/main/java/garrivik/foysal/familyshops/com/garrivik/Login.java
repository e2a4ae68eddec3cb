/*
 * Signs a user in with email and password through Firebase Auth, and on success records a flag in
 * shared preferences that MainActivity checks on start. Clicks are routed by view id: the login
 * button runs the sign-in and the sign-up button opens Register. A progress dialog is shown while
 * the asynchronous sign-in runs and is dismissed in both branches of the completion callback.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class Login extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG ="AuthActivity" ;

    private EditText phoneET,passET;
    private Button Login,Registration;
    /**
     * Preference key shared with MainActivity.onStart, which reads it to decide whether to send
     * the user back to this screen.
     */
    public static final String KEY_LOGIN="key_login";

    private String StrEmail,StrPassword;
    private FirebaseAuth mAuth;
    ProgressDialog mprogressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneET=(EditText)findViewById(R.id.phoneId);
        passET=(EditText)findViewById(R.id.passId);
        Login=(Button)findViewById(R.id.loginId);
        Registration=(Button)findViewById(R.id.signUpId);

        mprogressDialog=new ProgressDialog(this);

        // Initialize Firebase Auth
        mAuth= FirebaseAuth.getInstance();

        Login.setOnClickListener(this);
        Registration.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.loginId:
                USERLOGIN();
                break;
            case R.id.signUpId:
                startActivity(new Intent(Login.this,Register.class));
                break;
        }
    }

    private void USERLOGIN()
    {
        try {

            // The text from the phone field is trimmed and passed to Firebase as the email
            // address.
            StrEmail = phoneET.getText().toString().trim();
            StrPassword= passET.getText().toString().trim();

        // Empty input returns here with a toast, before the progress dialog is shown, so no dialog
        // is left open.
        if (StrEmail.isEmpty() || StrPassword.isEmpty()) {
           Toast.makeText(this, "Email or password missing", Toast.LENGTH_SHORT).show();
           return;
           }

           mprogressDialog.setMessage("Start Sign in....");
            mprogressDialog.show();

        // The listener runs later, when the request completes; on success the flag is written
        // before MainActivity starts, and finish removes this screen so back does not return to
        // it.
        mAuth.signInWithEmailAndPassword(StrEmail,StrPassword).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful())
                {  SharedPrefsUtils.setBooleanPreference(Login.this,KEY_LOGIN,true);
                    mprogressDialog.dismiss();

                    startActivity(new Intent(Login.this,MainActivity.class));
                    finish();
                }else{
                    mprogressDialog.dismiss();
                    Toast.makeText(Login.this, "Email or password wrong !",Toast.LENGTH_SHORT).show();
                }


            }
        });

        } catch (Exception e) {
            // Exceptions thrown while reading the fields or starting the request are shown as a
            // long toast with their message.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }



    }
}
