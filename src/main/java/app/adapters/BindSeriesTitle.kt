package app.adapters

import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class BindSeriesTitle(private val adapter: TvSeriesListAdapter3, private val position: Int, private val titleView: TextView){

    // Reads and binds tv series title together with the last watched episode
    suspend fun bind() {
        // A missing series at position, or a null id or season count, throws NullPointerException.
        val seriesId = adapter.tvSeriesList?.get(position)?.originalId ?: throw NullPointerException()
        val numOfSeasons = adapter.tvSeriesList?.get(position)?.numOfSeasons ?: throw NullPointerException()
        // The search starts at the series' last season and falls back to earlier ones.
        val lastWatchedEpisode = withContext(Dispatchers.IO) { FindLastWatchedEpisodeLookup(adapter, numOfSeasons, seriesId).find() }
        val title = adapter.tvSeriesList?.get(position)?.originalTitle
        // A holder rebound meanwhile has tagged its view for its new row, so this late result is dropped.
        if (titleView.tag === this) titleView.text = (title + lastWatchedEpisode)
    }

    companion object {
        // Entry point for Java (TvSeriesListAdapter3): launches bind() in the given scope and context
        @JvmStatic
        fun launch(scope: CoroutineScope, context: CoroutineContext, adapter: TvSeriesListAdapter3, position: Int, titleView: TextView): Job {
            val binder = BindSeriesTitle(adapter, position, titleView)
            titleView.tag = binder
            return scope.launch(context) { binder.bind() }
        }
    }
}
