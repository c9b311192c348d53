/*
 * One shared, stateless listener: whichever button is pressed, the owning dialog is cancelled, and
 * INSTANCE lets callers reuse a single object rather than allocate one per dialog.
 */
package app.tvseries.tasks;

import android.content.DialogInterface;

/* Listener that simply cancels the dialog. */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public DismissDialogClickListener() {
    }
}
