/*
 * Handles a click on the device-reboot dialog. Both modes store false under the preference key
 * taken from the activity's string resource, then cancel the dialog. Mode 1 then opens the system
 * battery-optimization settings screen from the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MainActivity;

import java.util.Objects;

public final class RebootDialogClickListener implements DialogInterface.OnClickListener {
    // 0: just dismiss the dialog, 1: dismiss and open the battery optimization settings
    public final int mode;
    /**
     * Typed as Object but cast to MainActivity in onClick, so it must hold one.
     */
    public final Object activity;
    /**
     * Must hold a SharedPreferences, since it is cast before each edit.
     */
    public final Object prefs;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                // A mode other than 0 or 1 reaches here and throws a NullPointerException.
                throw null;
            } else {
                SharedPreferences.Editor editor = ((SharedPreferences) this.prefs).edit();
                editor.putBoolean(((MainActivity) this.activity).getString(R.string.deviceRebootDialogKey), false);
                // apply saves the flag asynchronously, so the click does not wait for the disk
                // write.
                editor.apply();
                dialog.cancel();
                MainActivity mainActivity = (MainActivity) this.activity;
                Objects.requireNonNull(mainActivity);
                Intent intent = new Intent();
                intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                mainActivity.startActivity(intent);
            }
        } else {
            SharedPreferences.Editor editor2 = ((SharedPreferences) this.prefs).edit();
            editor2.putBoolean(((MainActivity) this.activity).getString(R.string.deviceRebootDialogKey), false);
            editor2.apply();
            dialog.cancel();
        }
    }

    public RebootDialogClickListener(int mode, Object activity, Object prefs) {
        this.mode = mode;
        this.activity = activity;
        this.prefs = prefs;
    }
}
