/*
 * Holds the movie LiveData that LoadMovieCoroutine posts to; null until assigned.
 */
package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Movie;

public final class MovieDetailNetworkViewModel extends ViewModel {
    public MutableLiveData<Movie> movie;
}
