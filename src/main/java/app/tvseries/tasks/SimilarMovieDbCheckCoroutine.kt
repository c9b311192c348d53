/*
 * Checks one id at a time on Dispatchers.IO whether each similar movie loads, then hands the movie
 * and the per-id flags to the similar-movies adapter.
 */
package app.tvseries.tasks

import com.briririx.allinfun.ui.MovieDetailActivity
import app.model.Movie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.asSuspendBlock

internal suspend fun MovieDetailActivity.checkSimilarMoviesInDatabase(movie: Movie?) {
        val isInDbList = ArrayList<Boolean>()
        for (i in movie?.similarMovieIds?.indices!!) {
            val task = withContext(Dispatchers.IO) {
                MovieLoadTask2(this@checkSimilarMoviesInDatabase, movie!!.similarMovieIds!![i], null).asSuspendBlock()(this)
            }
            // A null load result gives false, and entry i lines up with similarMovieIds[i].
            isInDbList.add(task != null)
        }
        movieDetailSimilarMoviesAdapter.apply {
            this.movie = movie!!
            this.isInDbList = isInDbList
            notifyDataSetChanged()
        }
    }
