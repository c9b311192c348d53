/*
 * Flags each player of a series by whether loadTvSeriesPersonById returns non-null. The flags
 * follow player order and go with the series to the players adapter.
 */
package app.tvseries.tasks

import app.model.SeriesDetail
import com.briririx.allinfun.ui.TvSeriesDetailActivity

suspend fun TvSeriesDetailActivity.checkIfTvSeriesPlayerIsInDatabase(newTvSeries: SeriesDetail){
    val isInDatabaseArray = ArrayList<Boolean>()
    val players = newTvSeries.players
    for (i in players!!.indices) {
        val databaseResult = loadTvSeriesPersonById(players[i])

        if (databaseResult != null) {
            isInDatabaseArray.add(true)
        } else {
            isInDatabaseArray.add(false)
        }
    }

    tvSeriesDetailPlayersAdapter.apply {
        this.details = newTvSeries
        this.inDatabaseFlags = isInDatabaseArray
        // Redraws only after both the series and the flags are set, so each row binds matching
        // data.
        notifyDataSetChanged()
    }
}
