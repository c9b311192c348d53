/*
 * Listens on the search dialog's text field. When the keyboard's search action fires, it writes
 * the typed text into one of the fragment's current queries, reruns that filter and closes the
 * dialog.
 */
package app.tvseries.tasks;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.briririx.allinfun.free.R;

/**
 * Applies the text typed in the search dialog to the chosen filter.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final MoviesFragment fragment;
    /**
     * 0 selects titles, 1 players, 2 directors and writers, matching the action codes of
     * DialogClickListener.
     */
    public final int mode;
    public final View dialogView;
    public final AlertDialog dialog;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes the search action. Any other action returns false, so the text
        // view handles it normally.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            switch (mode) {
                case 0:
                    // Only the current query is set; the original-query fields that
                    // DialogClickListener clears keep their values.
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
            // An unknown mode skips filtering but still closes the dialog and consumes the action.
            dialog.cancel();
            return true;
        }
        return false;
    }

    public SearchEditorActionListener(MoviesFragment baseMovieFragment, int mode, View view, AlertDialog alertDialog) {
        this.fragment = baseMovieFragment;
        this.mode = mode;
        this.dialogView = view;
        this.dialog = alertDialog;
    }
}
