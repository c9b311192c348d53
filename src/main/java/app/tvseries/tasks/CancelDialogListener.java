/*
 * Stateless click listener that only cancels the dialog it is given, so the single static instance
 * can serve any dialog button.
 */
package app.tvseries.tasks;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
