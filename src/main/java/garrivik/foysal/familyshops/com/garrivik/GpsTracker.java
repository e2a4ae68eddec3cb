/*
 * Takes one location reading when constructed and serves it afterwards. The constructor records
 * whether the GPS or network provider is enabled. Only if fine-location permission is granted does
 * it read the GPS provider's last known fix, falling back to the network provider's when that
 * gives null. No updates are requested, so the coordinates never change after construction.
 * Callers can check canGetLocation and, when it is false, call showSettingsAlert to send the user
 * to the system location settings.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Reads the device's last known location from the GPS or network provider when it is built.
 * Without the location permission no fix is read and both coordinates stay 0.
 */
public class GpsTracker {
    private final Context context;
    private final boolean canGetLocation;
    private Location location;

    public GpsTracker(Context context) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when at least one provider is enabled, even if permission is missing and no fix is
        // read, so true here does not promise a non-zero fix.
        canGetLocation = gpsEnabled || networkEnabled;
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (gpsEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network fallback runs both when GPS is off and when GPS is on but has no cached
            // fix.
            if (location == null && networkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // 0 stands for "no fix", so a real fix at latitude 0 cannot be told apart from none;
        // getLongitude has the same limit.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Offers to open the location settings, where a provider can be switched on.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Location is off");
        builder.setMessage("Turn on location in settings?");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }
}
