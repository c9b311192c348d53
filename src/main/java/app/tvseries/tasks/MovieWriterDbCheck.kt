/*
 * Builds a found-or-not flag for each movie writer through suspending lookups run in turn, then
 * pushes the movie and flags into the writers adapter.
 */
package app.tvseries.tasks

import app.model.Movie
import com.briririx.allinfun.ui.MovieDetailActivity

suspend fun MovieDetailActivity.checkIfMovieWriterIsInDatabase(newMovie: Movie) {
    val isInDatabaseArray = ArrayList<Boolean>()

    for (name in newMovie.writers!!) {
        val exists = this.loadMoviePersonById(name)
        isInDatabaseArray.add(exists != null)
    }
    // Credits and flags are both set before notifyDataSetChanged, so the redraw sees both.
    movieDetailWritersAdapter.apply {
        credits = newMovie
        inDatabaseFlags = isInDatabaseArray
        notifyDataSetChanged()
    }
}
