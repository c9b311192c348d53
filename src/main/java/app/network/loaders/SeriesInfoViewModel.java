package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.net.URL;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.model.MovieSearchResult;

public final class SeriesInfoViewModel extends ViewModel {
    /**
     * Starts null; callers supply the MutableLiveData.
     */
    public MutableLiveData<MovieSearchResult> personMovies;

    /**
     * Starts the movie-credits load for url in this view model's scope; the result is posted to
     * personMovies.
     */
    public Job loadPersonMovies(URL url) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PersonMoviesFetcherKt.fetchPersonMovies(this, url, continuation));
    }
}
