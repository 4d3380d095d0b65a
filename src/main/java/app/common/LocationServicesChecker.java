package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.henner.R;

/**
 * Tells whether the device's location is switched on (written from the map screens' calls).
 */
public class LocationServicesChecker {

  private final Context context;

  public LocationServicesChecker(Context context) {
    this.context = context;
  }

  /**
   * True when the GPS or the network provider is enabled.
   */
  public boolean isLocationEnabled() {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    return locationManager != null
        && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
  }

  /**
   * Asks the user to switch location on; the positive button opens the location settings.
   */
  public void showEnableLocationDialog() {
    new AlertDialog.Builder(context)
        .setMessage(R.string.location_permission_hint)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> openLocationSettings())
        .setNegativeButton(android.R.string.cancel, null)
        .show();
  }

  /**
   * Opens the system's location settings screen.
   */
  public void openLocationSettings() {
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
