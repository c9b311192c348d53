/*
 * Fetches the Trakt rating on Dispatchers.IO, shows it rounded to one decimal in the rating text
 * view, and passes the same fetched object to the comments adapter.
 */
package app.tvseries.tasks

import android.view.View
import android.widget.TextView
import app.model.Movie
import com.briririx.allinfun.free.R
import com.briririx.allinfun.ui.MovieDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MovieDetailActivity.displayTraktRating(tempMovie: Movie) {
    val rating = withContext(Dispatchers.IO) {
        this@displayTraktRating.fetchTraktRating(tempMovie.movieId)
    }

    var rat: Double? = rating?.biography?.toDouble()

    if (rat != null) {
        // Rounds to one decimal: for example, 7.46 becomes 74.6, rounds to 75, then gives 7.5. A
        // missing rating shows "- / 10" instead.
        rat = Math.round(rat * 10).toDouble() / 10.0
    }
    val ratingString = if (rat != null) "$rat / 10" else "- / 10"

    (this.findViewById<View>(R.id.detailMovieTraktRatingText) as TextView).text = ratingString

    // Load comments from trakt
    movieDetailTraktUserCommentsAdapter.apply {
        comments = rating
        notifyDataSetChanged()
    }

}
