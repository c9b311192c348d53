/*
 * For each episode player, records whether loadTvSeriesEpisodePersonById returns a record, then
 * refreshes the players adapter; each lookup suspends before the next starts.
 */
package app.tvseries.tasks

import app.model.CreditsList
import com.briririx.allinfun.ui.TvSeriesEpisodeActivity

suspend fun TvSeriesEpisodeActivity.checkIfTvSeriesEpisodePlayerIsInDatabase(newTvSeriesEpisode: CreditsList) {
    val isInDatabaseArray = ArrayList<Boolean>()

    // Players must be non-null; for example, three players yield three flags.
    for (name in newTvSeriesEpisode.players!!) {
        val exists = this.loadTvSeriesEpisodePersonById(name)
        isInDatabaseArray.add(exists != null)
    }
    tvSeriesEpisodePlayersAdapter.apply {
        credits = newTvSeriesEpisode
        inDatabaseFlags = isInDatabaseArray
        notifyDataSetChanged()
    }
}
