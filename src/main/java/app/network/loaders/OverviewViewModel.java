/*
 * Holds a single overview string in public MutableLiveData, null until a caller assigns it.
 */
package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class OverviewViewModel extends ViewModel {
    public MutableLiveData<String> overview;
}
