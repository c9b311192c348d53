package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Person;

public final class PersonViewModel extends ViewModel {
    /**
     * Never set in this class; check for null.
     */
    public MutableLiveData<Person> person;
}
