package app.adapters

import app.data.TvSeriesRef

class CheckLastEpisode2(private val adapter: TvSeriesSeasonsAdapter) {

    // Adds this series id to watched database
    suspend fun checkLastEpisode() {
        // A null tvSeriesId throws NullPointerException, so nothing is inserted.
        adapter.insertTvSeriesWatchedToDatabase(TvSeriesRef(adapter.tvSeriesId ?: throw NullPointerException()))
    }
}
