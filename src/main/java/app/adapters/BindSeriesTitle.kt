package app.adapters

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindSeriesTitle(private val adapter: TvSeriesFavouritesAdapter, private val position: Int, private val titleView: TextView){

    // Reads and binds tv series title together with the last watched episode
    suspend fun bind() {
        // A missing series at position, or a null id or season count, throws NullPointerException.
        val seriesId = adapter.tvSeries?.get(position)?.originalId ?: throw NullPointerException()
        val numOfSeasons = adapter.tvSeries?.get(position)?.numOfSeasons ?: throw NullPointerException()
        // The search starts at the series' last season and falls back to earlier ones.
        val lastWatchedEpisode = withContext(Dispatchers.IO) { FindLastWatchedEpisodeLookup(adapter, numOfSeasons, seriesId).find() }
        val title = adapter.tvSeries?.get(position)?.originalTitle
        titleView.text = (title + lastWatchedEpisode)
    }
}
