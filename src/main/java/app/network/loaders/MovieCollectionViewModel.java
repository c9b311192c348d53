/*
 * Holds a public MutableLiveData list of movie summaries that is never initialised here, so it
 * stays null until a caller sets it.
 */
package app.network.loaders;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.MovieSummary;

import java.util.List;

public final class MovieCollectionViewModel extends ViewModel {
    public MutableLiveData<List<MovieSummary>> searchResults;
}
