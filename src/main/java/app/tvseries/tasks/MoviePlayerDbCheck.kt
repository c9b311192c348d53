/*
 * Checks whether loadMoviePersonById finds a stored record for each movie player, then refreshes
 * the players adapter.
 */
package app.tvseries.tasks

import app.model.Movie
import com.briririx.allinfun.ui.MovieDetailActivity

suspend fun MovieDetailActivity.checkIfMoviePlayerIsInDatabase(newMovie: Movie) {
    val isInDatabaseArray = ArrayList<Boolean>()

    // The !! throws if players is null; an empty list leaves the adapter with no flags.
    for (name in newMovie.players!!) {
        val exists = this.loadMoviePersonById(name)
        isInDatabaseArray.add(exists != null)
    }
    movieDetailPlayersAdapter.apply {
        credits = newMovie
        inDatabaseFlags = isInDatabaseArray
        notifyDataSetChanged()
    }
}
