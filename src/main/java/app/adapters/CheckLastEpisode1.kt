package app.adapters

import app.data.TvSeriesRef

class CheckLastEpisode1(private val adapter: TvSeriesSeasonsAdapter) {

    // Updates the series in the database and adds this series id to watched database
    suspend fun checkLastEpisode() {
        adapter.updateTvSeriesInDatabase(true)
        // A null tvSeriesId throws NullPointerException, but only after the series update has
        // already run.
        adapter.insertTvSeriesWatchedToDatabase(TvSeriesRef(adapter.tvSeriesId ?: throw NullPointerException()))
    }
}
