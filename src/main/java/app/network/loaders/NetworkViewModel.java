/*
 * Holds a list of TV series summaries, named seasons, in public MutableLiveData that is not
 * initialised here and stays null until set.
 */
package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.TvSeriesSummary;

import java.util.List;

public final class NetworkViewModel extends ViewModel {
    public MutableLiveData<List<TvSeriesSummary>> seasons;
}
