/*
 * Shows one season of a TV series in a single-column list, loading the season data only when a
 * network transport is present. The series id and season number come from the fragment arguments
 * and are used to build two TMDB request URLs for fetchTvSeriesSeasons. Those URLs feed a
 * ViewModel whose LiveData, once filled, is pushed into the seasons adapter.
 */
package app.tvseries.tasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TvSeriesSeasonsAdapter
import app.model.MovieDetail
import app.network.loaders.MovieDetailViewModel
import app.network.loaders.fetchTvSeriesSeasons
import app.network.tmdb.TmdbApi
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

class TvSeriesSeasonsFragment: Fragment() {
    var tvSeriesId: String? = null
    var tvSeriesSeasonNum: String? = null
    lateinit var seasonsViewModel: MovieDetailViewModel
    lateinit var seasonsAdapter: TvSeriesSeasonsAdapter
    lateinit var mView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created only when arguments exist, and onCreateView uses it and both
        // argument values later.
        val args = arguments
        if (args != null) {
            tvSeriesId = args.getString("tv_series_id")
            tvSeriesSeasonNum = args.getString("tv_series_season_num")
            val context = context
            if (context != null) {
                TvSeriesDatabase.getInstance(context)
            }
            seasonsAdapter =
                TvSeriesSeasonsAdapter(context, tvSeriesId, tvSeriesSeasonNum,  null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_tv_series_seasons, container, false)
        mView = rootView

        // Check internet connection
        var hasInternetConnection = false
        // The check only looks for a Wi-Fi, cellular or Ethernet transport; it does not test that
        // the network actually reaches the internet.
        val cm =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and up use NetworkCapabilities on the active network; older versions fall back to
        // the deprecated NetworkInfo type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            val networkCapabilities = network?.let { cm.getNetworkCapabilities(it) }
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    hasInternetConnection = true
                }
            }
        } else {
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null && (activeNetwork.type == ConnectivityManager.TYPE_MOBILE || activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_ETHERNET)) {
                hasInternetConnection = true
            }
        }
        // Without a connection only the message is shown, and no ViewModel, list or fetch is set
        // up; the progress bar is hidden in both cases.
        if (!hasInternetConnection) {
            rootView.findViewById<TextView>(R.id.tv_series_seasons_no_internet_view).visibility = View.VISIBLE
            rootView.findViewById<FrameLayout>(R.id.tvSeriesSeasonsContainer).visibility = View.GONE
            rootView.findViewById<ProgressBar>(R.id.TvSeriesSeasonsProgressBar).visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.tv_series_seasons_no_internet_view).visibility = View.GONE
            rootView.findViewById<FrameLayout>(R.id.tvSeriesSeasonsContainer).visibility = View.VISIBLE
            rootView.findViewById<ProgressBar>(R.id.TvSeriesSeasonsProgressBar).visibility = View.GONE
            // The ViewModel is scoped to this fragment, so it and its detail LiveData outlive view
            // recreation such as rotation.
            seasonsViewModel = ViewModelProvider(this)[MovieDetailViewModel::class.java]
            // A span count of 1 lays the grid out as a plain vertical list.
            val seasonsLayoutManager = GridLayoutManager(context, 1)
            val seasonsRecyclerView = rootView.findViewById<RecyclerView>(R.id.tvSeriesEpisodesListView)
            seasonsRecyclerView.layoutManager = seasonsLayoutManager
            seasonsRecyclerView.adapter = seasonsAdapter
            seasonsRecyclerView.isNestedScrollingEnabled = false
            seasonsRecyclerView.setHasFixedSize(true)
            val context = requireContext()
            // Both arguments must be non-null here or the non-null assertions throw.
            val searchUrl = TmdbApi.getTvSeasonUrl(tvSeriesId!!, tvSeriesSeasonNum!!, context)
            val lang = Locale.getDefault().language
            val pref = PreferenceManager.getDefaultSharedPreferences(context)

            val seasonsUrl = Uri.parse("https://api.themoviedb.org/3/tv/$tvSeriesId/season/$tvSeriesSeasonNum").buildUpon()
                .appendQueryParameter("api_key", pref.getString(context.getString(R.string.tmdb_api_key), ""))
                .appendQueryParameter("language", lang)
                .build()
            // Left null if the URL cannot be parsed and passed to fetchTvSeriesSeasons as it is.
            var searchUrl2: URL? = null
            try {
                searchUrl2 = URL(seasonsUrl.toString())
            } catch (ex: MalformedURLException) {
                ex.printStackTrace()
            }
            // The fetch is launched only when the ViewModel has no LiveData yet, so a recreated
            // view reuses the data instead of fetching again; it runs in viewModelScope and is
            // cancelled when the ViewModel is cleared.
            if (seasonsViewModel.detail == null) {
                seasonsViewModel.detail = MutableLiveData()
                seasonsViewModel.viewModelScope.launch {
                    fetchTvSeriesSeasons(seasonsViewModel, searchUrl, searchUrl2)
                }
            }
            // A null value is ignored, so the list keeps whatever it showed before.
            val observer = Observer<MovieDetail?> { response ->
                if (response == null) {
                } else {
                    seasonsAdapter.seasonInfo = response
                    // The pending mark is set on each update, but the list is refreshed only once
                    // the adapter reports its data as loaded.
                    seasonsAdapter.notifyPending = true
                    if (seasonsAdapter.dataLoaded) seasonsAdapter.notifyDataSetChanged()
                }
            }
            // The fragment's view is the lifecycle owner; an observer that becomes active receives the
            // current value at once.
            seasonsViewModel.detail?.observe(viewLifecycleOwner, observer)
        }
        return rootView
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
