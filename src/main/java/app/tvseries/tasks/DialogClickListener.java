/*
 * Clears one of a fragment's three search filters from a dialog button, reruns that filter on the
 * fragment, then closes the dialog.
 */
package app.tvseries.tasks;

import android.content.DialogInterface;

/**
 * Clears the search query of the chosen filter and refreshes the list.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final MoviesFragment fragment;
    public final int action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Action 0 is titles, 1 players, 2 directors and writers. Each case blanks both the
        // original and the current query, unlike SearchEditorActionListener, which sets only the
        // current one. Any other code changes nothing but still cancels the dialog.
        switch (action) {
            case 0:
                fragment.originalTitleQuery = "";
                fragment.titleQuery = "";
                MoviesFragment.filterMovies(fragment);
                break;
            case 1:
                fragment.originalPlayersQuery = "";
                fragment.playersQuery = "";
                MoviesFragment.filterPlayers(fragment);
                break;
            case 2:
                fragment.originalDirectorsQuery = "";
                fragment.directorsQuery = "";
                MoviesFragment.filterDirectorsWriters(fragment);
                break;
        }
        dialogInterface.cancel();
    }

    public DialogClickListener(MoviesFragment baseMovieFragment, int action) {
        this.fragment = baseMovieFragment;
        this.action = action;
    }
}
