/*
 * Shows or hides parts of a series filter dialog as its radio buttons are clicked. One instance is
 * made per button, with mode fixed and dialogView as the dialog's root view. A branch acts only
 * when its own button is now checked. Choosing all hides the watched, ended and genres groups and
 * the category layout. Choosing only these shows the three groups again, and the category layout
 * only if the genres-checked button is still selected. The last two modes toggle only the category
 * layout.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.briririx.allinfun.free.R;

public final class TvSeriesFilterListener implements View.OnClickListener {

    /**
     * 0 is all, 1 only these, 2 all categories and 3 genres checked; other values end in a
     * NullPointerException.
     */
    public final int mode;
    public final Object dialogView;

    public TvSeriesFilterListener(int mode, Object dialogView) {
        this.mode = mode;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(View view) {
        // mode selects which radio button of the filter dialog was clicked
        switch (mode) {
            case 0: {
                RadioButton rb = ((View) dialogView).findViewById(R.id.radioButtonTvSeriesAll);
                // Without this test a click that leaves the button unchecked would still hide the
                // groups.
                if (rb.isChecked()) {
                    View dv0 = (View) dialogView;
                    RadioGroup watched = dv0.findViewById(R.id.watchedTvSeriesGroup);
                    watched.setVisibility(View.GONE);
                    View dv1 = (View) dialogView;
                    // The ended group has no movie counterpart and is hidden and shown together
                    // with the watched and genres groups.
                    RadioGroup ended = dv1.findViewById(R.id.endedTvSeriesGroup);
                    ended.setVisibility(View.GONE);
                    View dv2 = (View) dialogView;
                    RadioGroup genres = dv2.findViewById(R.id.genresTvSeriesGroup);
                    genres.setVisibility(View.GONE);
                    View dv3 = (View) dialogView;
                    RelativeLayout categoryLayout = dv3.findViewById(R.id.categoryLayoutTvSeries);
                    categoryLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                RadioButton rb = ((View) dialogView).findViewById(R.id.radioButtonTvSeriesOnlyThese);
                if (rb.isChecked()) {
                    View dv0 = (View) dialogView;
                    RadioGroup watched = dv0.findViewById(R.id.watchedTvSeriesGroup);
                    watched.setVisibility(View.VISIBLE);
                    View dv1 = (View) dialogView;
                    RadioGroup ended = dv1.findViewById(R.id.endedTvSeriesGroup);
                    ended.setVisibility(View.VISIBLE);
                    View dv2 = (View) dialogView;
                    RadioGroup genres = dv2.findViewById(R.id.genresTvSeriesGroup);
                    genres.setVisibility(View.VISIBLE);
                    View dv3 = (View) dialogView;
                    // This button's state decides whether the category list returns, so a genres
                    // choice made before switching to all reappears with it.
                    RadioButton rbGenres = dv3.findViewById(R.id.radioButtonTvSeriesGenresChecked);
                    if (rbGenres.isChecked()) {
                        View dv4 = (View) dialogView;
                        RelativeLayout categoryLayout = dv4.findViewById(R.id.categoryLayoutTvSeries);
                        categoryLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 2: {
                RadioButton rb = ((View) dialogView).findViewById(R.id.radioButtonTvSeriesAllCategories);
                // Hides only the category list; the three groups keep their visibility.
                if (rb.isChecked()) {
                    View dv0 = (View) dialogView;
                    RelativeLayout categoryLayout = dv0.findViewById(R.id.categoryLayoutTvSeries);
                    categoryLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                RadioButton rb = ((View) dialogView).findViewById(R.id.radioButtonTvSeriesGenresChecked);
                // Reveals the category list without changing the groups, which the only-these
                // choice has already made visible.
                if (rb.isChecked()) {
                    View dv0 = (View) dialogView;
                    RelativeLayout categoryLayout = dv0.findViewById(R.id.categoryLayoutTvSeries);
                    categoryLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                throw null;
        }
    }
}
