/*
 * Flags each episode writer as stored or not, then passes the credits list and flags to the
 * writers adapter and triggers a full redraw.
 */
package app.tvseries.tasks

import app.model.CreditsList
import com.briririx.allinfun.ui.TvSeriesEpisodeActivity

suspend fun TvSeriesEpisodeActivity.checkIfTvSeriesEpisodeWriterIsInDatabase(newTvSeriesEpisode: CreditsList) {
    val isInDatabaseArray = ArrayList<Boolean>()

    for (name in newTvSeriesEpisode.writers!!) {
        val exists = this.loadTvSeriesEpisodePersonById(name)
        isInDatabaseArray.add(exists != null)
    }
    // The flag list is complete before the adapter is touched, so the adapter never sees a partial
    // list.
    tvSeriesEpisodeWritersAdapter.apply {
        credits = newTvSeriesEpisode
        isInDatabaseFlags = isInDatabaseArray
        notifyDataSetChanged()
    }
}
