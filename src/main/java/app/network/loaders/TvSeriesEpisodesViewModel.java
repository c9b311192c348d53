package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.net.URL;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.model.PersonSummary;

import java.util.List;

public final class TvSeriesEpisodesViewModel extends ViewModel {
    /**
     * Null until assigned from outside; check before posting or observing.
     */
    public MutableLiveData<List<PersonSummary>> moviePersons;

    /**
     * Starts the people search for url in this view model's scope; the result is posted to
     * moviePersons.
     */
    public Job loadPersons(URL url) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> GetMoviePeopleContinuationKt.GetMoviePeopleContinuation(this, url, continuation));
    }
}
