/*
 * Reads the movie filter dialog's radio buttons and genre checkboxes when a button is pressed and
 * writes the result into the MoviesFragment's filter fields. It works out three settings in turn:
 * all movies or only chosen ones, which watch states, and all categories or a genre list. It then
 * calls MoviesFragment.filterByGenres so the fragment refilters with the new values, and finally
 * cancels the dialog. The which argument is ignored, so any button wired to this listener applies
 * the filter.
 */
package app.tvseries.tasks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.briririx.allinfun.free.R;

import java.util.ArrayList;

/* Listener for the movie filter dialog: copies the chosen options into the fragment and refilters. */
public final class MovieFilterClickListener implements DialogInterface.OnClickListener {
    /**
     * Fragment whose filter flags and genre lists this listener overwrites.
     */
    public final MoviesFragment filter;

    /**
     * Inflated dialog layout; every control is looked up through it at click time, so the dialog's
     * current selection is what counts.
     */
    public final View dialogView;

    public MovieFilterClickListener(MoviesFragment filter, View dialogView) {
        this.filter = filter;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // showAll ends false only when radioButtonOnlyThese is checked and radioButtonAll is not;
        // with neither button checked it stays true.
        boolean showAll = true;
        if (!((RadioButton) dialogView.findViewById(R.id.radioButtonAll)).isChecked()
                && (((RadioButton) dialogView.findViewById(R.id.radioButtonAll)).isChecked()
                || ((RadioButton) dialogView.findViewById(R.id.radioButtonOnlyThese)).isChecked())) {
            showAll = false;
        }
        filter.showAllMovies = showAll;
        boolean isChecked = ((RadioButton) dialogView.findViewById(R.id.radioButtonOnesWatchedNotWatched)).isChecked();
        if (!isChecked) {
            // Neither watched state chosen: treat as showing both
            isChecked = !((RadioButton) dialogView.findViewById(R.id.radioButtonOnesWatchedNotWatched)).isChecked()
                    && !((RadioButton) dialogView.findViewById(R.id.radioButtonOnesWatched)).isChecked()
                    && !((RadioButton) dialogView.findViewById(R.id.radioButtonOnesNotWatched)).isChecked();
        }
        // When both states are shown, onlyWatched is left untouched and keeps whatever value it
        // had before.
        if (isChecked) {
            filter.showBothWatchStates = true;
        } else {
            filter.showBothWatchStates = false;
            filter.onlyWatched = ((RadioButton) dialogView.findViewById(R.id.radioButtonOnesWatched)).isChecked();
        }
        // allCategories stays true when radioButtonAllCategories is checked, or when neither it
        // nor radioButtonGenresChecked is; only a checked genres button with all-categories
        // unchecked switches to the genre list.
        boolean allCategories = true;
        if (!((RadioButton) dialogView.findViewById(R.id.radioButtonAllCategories)).isChecked()) {
            allCategories = !((RadioButton) dialogView.findViewById(R.id.radioButtonAllCategories)).isChecked()
                    && !((RadioButton) dialogView.findViewById(R.id.radioButtonGenresChecked)).isChecked();
        }
        if (allCategories) {
            // The genre lists are not cleared on this path, so the last chosen genres remain in
            // the fragment.
            filter.allCategories = true;
        } else {
            filter.allCategories = false;
            // Both lists are emptied before rebuilding, so repeated confirms on this path do not
            // append to old picks.
            filter.genreCheckBoxValues.clear();
            filter.selectedGenres.clear();
            // Each checkbox adds exactly one Boolean to genreCheckBoxValues, checked or not, so
            // the list ends with 19 entries in this fixed order, Action at index 0 through Science
            // Fiction at 18, while selectedGenres gets only the key strings of checked genres.
            ArrayList<Boolean> arrayList = filter.genreCheckBoxValues;
            CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.movieAction);
            if (checkBox.isChecked()) {
                // Keys are read from the fragment's string resources, so the fragment must be
                // attached to a context when this runs.
                filter.selectedGenres.add(filter.getString(R.string.ActionKey));
            }
            // Added whether or not the box is checked, which keeps the index positions aligned
            // with the checkboxes.
            arrayList.add(Boolean.valueOf(checkBox.isChecked()));
            ArrayList<Boolean> arrayList2 = filter.genreCheckBoxValues;
            CheckBox checkBox2 = (CheckBox) dialogView.findViewById(R.id.movieAdventure);
            if (checkBox2.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.AdventureKey));
            }
            arrayList2.add(Boolean.valueOf(checkBox2.isChecked()));
            ArrayList<Boolean> arrayList3 = filter.genreCheckBoxValues;
            CheckBox checkBox3 = (CheckBox) dialogView.findViewById(R.id.movieAnimation);
            if (checkBox3.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.AnimationKey));
            }
            arrayList3.add(Boolean.valueOf(checkBox3.isChecked()));
            ArrayList<Boolean> arrayList4 = filter.genreCheckBoxValues;
            // Example: with only Comedy and Drama ticked, genreCheckBoxValues is true just at
            // indexes 3 and 6, and selectedGenres holds the ComedyKey and DramaKey strings in that
            // order.
            CheckBox checkBox4 = (CheckBox) dialogView.findViewById(R.id.movieComedy);
            if (checkBox4.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.ComedyKey));
            }
            arrayList4.add(Boolean.valueOf(checkBox4.isChecked()));
            ArrayList<Boolean> arrayList5 = filter.genreCheckBoxValues;
            CheckBox checkBox5 = (CheckBox) dialogView.findViewById(R.id.movieCrime);
            if (checkBox5.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.CrimeKey));
            }
            arrayList5.add(Boolean.valueOf(checkBox5.isChecked()));
            ArrayList<Boolean> arrayList6 = filter.genreCheckBoxValues;
            CheckBox checkBox6 = (CheckBox) dialogView.findViewById(R.id.movieDocumentary);
            if (checkBox6.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.DocumentaryKey));
            }
            arrayList6.add(Boolean.valueOf(checkBox6.isChecked()));
            ArrayList<Boolean> arrayList7 = filter.genreCheckBoxValues;
            CheckBox checkBox7 = (CheckBox) dialogView.findViewById(R.id.movieDrama);
            if (checkBox7.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.DramaKey));
            }
            arrayList7.add(Boolean.valueOf(checkBox7.isChecked()));
            ArrayList<Boolean> arrayList8 = filter.genreCheckBoxValues;
            CheckBox checkBox8 = (CheckBox) dialogView.findViewById(R.id.movieFamily);
            if (checkBox8.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.FamilyKey));
            }
            arrayList8.add(Boolean.valueOf(checkBox8.isChecked()));
            ArrayList<Boolean> arrayList9 = filter.genreCheckBoxValues;
            CheckBox checkBox9 = (CheckBox) dialogView.findViewById(R.id.movieFantasy);
            if (checkBox9.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.FantasyKey));
            }
            arrayList9.add(Boolean.valueOf(checkBox9.isChecked()));
            ArrayList<Boolean> arrayList10 = filter.genreCheckBoxValues;
            CheckBox checkBox10 = (CheckBox) dialogView.findViewById(R.id.movieHistory);
            if (checkBox10.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.HistoryKey));
            }
            arrayList10.add(Boolean.valueOf(checkBox10.isChecked()));
            ArrayList<Boolean> arrayList11 = filter.genreCheckBoxValues;
            // Western takes index 10 here, after History and before Music, so the Boolean
            // positions do not follow alphabetical order; moving a block shifts every later index.
            CheckBox checkBox11 = (CheckBox) dialogView.findViewById(R.id.movieWestern);
            if (checkBox11.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.WesternKey));
            }
            arrayList11.add(Boolean.valueOf(checkBox11.isChecked()));
            ArrayList<Boolean> arrayList12 = filter.genreCheckBoxValues;
            CheckBox checkBox12 = (CheckBox) dialogView.findViewById(R.id.movieMusic);
            if (checkBox12.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.MusicKey));
            }
            arrayList12.add(Boolean.valueOf(checkBox12.isChecked()));
            ArrayList<Boolean> arrayList13 = filter.genreCheckBoxValues;
            CheckBox checkBox13 = (CheckBox) dialogView.findViewById(R.id.movieMystery);
            if (checkBox13.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.MysteryKey));
            }
            arrayList13.add(Boolean.valueOf(checkBox13.isChecked()));
            ArrayList<Boolean> arrayList14 = filter.genreCheckBoxValues;
            CheckBox checkBox14 = (CheckBox) dialogView.findViewById(R.id.movieRomance);
            if (checkBox14.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.RomanceKey));
            }
            arrayList14.add(Boolean.valueOf(checkBox14.isChecked()));
            ArrayList<Boolean> arrayList15 = filter.genreCheckBoxValues;
            CheckBox checkBox15 = (CheckBox) dialogView.findViewById(R.id.movieHorror);
            if (checkBox15.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.HorrorKey));
            }
            arrayList15.add(Boolean.valueOf(checkBox15.isChecked()));
            ArrayList<Boolean> arrayList16 = filter.genreCheckBoxValues;
            // TV Movie stores its key under TV_MovieKey, at index 15.
            CheckBox checkBox16 = (CheckBox) dialogView.findViewById(R.id.movieTVMovie);
            if (checkBox16.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.TV_MovieKey));
            }
            arrayList16.add(Boolean.valueOf(checkBox16.isChecked()));
            ArrayList<Boolean> arrayList17 = filter.genreCheckBoxValues;
            CheckBox checkBox17 = (CheckBox) dialogView.findViewById(R.id.movieThriller);
            if (checkBox17.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.ThrillerKey));
            }
            arrayList17.add(Boolean.valueOf(checkBox17.isChecked()));
            ArrayList<Boolean> arrayList18 = filter.genreCheckBoxValues;
            CheckBox checkBox18 = (CheckBox) dialogView.findViewById(R.id.movieWar);
            if (checkBox18.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.WarKey));
            }
            arrayList18.add(Boolean.valueOf(checkBox18.isChecked()));
            ArrayList<Boolean> arrayList19 = filter.genreCheckBoxValues;
            // Science Fiction is the last block, at index 18.
            CheckBox checkBox19 = (CheckBox) dialogView.findViewById(R.id.movieScienceFiction);
            if (checkBox19.isChecked()) {
                filter.selectedGenres.add(filter.getString(R.string.Science_FictionKey));
            }
            arrayList19.add(Boolean.valueOf(checkBox19.isChecked()));
        }
        // Runs only after every field above is written, on both category paths, so the refilter
        // sees the complete new settings; the dialog is cancelled afterwards.
        MoviesFragment.filterByGenres(filter);
        dialog.cancel();
    }
}
