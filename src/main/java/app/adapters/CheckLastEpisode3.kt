package app.adapters

class CheckLastEpisode3(private val adapter: TvSeriesSeasonsAdapter) {

    // Updates the series in the database and removes this series id from watched database
    suspend fun checkLastEpisode() {
        adapter.updateTvSeriesInDatabase(false)
        // A null tvSeriesId throws here, after updateTvSeriesInDatabase(false) has already run.
        adapter.removeTvSeriesWatchedFromDatabase(adapter.tvSeriesId ?: throw NullPointerException())
    }
}
