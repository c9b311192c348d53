package app.adapters

class CheckLastEpisode4(private val adapter: TvSeriesSeasonsAdapter) {

    // Removes this series id from watched database
    suspend fun checkLastEpisode() {
        // A null tvSeriesId throws NullPointerException before anything is removed.
        adapter.removeTvSeriesWatchedFromDatabase(adapter.tvSeriesId ?: throw NullPointerException())
    }
}
