/*
 * Checks each episode director against stored person records, one lookup at a time, then gives the
 * directors adapter the credits and a flag list in the same order.
 */
package app.tvseries.tasks

import app.model.CreditsList
import com.briririx.allinfun.ui.TvSeriesEpisodeActivity

suspend fun TvSeriesEpisodeActivity.checkIfTvSeriesEpisodeDirectorIsInDatabase(newTvSeriesEpisode: CreditsList) {
    val isInDatabaseArray = ArrayList<Boolean>()

    for (name in newTvSeriesEpisode.directors!!) {
        // A null result means there is no stored record, giving false at this index.
        val exists = this.loadTvSeriesEpisodePersonById(name)
        isInDatabaseArray.add(exists != null)
    }
    tvSeriesEpisodeDirectorsAdapter.apply {
        credits = newTvSeriesEpisode
        inDatabaseFlags = isInDatabaseArray
        notifyDataSetChanged()
    }
}
