package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.PersonSummary;

import java.util.List;

public final class TvSeriesEpisodesViewModel extends ViewModel {
    /**
     * Null until assigned from outside; check before posting or observing.
     */
    public MutableLiveData<List<PersonSummary>> episodes;
}
