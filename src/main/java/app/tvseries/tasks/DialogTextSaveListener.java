/*
 * Applies a search typed into a dialog when its button is clicked. It reads the dialog view's
 * search field, stores the text as the owner's title, actor or director query for action 0, 1 or
 * 2, re-runs that list's filter and then cancels the dialog. Unlike the clear handler, it does not
 * touch the previous-query fields.
 */
package app.tvseries.tasks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.briririx.allinfun.free.R;

// Save Text for List
public final class DialogTextSaveListener implements DialogInterface.OnClickListener {

    public final TvSeriesFragment owner;
    public final int action;
    /**
     * The inflated dialog layout, which must contain the field with id
     * dialogSearchEditTextTvSeries. The field is looked up on each click, so the text is read at
     * click time.
     */
    public final View dialogView;

    public DialogTextSaveListener(final TvSeriesFragment owner, final int action, final View dialogView) {
        this.owner = owner;
        this.action = action;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (action) {
            case 0: {
                final TvSeriesFragment owner = this.owner;
                final EditText dialogSearchEditTextTvSeries = (EditText) dialogView.findViewById(R.id.dialogSearchEditTextTvSeries);
                m.l.b.d.b(dialogSearchEditTextTvSeries, "dialogView.dialogSearchEditTextTvSeries");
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
        // Runs even when action is outside 0 to 2, so an unknown action just closes the dialog.
        dialog.cancel();
    }
}
