package app.tvseries.tasks

import app.model.SeriesDetail
import com.briririx.allinfun.ui.TvSeriesDetailActivity

class TvSeriesWriterDbCheck2(
    private val activity: TvSeriesDetailActivity,
    private val tvSeries: SeriesDetail,
) {
    suspend operator fun invoke() {
        val idsInLocalDatabase = ArrayList<Boolean>()

        // Builds one flag per writer id in the same order, so flag i belongs to writers[i]; an
        // empty id list gives an empty flag list.
        for (i in 0 until tvSeries.writers.size) {
            val personId = tvSeries.writers[i]
            val p = activity.loadTvSeriesPersonById(personId)
            if (p != null) {
                idsInLocalDatabase.add(true)
            } else {
                idsInLocalDatabase.add(false)
            }
        }
        val adapter = activity.tvSeriesDetailWritersAdapter
        adapter.data = tvSeries
        adapter.inDatabaseFlags = idsInLocalDatabase
        adapter.notifyDataSetChanged()
    }
}
