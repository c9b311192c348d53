/*
 * Handles a dialog button that clears one search filter of the owning fragment. Action 0 clears
 * the title query, 1 the actor query and 2 the director query. Each time it empties both the
 * current and the previous query, re-runs that list's filter, and then cancels the dialog.
 */
package app.tvseries.tasks;

import android.content.DialogInterface;

// Clear Search Match
public final class DialogClearListener implements DialogInterface.OnClickListener {
    public final TvSeriesFragment owner;
    public final int action;

    public DialogClearListener(final TvSeriesFragment owner, final int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
        // Any action other than 0, 1 or 2 changes no query, but the dialog is still cancelled
        // below.
        switch (action) {
            case 0: {
                final TvSeriesFragment owner = this.owner;
                owner.previousTitleQuery = "";
                owner.titleQuery = "";
                TvSeriesFragment.filterTvSeries(owner);
                break;
            }
            case 1: {
                final TvSeriesFragment owner2 = this.owner;
                owner2.previousActorQuery = "";
                owner2.actorQuery = "";
                TvSeriesFragment.filterActors(owner2);
                break;
            }
            case 2: {
                final TvSeriesFragment owner3 = this.owner;
                owner3.previousDirectorQuery = "";
                owner3.directorQuery = "";
                TvSeriesFragment.filterDirectorsWriters(owner3);
                break;
            }
        }
        dialog.cancel();
    }
}
