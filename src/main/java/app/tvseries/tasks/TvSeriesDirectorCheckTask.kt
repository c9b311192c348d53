/*
 * Flags each director of a series by whether loadTvSeriesPersonById returns non-null. It keeps the
 * flags in director order, then gives them with the series to the directors adapter and redraws
 * it.
 */
package app.tvseries.tasks

import app.model.SeriesDetail
import com.briririx.allinfun.ui.TvSeriesDetailActivity

suspend fun TvSeriesDetailActivity.checkIfTvSeriesDirectorIsInDatabase(newTvSeries: SeriesDetail){
    val isInDatabaseArray = ArrayList<Boolean>()
    val directors = newTvSeries.directors
    // The !! throws if directors is null.
    for (i in directors!!.indices) {
        val databaseResult = loadTvSeriesPersonById(directors[i])

        if (databaseResult != null) {
            isInDatabaseArray.add(true)
        } else {
            isInDatabaseArray.add(false)
        }
    }

    tvSeriesDetailDirectorsAdapter.apply {
        seriesDetail = newTvSeries
        inDatabaseFlags = isInDatabaseArray
        notifyDataSetChanged()
    }
}
