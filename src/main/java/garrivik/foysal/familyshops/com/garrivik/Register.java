/*
 * Signs up a new user with email and password. The Login button opens the Login screen, and the
 * Register button runs registration, which checks the fields one by one and stops with a toast at
 * the first failure. On success it creates the account, stores a User with email, phone number and
 * uid under "user/<uid>", marks the user as logged in in shared preferences and opens
 * MainActivity.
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
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Register extends AppCompatActivity implements View.OnClickListener{
    private FirebaseAuth mAuth;
    private Button Registration,Login;
    private EditText Email,Password,ConPassword,MobileNum;
    private String StrEmail,StrPassword,StrConPassword,UID,StrMobileNum;
    private DatabaseReference mDatabase;
    private ProgressDialog mProgess;
    private FirebaseDatabase mFirebase;
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mProgess=new ProgressDialog(this);
        mDatabase= FirebaseDatabase.getInstance().getReference().child("user");
        mAuth=FirebaseAuth.getInstance();
        Email=(EditText)findViewById(R.id.phoneId);
        Password=(EditText)findViewById(R.id.passId);
        ConPassword=(EditText)findViewById(R.id.ConpassId);
        MobileNum=(EditText)findViewById(R.id.MobileNumber);
        Login=(Button)findViewById(R.id.regloginId);
        Registration=(Button)findViewById(R.id.regsignUpId);
        Registration.setOnClickListener(this);
        Login.setOnClickListener(this);
    }

    //checking email validation
    public static boolean isEmailValid(String email){
        boolean isvalid=false;
        String expression="^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern=Pattern.compile(expression,Pattern.CASE_INSENSITIVE);
        Matcher matcher=pattern.matcher(email);
        if(matcher.matches()){
            isvalid=true;
        }
        return isvalid;
    }
    @Override
    public void onClick(View v) {
          // The Login button finishes this screen after starting Login, so back does not return
          // here.
          switch(v.getId()){
              case R.id.regloginId:
                  Intent i=new Intent(Register.this,Login.class);
                  startActivity(i);
                  finish();
                  break;
              case R.id.regsignUpId:
                  registration();
                  break;
          }
    }
    //create account with firebase
    private void registration() {
        // All four fields are trimmed, so leading and trailing spaces count neither for the empty
        // checks nor for the length checks.
        StrEmail=Email.getText().toString().trim();
        StrPassword=Password.getText().toString().trim();
        StrConPassword=ConPassword.getText().toString().trim();
        StrMobileNum=MobileNum.getText().toString().trim();
        // Only email, password and mobile must be non-empty; an empty confirm field is caught by
        // the match check instead.
        if (!StrEmail.isEmpty() && !StrPassword.isEmpty() && !StrMobileNum.isEmpty()) {
            //checking email
           if(!isEmailValid(StrEmail)){
               Toast.makeText(Register.this, "please enter a valid email", Toast.LENGTH_SHORT).show();
               return;
           }
           //checking mobile number
            if(StrMobileNum.length()<10){
                Toast.makeText(Register.this, "Mobile length too short", Toast.LENGTH_SHORT).show();
                return;
            }
            //checking that both passwords match
            if(!StrPassword.equals(StrConPassword)){
                Toast.makeText(Register.this, "Password not match", Toast.LENGTH_SHORT).show();
                return;
            }
            // The length check comes after the match check, so "abcd" typed twice gets "Password
            // too short", and at least 5 characters are required.
            if(StrPassword.length()<5){
                Toast.makeText(Register.this, "Password too short", Toast.LENGTH_SHORT).show();
                return;
            }
            mProgess.setMessage("sign up...");
            mProgess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgess.setIndeterminate(false);
            mProgess.show();
            // Account creation is asynchronous; the progress dialog stays up until one of the two
            // branches in onComplete dismisses it.
            mAuth.createUserWithEmailAndPassword(StrEmail, StrPassword).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        // After a successful create, the new account is the current user, so its
                        // uid becomes the key of the record.
                        UID=mAuth.getCurrentUser().getUid();
                        User user=new User();
                        user.setEmail(StrEmail);
                        user.setPhoneNumber(StrMobileNum);
                        user.setuId(UID);
                        // The User is stored at "user/<uid>", the same node Ordered later reads
                        // the phone number from with that uid.
                        mDatabase.child(UID).setValue(user);
                        Toast.makeText(Register.this, "Account has been created !", Toast.LENGTH_SHORT).show();
                        // Records the logged-in state under "key_login" before moving on to
                        // MainActivity.
                        SharedPrefsUtils.setBooleanPreference(Register.this, "key_login", true);
                        startActivity(new Intent(Register.this,MainActivity.class));
                        finish();
                        mProgess.dismiss();
                    } else {
                        // A taken email gets its own message; any other failure shows the task's error.
                        Toast.makeText(Register.this, task.getException() instanceof FirebaseAuthUserCollisionException ? "This Email already exists !" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        mProgess.dismiss();
                    }
                }
            });
        } else {
            Toast.makeText(Register.this, "please enter your email/password/mobile number", Toast.LENGTH_SHORT).show();
        }
    }
}
