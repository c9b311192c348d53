/*
 * Copies the search dialog's text into one of the MoviesFragment's query fields and runs the
 * matching filter. Mode 0 sets titleQuery and calls filterMovies, 1 sets playersQuery and calls
 * filterPlayers, and 2 sets directorsQuery and calls filterDirectorsWriters. All three read the
 * same dialogSearchEditText, so one layout serves every search.
 */
package app.tvseries.tasks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.briririx.allinfun.free.R;

/* Dialog listener for the search input; the mode selects title, players or directors/writers search. */
public final class SearchInputClickListener implements DialogInterface.OnClickListener {
    public final MoviesFragment fragment;

    public final int mode;

    public final View dialogView;

    public SearchInputClickListener(MoviesFragment fragment, int mode, View dialogView) {
        this.fragment = fragment;
        this.mode = mode;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other mode changes no query and runs no filter; the dialog is still cancelled.
        switch (mode) {
            case 0:
                fragment.titleQuery = ((EditText) dialogView.findViewById(R.id.dialogSearchEditText)).getText().toString();
                MoviesFragment.filterMovies(fragment);
                break;
            case 1:
                fragment.playersQuery = ((EditText) dialogView.findViewById(R.id.dialogSearchEditText)).getText().toString();
                MoviesFragment.filterPlayers(fragment);
                break;

            case 2:
                fragment.directorsQuery = ((EditText) dialogView.findViewById(R.id.dialogSearchEditText)).getText().toString();
                MoviesFragment.filterDirectorsWriters(fragment);
                break;
        }
        dialog.cancel();
    }
}
