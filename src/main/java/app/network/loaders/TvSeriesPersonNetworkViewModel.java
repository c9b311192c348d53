package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.SeriesDetail;

/**
 * tvSeriesDetail has no initializer here, so it is null until something assigns it.
 */
public final class TvSeriesPersonNetworkViewModel extends ViewModel {
    public MutableLiveData<SeriesDetail> tvSeriesDetail;
}
