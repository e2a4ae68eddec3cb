/*
 * Robolectric tests for the Login screen. signIn fills the email and password fields, clicks login
 * and drains the main looper, so the sign-in result is handled before anything is asserted. A
 * correct password must set the saved login flag, start MainActivity and finish. A wrong or empty
 * password must show its own toast and start nothing. The sign-up button must open Register.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Login signIn(String email, String password) {
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.phoneId)).setText(email);
        ((EditText) login.findViewById(R.id.passId)).setText(password);
        login.findViewById(R.id.loginId).performClick();
        // Runs whatever the click posted to the main thread, such as a sign-in task's completion
        // listener; without it the toast and next intent could still be unset.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void rightPasswordSignsInAndOpensTheList() {
        // Registers the account that signIn then uses with the same password.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("login@example.com", "secret1");
        Login login = signIn("login@example.com", "secret1");
        assertTrue(SharedPrefsUtils.getBooleanPreference(login, Login.KEY_LOGIN, false));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongOrMissingInputIsRefused() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("wrong@example.com", "secret1");
        Login login = signIn("wrong@example.com", "secret2");
        assertEquals("Email or password wrong !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused sign-in must not leave the login flag set.
        assertFalse(SharedPrefsUtils.getBooleanPreference(login, Login.KEY_LOGIN, false));

        // An empty password gives a different message from a wrong one, so the two checks are told
        // apart.
        signIn("wrong@example.com", "");
        assertEquals("Email or password missing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpButtonOpensRegister() {
        Login login = Robolectric.setupActivity(Login.class);
        login.findViewById(R.id.signUpId).performClick();
        assertEquals(Register.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
