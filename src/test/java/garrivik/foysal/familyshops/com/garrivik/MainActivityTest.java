/*
 * Robolectric tests for MainActivity, the category list. Without the saved login flag it must
 * start Login and finish. With the flag, which signedInMain stores before building the activity,
 * it must show 25 rows. A tapped row must open Ordered with the row position as text under "k".
 * Each of three menu items must open MenuView with its matching text, and back must ask before
 * closing.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity signedInMain() {
        // The flag must be stored before setupActivity, because the first test shows the activity
        // already finishing right after setup when the flag is absent.
        SharedPrefsUtils.setBooleanPreference(RuntimeEnvironment.getApplication(), Login.KEY_LOGIN, true);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void startWithoutSignInOpensLoginAndCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInStartShowsTheCategoryList() {
        MainActivity main = signedInMain();
        assertFalse(main.isFinishing());
        ListView list = main.findViewById(R.id.listviewID);
        // With 25 rows, 24 is the last position; building that row checks the end of the list
        // still gets an image and its item's name.
        assertEquals(25, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(24, null, list);
        assertNotNull(((ImageView) row.findViewById(R.id.imageviewId)).getDrawable());
        assertEquals(((Family) list.getAdapter().getItem(24)).getFamilyName(),
                ((TextView) row.findViewById(R.id.textviewId)).getText().toString());
    }

    @Test
    public void tappingARowOpensItsServiceScreen() {
        MainActivity main = signedInMain();
        ListView list = main.findViewById(R.id.listviewID);
        // Position 7 must arrive as the string "7", since getStringExtra gives null for an int
        // extra.
        list.performItemClick(null, 7, 7);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Ordered.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("k"));
    }

    @Test
    public void menuItemsOpenTheirInfoPages() {
        MainActivity main = signedInMain();
        Toolbar bar = main.findViewById(android.support.v7.appcompat.R.id.action_bar);
        int[] items = {R.id.aboutId, R.id.helpId, R.id.terms_conditionId};
        int[] texts = {R.string.about_us, R.string.helps_name, R.string.terms_condition_name};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction returns true only when the item was handled, so each of the
            // three items must be wired to an action.
            assertTrue(bar.getMenu().performIdentifierAction(items[i], 0));
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The page is built from the captured intent, so the test checks the text MenuView
            // actually shows rather than the intent's extras.
            MenuView page = Robolectric.buildActivity(MenuView.class, intent).setup().get();
            assertEquals(main.getString(texts[i]), ((TextView) page.findViewById(R.id.textmenuId)).getText().toString());
        }
    }

    @Test
    public void backAsksBeforeClosing() {
        MainActivity main = signedInMain();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must leave the activity open; a second back press and the positive
        // button must then finish it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
