/*
 * Robolectric tests for Ordered, the screen for one service row. It must show the row's detail and
 * price-button label, request fine-location permission, and open Product_price with the row's
 * price text. On order it must write a record to "order" holding the comment, the phone number
 * from the signed-in user's profile and the address line of the current fix. CoordinatesGeocoder
 * replaces Geocoder so the stored address is the predictable "lat,lon". Before each test one
 * account is signed in and given a profile with a phone number, which the order must copy.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderedTest.CoordinatesGeocoder.class)
public class OrderedTest {

    /** Answers each location with one address whose first line is its coordinates. */
    @Implements(Geocoder.class)
    public static class CoordinatesGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            // The line is Java's double-to-string of each coordinate, so 23.75 and 90.5 give
            // "23.75,90.5", the value the order test expects.
            address.setAddressLine(0, latitude + "," + longitude);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void signIn() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("order@example.com", "secret1");
        // createUserWithEmailAndPassword fails when the email already has an account, so the
        // explicit sign-in keeps this account current in every test.
        auth.signInWithEmailAndPassword("order@example.com", "secret1");
        User user = new User();
        user.setPhoneNumber("01799999999");
        // The profile sits under the current account's uid; the order test expects its number,
        // 01799999999, to be copied into the order.
        FirebaseDatabase.getInstance().getReference().child("user").child(auth.getCurrentUser().getUid()).setValue(user);
    }

    private Ordered open(String row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ordered.class).putExtra("k", row);
        return Robolectric.buildActivity(Ordered.class, intent).setup().get();
    }

    private Ordered order(String comment) {
        // Every order is placed for row 3; only the comment varies between tests.
        Ordered ordered = open("3");
        ((EditText) ordered.findViewById(R.id.editOredrId)).setText(comment);
        ordered.findViewById(R.id.orderedId).performClick();
        // Advances the main looper by two seconds, so work the click posts with a delay of up to
        // that long also runs before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ordered;
    }

    /**
     * Sets the global location switch and both providers together, so GpsTracker sees them all on
     * or all off.
     */
    private LocationManager location(boolean enabled) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(enabled);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
        return manager;
    }

    @Test
    public void serviceScreenShowsItsDetailAndLabelAndAsksForLocation() {
        Ordered ordered = open("6");
        assertEquals(ordered.getString(R.string.detail_fish), ((TextView) ordered.findViewById(R.id.massageshowId1)).getText().toString());
        assertEquals("\u0986\u099c\u0995\u09c7\u09b0 \u09ac\u09be\u099c\u09be\u09b0 \u09a6\u09b0", ((Button) ordered.findViewById(R.id.todayprice)).getText().toString());
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(ordered).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void priceButtonLabelFollowsTheRow() {
        assertEquals("\u0985\u09b0\u09cd\u09a1\u09be\u09b0 \u09a6\u09bf\u09a8", ((Button) open("23").findViewById(R.id.todayprice)).getText().toString());
        // Row 5 gets the plain label "Price", unlike rows 6 and 23, so the label depends on the
        // row.
        assertEquals("Price", ((Button) open("5").findViewById(R.id.todayprice)).getText().toString());
    }

    @Test
    public void priceButtonOpensThatServicesPricePage() {
        Ordered ordered = open("17");
        ordered.findViewById(R.id.todayprice).performClick();
        Intent intent = shadowOf(ordered).getNextStartedActivity();
        Product_price page = Robolectric.buildActivity(Product_price.class, intent).setup().get();
        // The page must show this row's price string resource, carried through the intent's "k"
        // extra into Product_price.
        assertEquals(ordered.getString(R.string.price_online_bekash), ((TextView) page.findViewById(R.id.priceTextId)).getText().toString());
    }

    @Test
    public void orderIsWrittenWithNumberAndAddress() {
        // Permission is granted before the activity is built, because GpsTracker reads a fix only
        // when permission is already held at construction.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.75);
        fix.setLongitude(90.5);
        // With GPS on and this cached fix, GpsTracker returns 23.75, 90.5 and never reaches the
        // network fallback.
        shadowOf(location(true)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Ordered ordered = order("two kilos of rice");
        assertEquals("Order done", ShadowToast.getTextOfLatestToast());
        assertTrue(ordered.isFinishing());
        final List<Map<?, ?>> orders = new ArrayList<>();
        // Attaching the listener delivers the current "order" data at once here, so orders is
        // filled before the next line; each child is one order, read as a map of its fields.
        FirebaseDatabase.getInstance().getReference().child("order").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    orders.add(child.getValue(Map.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Exactly one record: the click must write the order once.
        assertEquals(1, orders.size());
        assertEquals("two kilos of rice", orders.get(0).get("comment"));
        assertEquals("01799999999", orders.get(0).get("number"));
        assertEquals("23.75,90.5", orders.get(0).get("userLocation"));
    }

    @Test
    public void orderIsRefusedWithoutDetailsOrNetwork() {
        // A whitespace-only comment counts as no details, so the order is refused and the screen
        // stays open.
        Ordered ordered = order("  ");
        assertEquals("Write details ", ShadowToast.getTextOfLatestToast());
        assertFalse(ordered.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the order must be refused even though the comment is valid.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ordered = order("two kilos of rice");
        assertEquals("Please open internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(ordered.isFinishing());
    }

    @Test
    public void locationOffOffersTheLocationSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        location(false);
        // The comment does not matter here; only the settings prompt that follows is checked.
        Ordered ordered = order("");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must start the system location settings screen, the action
        // GpsTracker.showSettingsAlert uses.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(ordered).getNextStartedActivity().getAction());
    }
}
