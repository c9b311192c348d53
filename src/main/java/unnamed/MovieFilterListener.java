/*
 * Shows or hides parts of a movie filter dialog as its radio buttons are clicked. One instance is
 * built per button, with mode fixed and dialogView as the dialog's root view. Each branch first
 * checks that its own button is now checked and does nothing otherwise. Choosing all hides the
 * watched group, the genres group and the category layout. Choosing only these shows both groups
 * again. The last two modes toggle only the category layout.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.briririx.allinfun.free.R;

public final class MovieFilterListener implements View.OnClickListener {

    /**
     * 0 is all, 1 only these, 2 all categories and 3 genres checked; any other value ends in a
     * NullPointerException.
     */
    public final int mode;
    public final Object dialogView;

    public MovieFilterListener(int mode, Object dialogView) {
        this.mode = mode;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(View view) {
        // mode selects which radio button of the filter dialog was clicked
        switch (mode) {
            case 0: {
                RadioButton rb = ((View) dialogView).findViewById(R.id.radioButtonAll);
                // The isChecked test means a click that leaves this button unchecked changes no
                // visibility.
                if (rb.isChecked()) {
                    View dv0 = (View) dialogView;
                    RadioGroup watched = dv0.findViewById(R.id.watchedGroup);
                    watched.setVisibility(View.GONE);
                    View dv1 = (View) dialogView;
                    RadioGroup genres = dv1.findViewById(R.id.genresGroup);
                    genres.setVisibility(View.GONE);
                    View dv2 = (View) dialogView;
                    RelativeLayout categoryLayout = dv2.findViewById(R.id.categoryLayout);
                    categoryLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                RadioButton rb = ((View) dialogView).findViewById(R.id.radioButtonOnlyThese);
                if (rb.isChecked()) {
                    View dv0 = (View) dialogView;
                    RadioGroup watched = dv0.findViewById(R.id.watchedGroup);
                    watched.setVisibility(View.VISIBLE);
                    View dv1 = (View) dialogView;
                    RadioGroup genres = dv1.findViewById(R.id.genresGroup);
                    genres.setVisibility(View.VISIBLE);
                    View dv2 = (View) dialogView;
                    // The category layout comes back only if the genres-checked button is still
                    // selected, so the sub-choice made earlier decides whether it reappears.
                    RadioButton rbGenres = dv2.findViewById(R.id.radioButtonGenresChecked);
                    if (rbGenres.isChecked()) {
                        View dv3 = (View) dialogView;
                        RelativeLayout categoryLayout = dv3.findViewById(R.id.categoryLayout);
                        categoryLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 2: {
                RadioButton rb = ((View) dialogView).findViewById(R.id.radioButtonAllCategories);
                // Hides only the category list and leaves the watched and genres groups as they
                // are.
                if (rb.isChecked()) {
                    View dv0 = (View) dialogView;
                    RelativeLayout categoryLayout = dv0.findViewById(R.id.categoryLayout);
                    categoryLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                RadioButton rb = ((View) dialogView).findViewById(R.id.radioButtonGenresChecked);
                if (rb.isChecked()) {
                    View dv0 = (View) dialogView;
                    RelativeLayout categoryLayout = dv0.findViewById(R.id.categoryLayout);
                    categoryLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                throw null;
        }
    }
}
