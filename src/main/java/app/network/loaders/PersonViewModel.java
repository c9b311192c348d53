package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.net.URL;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.model.Person;

public final class PersonViewModel extends ViewModel {
    /**
     * Never set in this class; check for null.
     */
    public MutableLiveData<Person> personTvSeries;

    /**
     * Starts the TV-credits load for url in this view model's scope; the result is posted to
     * personTvSeries.
     */
    public Job loadPersonTvSeries(URL url) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new PersonTvSeriesFetch(this, url).fetch(continuation));
    }
}
