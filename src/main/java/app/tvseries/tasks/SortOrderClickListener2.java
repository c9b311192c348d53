package app.tvseries.tasks;

import android.content.DialogInterface;
import androidx.lifecycle.Observer;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.briririx.allinfun.free.R;

import java.util.List;

import app.data.MovieDetail;
import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for the sort order dialog. It stores the chosen order of the movies
 * in the preferences and reloads the movies list in that order.
 * @param fragment The fragment on which it was launched.
 */
public final class SortOrderClickListener2 implements DialogInterface.OnClickListener {

    public final MoviesFragment fragment;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // A which outside 0 to 4 leaves orderIndex as it was, so the previous order is saved and
        // applied again.
        switch (which) {
            case 0 -> fragment.orderIndex = 0;
            case 1 -> fragment.orderIndex = 1;
            case 2 -> fragment.orderIndex = 2;
            case 3 -> fragment.orderIndex = 3;
            case 4 -> fragment.orderIndex = 4;
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
        final SharedPreferences.Editor editor = prefs.edit();
        final String orderKey = fragment.getString(R.string.order_preference);
        final Integer order = fragment.orderIndex;
        // With no earlier order and an out-of-range which, this throws before anything is saved or
        // the dialog closes.
        if (order == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        editor.putInt(orderKey, order);
        // apply() writes in the background, and the sort below does not wait for the stored value.
        editor.apply();
        // If sortMovies returns null, the reload is skipped but the dialog still closes.
        final LiveData<List<MovieDetail>> movies = fragment.viewModel.sortMovies(fragment.orderIndex);
        if (movies != null) {
            // A new observer is attached on every click, tied to the fragment's view, and the list
            // of the previous order loses its observers. It
            // rebuilds the list the same way as MovieListObserver, but it ends in filterByGenres
            // instead of updating the count text and adapter.
            if (fragment.movieList != null) {
                fragment.movieList.removeObservers(fragment.getViewLifecycleOwner());
            }
            fragment.movieList = movies;
            movies.observe(fragment.getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(final Object t) {
                    final List<MovieDetail> movieDetails = (List<MovieDetail>) t;
                    int i;
                    fragment.movies.clear();

                    final Integer count = movieDetails != null ? movieDetails.size() : null;
                    if (count == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    int size = count;
                    for (i = 0; i < size; i++) {
                        MovieDetail currentMovie = movieDetails.get(i);
                        if (currentMovie != null) {
                            fragment.movies.add(currentMovie);
                        }
                    }

                    // Movies rated "10.0" are moved to the front (order 1) or to the back (order 2)
                    if (fragment.orderIndex == null || fragment.orderIndex != 1) {
                        Integer d2 = fragment.orderIndex;
                        if (d2 != null && d2 == 2) {
                            for (i = 0, size = fragment.movies.size(); i < size; i++) {
                                if (Intrinsics.areEqual(fragment.movies.get(i).rating, "10.0")) {
                                    for (int i2 = fragment.movies.size() - 1; i2 >= i; i2--) {
                                        if (!Intrinsics.areEqual(fragment.movies.get(i2).rating, "10.0")) {
                                            final MovieDetail replacement = fragment.movies.get(i);
                                            Intrinsics.checkNotNullExpressionValue(replacement, "mFavouriteMovies[i]");
                                            fragment.movies.remove(i);
                                            fragment.movies.add(i2, replacement);
                                            // the next item moved up into position i: look at it again
                                            i--;
                                            break;
                                        } else if (i2 == i) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        for (i = 0, size = fragment.movies.size(); i < size; i++) {
                            if (Intrinsics.areEqual(fragment.movies.get(i).rating, "10.0")) {
                                for (int i2 = 0; i2 < i; i2++) {
                                    if (!Intrinsics.areEqual(fragment.movies.get(i2).rating, "10.0")) {
                                        final MovieDetail replacement = fragment.movies.get(i);
                                        Intrinsics.checkNotNullExpressionValue(replacement, "mFavouriteMovies[i]");
                                        fragment.movies.remove(i);
                                        fragment.movies.add(i2, replacement);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // This runs only after the list is rebuilt and reordered, so it sees the final
                    // order.
                    MoviesFragment.filterByGenres(fragment);
                }
            });
        }

        dialog.cancel();
    }

    public SortOrderClickListener2(final MoviesFragment fragment) {
        this.fragment = fragment;
    }
}
