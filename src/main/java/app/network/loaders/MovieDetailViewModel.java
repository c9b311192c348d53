/*
 * Holds one movie detail in public MutableLiveData, null until assigned;
 * TvSeriesSeasonsFetchCoroutine posts into it.
 */
package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.MovieDetail;

public final class MovieDetailViewModel extends ViewModel {
    public MutableLiveData<MovieDetail> detail;
}
