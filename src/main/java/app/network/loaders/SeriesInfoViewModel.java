package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.MovieSearchResult;

public final class SeriesInfoViewModel extends ViewModel {
    /**
     * Starts null; callers supply the MutableLiveData.
     */
    public MutableLiveData<MovieSearchResult> info;
}
