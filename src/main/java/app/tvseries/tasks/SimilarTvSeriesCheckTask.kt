/*
 * For each similar series of a series, records whether a database loader finds it. It then gives
 * the flags and the series to the similar-series adapter and redraws it. Each flag has the same
 * index as its series.
 */
package app.tvseries.tasks

import app.model.SeriesDetail
import com.briririx.allinfun.ui.TvSeriesDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.asSuspendBlock

suspend fun TvSeriesDetailActivity.checkIfSimilarTvSeriesIsInDatabase(newTvSeries: SeriesDetail) {
    val isInDatabaseArray = ArrayList<Boolean>()
    val similarTvSeries = newTvSeries.similarTvSeries
    // The !! throws if similarTvSeries is null. An empty list gives empty flags.
    for (i in similarTvSeries!!.indices) {

        // Each lookup runs on the IO dispatcher, one at a time.
        val databaseResult = withContext(Dispatchers.IO){
            TvSeriesDatabaseLoader(this@checkIfSimilarTvSeriesIsInDatabase, similarTvSeries[i], null).asSuspendBlock()(this)
        }

        if (databaseResult != null) {
            isInDatabaseArray.add(true)
        } else {
            isInDatabaseArray.add(false)
        }
    }

    tvSeriesDetailSimilarTvSeriesAdapter.apply {
        detail = newTvSeries
        inDatabaseFlags = isInDatabaseArray
        notifyDataSetChanged()
    }
}
