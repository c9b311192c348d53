/*
 * Rebuilds a MoviesFragment's movie list each time the observed LiveData emits a list of
 * MovieDetail. Each emission refills fragment.movies with the non-null entries and reorders the
 * "10.0" entries by fragment.orderIndex. It then updates the count text and passes the list to the
 * adapter. Unless a preference flag is set, it also launches MoviesPosterPrefsJob. The observer
 * keeps no state of its own, and all its effects land on fragment fields and views.
 */
package app.tvseries.tasks;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.briririx.allinfun.free.R;

import java.util.List;

import app.adapters.MovieListAdapter3;
import app.data.MovieDetail;
import helpers.StringHelpers;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.Observer;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The observer for the LiveData that updates the movies list of the fragment.
 * @param fragment The fragment on which it was launched.
 */
public final class MovieListObserver<T> implements Observer {

    public final MoviesFragment fragment;

    @Override
    public void onChanged(final Object t) {
        final List<MovieDetail> movieDetails = (List<MovieDetail>) t;

        // Cleared before the null check, so a null emission leaves the fragment with an empty list
        // when the exception is thrown.
        fragment.movies.clear();

        final Integer count = movieDetails != null ? movieDetails.size() : null;
        // A null list throws a NullPointerException here. An empty list passes and ends with zero
        // movies and the singular count text.
        if (count == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int size = count;
        for (int i = 0; i < size; i++) {
            final MovieDetail currentMovie = movieDetails.get(i);
            if (currentMovie != null) {
                fragment.movies.add(currentMovie);
            }
        }

        // Movies rated "10.0" are moved to the front (order 1) or to the back (order 2)
        if (fragment.orderIndex == null || fragment.orderIndex != 1) {
            Integer d2 = fragment.orderIndex;
            // Only order 2 reorders in this branch. A null order, or 0, 3 or 4, keeps the emitted
            // order.
            if (d2 != null && d2 == 2) {
                size = fragment.movies.size();
                // Pushes each "10.0" entry behind the last non-"10.0" entry. For example, [10.0,
                // 7, 8] becomes [7, 8, 10.0] at i = 0, and i then steps back so the 7 that moved
                // up is checked. The size never changes, so size stays valid.
                for (int i = 0; i < size; i++) {
                    if (Intrinsics.areEqual(fragment.movies.get(i).rating, "10.0")) {
                        for (int i2 = fragment.movies.size() - 1; i2 >= i; i2--) {
                            if (!Intrinsics.areEqual(fragment.movies.get(i2).rating, "10.0")) {
                                final MovieDetail replacement = fragment.movies.get(i);
                                Intrinsics.checkNotNullExpressionValue(replacement, "mFavouriteMovies[i]");
                                fragment.movies.remove(i);
                                // remove(i) shifts the later entries down by one, so add(i2, ...)
                                // lands right after the entry that was at i2.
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
            // Order 1 moves each "10.0" entry in front of the first earlier non-"10.0" entry,
            // keeping each group's relative order. For example, [7, 10.0, 8, 10.0] becomes [10.0,
            // 7, 8, 10.0] at i = 1 and [10.0, 10.0, 7, 8] at i = 3.
            size = fragment.movies.size();
            for (int i = 0; i < size; i++) {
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

        fragment.logBuilder = StringHelpers.newBuilder(fragment.logBuilder).append(fragment.getString(R.string.html_key)).toString();

        // More than one movie picks the plural template, and zero or one picks the singular one.
        // Every "-" is replaced by the count, so 12 turns each "-" into "12". The count includes
        // null entries skipped above.
        if (movieDetails.size() > 1) {
            final String string1;
            final TextView title = MoviesFragment.getView(fragment).findViewById(R.id.numOfMoviesText);
            Intrinsics.checkNotNullExpressionValue(title, "mView.numOfMoviesText");
            Intrinsics.checkNotNullExpressionValue(string1 = fragment.getString(R.string.num_of_movies_text), "getString(R.string.num_of_movies_text)");
            title.setText(StringsKt.replace(string1, "-", String.valueOf(movieDetails.size()), false));
        } else {
            final String string2;
            final TextView title = MoviesFragment.getView(fragment).findViewById(R.id.numOfMoviesText);
            Intrinsics.checkNotNullExpressionValue(title, "mView.numOfMoviesText");
            Intrinsics.checkNotNullExpressionValue(string2 = fragment.getString(R.string.num_of_movies_text_single), "getString(R.string.num_of_movies_text_single)");
            title.setText(StringsKt.replace(string2, "-", String.valueOf(movieDetails.size()), false));
        }

        final MovieListAdapter3 movieAdapter = fragment.movieAdapter;
        if (movieAdapter != null) {
            movieAdapter.setMovies(fragment.movies);
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
        // The job runs only while the willImageLoad flag is false or absent. It runs on the IO
        // dispatcher in the fragment's lifecycle scope, so it is cancelled when that lifecycle
        // ends.
        if (!sharedPreferences.getBoolean(fragment.getString(R.string.willImageLoad), false)) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MoviesPosterPrefsJob(fragment, sharedPreferences, null));
        }
    }

    public MovieListObserver(MoviesFragment fragment) {
        this.fragment = fragment;
    }
}
