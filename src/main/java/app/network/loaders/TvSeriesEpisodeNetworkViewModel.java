/*
 * Holds the episode LiveData that LoadTvSeriesEpisodeCoroutine posts to; null until assigned.
 */
package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.CreditsList;

public final class TvSeriesEpisodeNetworkViewModel extends ViewModel {
    public MutableLiveData<CreditsList> episode;
}
