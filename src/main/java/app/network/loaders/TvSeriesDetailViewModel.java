package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.PersonDetails;

public final class TvSeriesDetailViewModel extends ViewModel {
    /**
     * Never initialised in this class; callers must assign or null-check it.
     */
    public MutableLiveData<PersonDetails> detail;
}
