/*
 * Checks, one at a time, whether each movie director has a stored person record, then refreshes
 * the directors adapter with those flags.
 */
package app.tvseries.tasks

import app.model.Movie
import com.briririx.allinfun.ui.MovieDetailActivity

suspend fun MovieDetailActivity.checkIfMovieDirectorIsInDatabase(newMovie: Movie) {
    val isInDatabaseArray = ArrayList<Boolean>()

    // The flags keep the directors' order, so index i matches director i.
    for (name in newMovie.directors!!) {
        val exists = this.loadMoviePersonById(name)
        isInDatabaseArray.add(exists != null)
    }
    movieDetailDirectorsAdapter.apply {
        credits = newMovie
        inDatabaseFlags = isInDatabaseArray
        notifyDataSetChanged()
    }
}
