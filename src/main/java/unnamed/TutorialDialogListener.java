/*
 * Handles the two buttons of a tutorial dialog shown by MainActivity. Both store false under the
 * firstTutorialDialogKey string in the given SharedPreferences and cancel the dialog. Mode 0 also
 * opens a video, trying an app intent first and falling back to a web intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MainActivity;

public final class TutorialDialogListener implements DialogInterface.OnClickListener {

    /**
     * 0 opens the video and 1 only dismisses; any other value ends in a NullPointerException.
     */
    public final int mode;
    public final Object activity;
    public final Object preferences;

    public TutorialDialogListener(int mode, Object activity, Object preferences) {
        this.mode = mode;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                SharedPreferences.Editor dialogEditor = ((SharedPreferences) this.preferences).edit();
                dialogEditor.putBoolean(((MainActivity) this.activity)
                        .getString(R.string.firstTutorialDialogKey), false);
                // apply saves in the background, so the flag can reach disk after the video intent
                // has started.
                dialogEditor.apply();
                dialogInterface.cancel();
                Intent appIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("vnd.youtube:3cdykVFiRtQ"));
                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=3cdykVFiRtQ"));

                // Fall back to the web page when no app handles the YouTube intent
                try {
                    ((MainActivity) this.activity).startActivity(appIntent);
                } catch (ActivityNotFoundException e) {
                    ((MainActivity) this.activity).startActivity(webIntent);
                }
                return;
            }
            case 1: {
                SharedPreferences.Editor dialogEditor = ((SharedPreferences) this.preferences).edit();
                dialogEditor.putBoolean(((MainActivity) this.activity)
                        .getString(R.string.firstTutorialDialogKey), false);
                // Here cancel runs before apply, the reverse of mode 0; both orders store the same
                // false flag.
                dialogInterface.cancel();
                dialogEditor.apply();
                return;
            }
            default:
                throw null;
        }
    }
}
