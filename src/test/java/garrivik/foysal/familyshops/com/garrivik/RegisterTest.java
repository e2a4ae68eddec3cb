/*
 * Robolectric tests for Register, which takes email, password, confirmation and mobile number.
 * register fills all four fields, clicks sign up and drains the main looper before returning. A
 * valid sign-up must start MainActivity, set the saved login flag and store a profile under
 * "user"/uid with the email, phone number and uid. A repeated email and a password the auth
 * service refuses must each show a message, and each local check must refuse with its own toast
 * and start nothing.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private Register register(String email, String password, String confirm, String mobile) {
        Register register = Robolectric.setupActivity(Register.class);
        ((EditText) register.findViewById(R.id.phoneId)).setText(email);
        ((EditText) register.findViewById(R.id.passId)).setText(password);
        ((EditText) register.findViewById(R.id.ConpassId)).setText(confirm);
        ((EditText) register.findViewById(R.id.MobileNumber)).setText(mobile);
        register.findViewById(R.id.regsignUpId).performClick();
        // Lets the sign-up task's completion handling run on the main thread before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return register;
    }

    @Test
    public void signUpStoresTheProfileAndOpensTheList() {
        Register register = register("new@example.com", "secret1", "secret1", "01712345678");
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPrefsUtils.getBooleanPreference(register, Login.KEY_LOGIN, false));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A one-element array lets the anonymous listener hand back the snapshot, since a local it
        // captures must be effectively final.
        final Map<?, ?>[] profile = new Map<?, ?>[1];
        FirebaseDatabase.getInstance().getReference().child("user").child(uid).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                profile[0] = dataSnapshot.getValue(Map.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        assertEquals("new@example.com", profile[0].get("email"));
        assertEquals("01712345678", profile[0].get("phoneNumber"));
        // The key follows the getter name: "get" is dropped from getuId and its next letter
        // lowercased, giving "uId".
        assertEquals(uid, profile[0].get("uId"));

        // Signing up the same email again must show the screen's collision message and start
        // nothing.
        register = register("new@example.com", "secret1", "secret1", "01712345678");
        assertEquals("This Email already exists !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        // "abcde" has 5 characters: enough to pass the screen's own check, which refuses the
        // 3-character "abc" below, but under the auth service's 6-character minimum, so that
        // service's message is shown as is.
        register("short@example.com", "abcde", "abcde", "01712345678");
        assertEquals("The password must be at least 6 characters.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachCheckRefusesWithItsMessage() {
        // Each row is email, password, confirmation, mobile and expected toast, and changes only
        // one thing from a valid input, so each message belongs to one check; for example the
        // 6-digit mobile "017123" is refused while 11 digits pass.
        String[][] cases = {
                {"", "secret1", "secret1", "01712345678", "please enter your email/password/mobile number"},
                {"no-email", "secret1", "secret1", "01712345678", "please enter a valid email"},
                {"a@example.com", "secret1", "secret1", "017123", "Mobile length too short"},
                {"a@example.com", "secret1", "secret2", "01712345678", "Password not match"},
                {"a@example.com", "abc", "abc", "01712345678", "Password too short"},
        };
        for (String[] c : cases) {
            Register register = register(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            // A refused check must not go on to start any screen.
            assertNull(shadowOf(register).getNextStartedActivity());
        }
    }

    @Test
    public void loginButtonOpensLogin() {
        Register register = Robolectric.setupActivity(Register.class);
        // The login button must lead back to Login.
        register.findViewById(R.id.regloginId).performClick();
        assertEquals(Login.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }
}
