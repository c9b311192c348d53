/*
 * Checks each movie id of a person's search result against MoviePersonByIdLoader, one id at a time
 * on the IO dispatcher, then hands the result and a matching list of flags to the activity's
 * person movie adapter and refreshes it.
 */
package app.tvseries.tasks

import app.model.MovieSearchResult
import com.briririx.allinfun.ui.MoviePersonActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.asSuspendBlock

class PersonMovieDbCheck(
    private val activity: MoviePersonActivity,
    private val personMovies: MovieSearchResult,
) {
    suspend operator fun invoke() {
        val idsInLocalDatabase = ArrayList<Boolean>()

        // Flag i belongs to ids[i], true when the loader gives a non-null result; an empty id list
        // leaves the adapter with empty flags.
        for (i in 0 until personMovies.ids.size) {
            val movieId = personMovies.ids[i]
            val m = withContext(Dispatchers.IO) { MoviePersonByIdLoader(activity, movieId, null).asSuspendBlock()(this) }
            if (m != null) {
                idsInLocalDatabase.add(true)
            } else {
                idsInLocalDatabase.add(false)
            }
        }
        val adapter = activity.personMovieAdapter
        adapter.searchResult = personMovies
        adapter.inDatabaseFlags = idsInLocalDatabase
        adapter.notifyDataSetChanged()
    }
}
