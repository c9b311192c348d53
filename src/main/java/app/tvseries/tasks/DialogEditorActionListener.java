/*
 * Lets the keyboard's search key submit a search dialog. On the search action it copies the text
 * of the dialog's search field into the owner's title, actor or director query, chosen by action
 * 0, 1 or 2. It then re-runs the matching filter on the owner and cancels the stored dialog. Like
 * the button handler in DialogTextSaveListener, it sets only the current query and leaves the
 * previous-query fields as they are.
 */
package app.tvseries.tasks;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briririx.allinfun.free.R;

// Save Text and Cancel Dialog
public final class DialogEditorActionListener implements TextView.OnEditorActionListener {
    public final TvSeriesFragment owner;
    public final int action;
    public final View dialogView;
    /**
     * Kept here because this callback receives the text field rather than the dialog, yet it must
     * cancel the dialog after a search.
     */
    public final AlertDialog dialog;

    public DialogEditorActionListener(final TvSeriesFragment owner, final int action, final View dialogView, final AlertDialog dialog) {
        this.owner = owner;
        this.action = action;
        this.dialogView = dialogView;
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int i, final KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (i != 3) {
            // Returning false for any other IME action leaves that action to the text view's
            // default handling.
            return false;
        }
        switch (action) {
            case 0: {
                final TvSeriesFragment owner = this.owner;
                final EditText dialogSearchEditTextTvSeries = (EditText) dialogView.findViewById(R.id.dialogSearchEditTextTvSeries);
                m.l.b.d.b(dialogSearchEditTextTvSeries, "dialogView.dialogSearchEditTextTvSeries");
                // All three actions read the same search field; only the owner field written and
                // the filter called differ.
                owner.titleQuery = dialogSearchEditTextTvSeries.getText().toString();
                TvSeriesFragment.filterTvSeries(this.owner);
                break;
            }
            case 1: {
                final TvSeriesFragment owner2 = this.owner;
                final EditText dialogSearchEditTextTvSeries2 = (EditText) dialogView.findViewById(R.id.dialogSearchEditTextTvSeries);
                m.l.b.d.b(dialogSearchEditTextTvSeries2, "dialogView.dialogSearchEditTextTvSeries");
                owner2.actorQuery = dialogSearchEditTextTvSeries2.getText().toString();
                TvSeriesFragment.filterActors(this.owner);
                break;
            }
            case 2: {
                final TvSeriesFragment owner3 = this.owner;
                final EditText dialogSearchEditTextTvSeries3 = (EditText) dialogView.findViewById(R.id.dialogSearchEditTextTvSeries);
                m.l.b.d.b(dialogSearchEditTextTvSeries3, "dialogView.dialogSearchEditTextTvSeries");
                owner3.directorQuery = dialogSearchEditTextTvSeries3.getText().toString();
                TvSeriesFragment.filterDirectorsWriters(this.owner);
                break;
            }
        }
        // Reached for any action value, including values outside 0 to 2. Returning true marks the
        // search key as consumed.
        dialog.cancel();
        return true;
    }
}
