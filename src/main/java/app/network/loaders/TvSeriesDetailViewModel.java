package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.net.URL;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.model.PersonDetails;

public final class TvSeriesDetailViewModel extends ViewModel {
    /**
     * Never initialised in this class; callers must assign or null-check it.
     */
    public MutableLiveData<PersonDetails> personDetails;

    /**
     * Starts the person load (details URL, then translated biography URL) in this view model's
     * scope; the result is posted to personDetails.
     */
    public Job loadPersonDetails(URL personUrl, URL translationUrl) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> GetPersonContinuationKt.GetPersonContinuation(this, personUrl, translationUrl, continuation));
    }
}
