/*
 * Shows a TV series search screen that fills four horizontal category rows and a result grid, or
 * only a no-connection message when no Wi-Fi, cellular or Ethernet network is found. onCreate must
 * run before onCreateView, because it creates the NetworkViewModel and database handle that the
 * view code relies on. Category rows come from a lifecycle coroutine: it loads five pages per
 * category on the IO dispatcher, then checks every series against the local database before giving
 * the lists to their adapters. Search results arrive through a new LiveData on the view model, and
 * its observer fills the grid and the result count.
 */
package app.tvseries.tasks

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R
import app.adapters.SeriesListAdapter
import app.adapters.TvSeriesAdapter
import app.adapters.TvSeriesListAdapter
import app.adapters.TvSeriesListAdapter2
import app.adapters.TvSeriesListAdapter5
import app.data.TvSeriesDetail
import app.model.TvSeriesSummary
import app.network.loaders.NetworkViewModel
import app.network.loaders.getTvSeriesContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.asSuspendBlock
import java.net.MalformedURLException
import java.net.URL

/**
 * The view is built once in onCreateView and kept in rootView. All later UI changes, from the
 * loading coroutine and from the search listener, look views up again through rootView.
 */
class SearchByTvSeriesFragment: Fragment()
{
    /**
     * Assigned in onCreate, which runs before onCreateView, so the search listener can use it
     * safely. It also carries the seasons LiveData, which is replaced on every search.
     */
    lateinit var mTvSeriesModel: NetworkViewModel
    private lateinit var rootView: View
    lateinit var tvSeriesDatabase: TvSeriesDatabase
    /**
     * The four category adapters are assigned only in the connected branch of onCreateView.
     * checkIfTvSeriesIsInDatabase writes to them and is called only from that branch, so they are
     * set whenever it runs.
     */
    lateinit var popularTvSeriesAdapter: TvSeriesAdapter
    lateinit var airingTodayTvSeriesAdapter: SeriesListAdapter
    lateinit var onTvTvSeriesAdapter: TvSeriesListAdapter
    lateinit var topRatedTvSeriesAdapter: TvSeriesListAdapter2
    /**
     * Returns the same view whether or not a connection is found. Only which containers are
     * visible and whether loading and search are wired up depend on the connection check.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        PreferenceManager.getDefaultSharedPreferences(context)
        rootView = inflater.inflate(R.layout.fragment_search_by_tv_series, container, false)
        // The cast assumes the fragment is attached, so context is non-null here. The connection
        // state is read once each time the view is created.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and above the active network's capabilities decide. A network counts as
        // connected only if it has a Wi-Fi, cellular or Ethernet transport, so a network with none
        // of these is treated as offline.
        val isConnected = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network == null) false else {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                (capabilities != null) && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            }
        } else {
            // Below API 23 the same three kinds are matched through the network type constants of
            // the older NetworkInfo API.
            val activeNetwork = connectivityManager.activeNetworkInfo
            (activeNetwork != null) && ((activeNetwork.type == ConnectivityManager.TYPE_WIFI)
                || (activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                || (activeNetwork.type == ConnectivityManager.TYPE_ETHERNET))
        }
        // Offline: only the message is shown. No adapters, loading or search listener are set up,
        // so the screen stays this way until onCreateView runs again.
        if (!isConnected) {
            rootView.findViewById<TextView>(R.id.search_by_tv_series_no_internet_view).visibility = View.VISIBLE
            rootView.findViewById<NestedScrollView>(R.id.searchByTvSeriesContainer).visibility = View.GONE
            rootView.findViewById<ProgressBar>(R.id.searchTvSeriesProgressBar).visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.search_by_tv_series_no_internet_view).visibility = View.GONE
            rootView.findViewById<NestedScrollView>(R.id.searchByTvSeriesContainer).visibility = View.VISIBLE
            rootView.findViewById<ProgressBar>(R.id.searchTvSeriesProgressBar).visibility = View.GONE
            // The search grid has its own list. Its adapter's items are replaced wholesale by the
            // search observer.
            val searchedResultTvSeriesList = ArrayList<TvSeriesSummary>()
            // The four category adapters start out on one shared empty list
            val tvSeriesList = ArrayList<TvSeriesSummary>()
            val searchedResultTvSeriesAdapter = TvSeriesListAdapter5(context, searchedResultTvSeriesList)
            popularTvSeriesAdapter = TvSeriesAdapter(context, tvSeriesList)
            airingTodayTvSeriesAdapter = SeriesListAdapter(context, tvSeriesList)
            onTvTvSeriesAdapter = TvSeriesListAdapter(context, tvSeriesList)
            topRatedTvSeriesAdapter = TvSeriesListAdapter2(context, tvSeriesList)
            // A smallest width above 600dp gives 5 grid columns. Exactly 600dp, or anything less,
            // gives 3.
            val resultLayoutManager: GridLayoutManager = if (resources.configuration.smallestScreenWidthDp > 600) {
                GridLayoutManager(activity, 5)
            } else {
                GridLayoutManager(activity, 3)
            }
            val popularLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val airingLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val onTvLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val topRatedLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val gridRecyclerView = rootView.findViewById<RecyclerView>(R.id.searchResultTvSeriesListView)
            gridRecyclerView.layoutManager = resultLayoutManager
            gridRecyclerView.adapter = searchedResultTvSeriesAdapter
            gridRecyclerView.isNestedScrollingEnabled = false
            gridRecyclerView.setHasFixedSize(true)
            val popularRecyclerView = rootView.findViewById<RecyclerView>(R.id.popularTvSeriesSearch)
            popularRecyclerView.layoutManager = airingLayoutManager
            popularRecyclerView.adapter = popularTvSeriesAdapter
            popularRecyclerView.setHasFixedSize(true)
            // Rows and their titles stay hidden while the spinner shows. The coroutine below makes
            // them visible only after all four lists are filled.
            popularRecyclerView.visibility = View.GONE
            val airingTodayRecyclerView = rootView.findViewById<RecyclerView>(R.id.airingTodayTvSeriesSearch)
            airingTodayRecyclerView.layoutManager = popularLayoutManager
            airingTodayRecyclerView.adapter = airingTodayTvSeriesAdapter
            airingTodayRecyclerView.setHasFixedSize(true)
            airingTodayRecyclerView.visibility = View.GONE
            val onTvRecyclerView = rootView.findViewById<RecyclerView>(R.id.onTvTvSeriesSearch)
            onTvRecyclerView.layoutManager = onTvLayoutManager
            onTvRecyclerView.adapter = onTvTvSeriesAdapter
            onTvRecyclerView.setHasFixedSize(true)
            onTvRecyclerView.visibility = View.GONE
            val topRatedRecyclerView = rootView.findViewById<RecyclerView>(R.id.topRatedTvSeriesSearch)
            topRatedRecyclerView.layoutManager = topRatedLayoutManager
            topRatedRecyclerView.adapter = topRatedTvSeriesAdapter
            topRatedRecyclerView.setHasFixedSize(true)
            topRatedRecyclerView.visibility = View.GONE
            rootView.findViewById<TextView>(R.id.searchTvSeriesPopularTitle).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.searchTvSeriesAiringTodayTitle).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.searchTvSeriesOnTvTitle).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.searchTvSeriesTopRatedTitle).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.resultNumTextViewTvSeries).visibility = View.GONE
            rootView.findViewById<ProgressBar>(R.id.searchTvSeriesProgressBar).visibility = View.VISIBLE
            // Runs on the main thread and switches to IO for each page. Because the UI updates
            // come after the loop, nothing appears until all 20 page loads (5 pages × 4
            // categories) and the database checks have finished.
            lifecycleScope.launch(Dispatchers.Main) {
                val currentPopularTvSeriesList = ArrayList<TvSeriesSummary>()
                val currentAiringTodayTvSeriesList = ArrayList<TvSeriesSummary>()
                val currentOnTvTvSeriesList = ArrayList<TvSeriesSummary>()
                val currentTopRatedTvSeriesList = ArrayList<TvSeriesSummary>()
                // Load pages 1 to 5 of every category
                var pageCounter = 1
                // Pages are requested one at a time, in category order, within each page number.
                // For example, the popular list ends up as page 1's items, then page 2's, and so
                // on up to page 5.
                while(pageCounter <= 5)
                {
                    val currentPage = pageCounter.toString()
                    // Each loader gets the fragment and the page number as a string ("1" to "5").
                    // asSuspendBlock turns it into a suspend call that runs inside this IO
                    // context.
                    val popularTvSeriesPage = withContext(Dispatchers.IO) {
                        PopularSeriesLoader(this@SearchByTvSeriesFragment, currentPage, null).asSuspendBlock()(this)
                    }
                    currentPopularTvSeriesList.addAll(popularTvSeriesPage)
                    val airingTodayTvSeriesPage = withContext(Dispatchers.IO) {
                        FetchAiringTodayTvSeriesPage(this@SearchByTvSeriesFragment, currentPage, null).asSuspendBlock()(this)
                    }
                    currentAiringTodayTvSeriesList.addAll(airingTodayTvSeriesPage)
                    val onTvTvSeriesPage = withContext(Dispatchers.IO) {
                        OnTheAirSeriesLoader(this@SearchByTvSeriesFragment, currentPage, null).asSuspendBlock()(this)
                    }
                    currentOnTvTvSeriesList.addAll(onTvTvSeriesPage)
                    val topRatedTvSeriesPage = withContext(Dispatchers.IO) {
                        TopRatedSeriesLoader(this@SearchByTvSeriesFragment, currentPage, null).asSuspendBlock()(this)
                    }
                    currentTopRatedTvSeriesList.addAll(topRatedTvSeriesPage)
                    pageCounter++
                }
                // The keys 0 to 3 pick which adapter receives the list. The checks run one after
                // another, so each category's database lookups finish before the next category
                // starts.
                checkIfTvSeriesIsInDatabase(currentPopularTvSeriesList, 0)
                checkIfTvSeriesIsInDatabase(currentAiringTodayTvSeriesList, 1)
                checkIfTvSeriesIsInDatabase(currentOnTvTvSeriesList, 2)
                checkIfTvSeriesIsInDatabase(currentTopRatedTvSeriesList, 3)
                // This runs only after every checkIfTvSeriesIsInDatabase call has returned, so all
                // four rows become visible together, already populated.
                rootView.findViewById<ProgressBar>(R.id.searchTvSeriesProgressBar).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.searchTvSeriesPopularTitle).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.searchTvSeriesAiringTodayTitle).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.searchTvSeriesOnTvTitle).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.searchTvSeriesTopRatedTitle).visibility = View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.popularTvSeriesSearch).visibility = View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.airingTodayTvSeriesSearch).visibility = View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.onTvTvSeriesSearch).visibility = View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.topRatedTvSeriesSearch).visibility = View.VISIBLE
            }
            // Only the keyboard's search action is handled. Any other editor action returns false,
            // which leaves it to the default handling.
            rootView.findViewById<EditText>(R.id.searchTvSeriesEditText).setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    var handled = false
                    // Starting a search hides every category row and title and shows the spinner.
                    // The category rows are not shown again by this listener.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        rootView.findViewById<ProgressBar>(R.id.searchTvSeriesProgressBar).visibility = View.VISIBLE
                        rootView.findViewById<TextView>(R.id.searchTvSeriesPopularTitle).visibility = View.GONE
                        rootView.findViewById<TextView>(R.id.searchTvSeriesAiringTodayTitle).visibility = View.GONE
                        rootView.findViewById<TextView>(R.id.searchTvSeriesOnTvTitle).visibility = View.GONE
                        rootView.findViewById<TextView>(R.id.searchTvSeriesTopRatedTitle).visibility = View.GONE
                        rootView.findViewById<RecyclerView>(R.id.popularTvSeriesSearch).visibility = View.GONE
                        rootView.findViewById<RecyclerView>(R.id.airingTodayTvSeriesSearch).visibility = View.GONE
                        rootView.findViewById<RecyclerView>(R.id.onTvTvSeriesSearch).visibility = View.GONE
                        rootView.findViewById<RecyclerView>(R.id.topRatedTvSeriesSearch).visibility = View.GONE
                        val textView = rootView.findViewById<EditText>(R.id.searchTvSeriesEditText).text
                        val query = textView.toString()

                        // Observers on the previous search's LiveData are detached before it is
                        // dropped, so a late value from an earlier query cannot overwrite this
                        // query's results.
                        mTvSeriesModel.seasons?.removeObservers(this@SearchByTvSeriesFragment)
                        mTvSeriesModel.seasons = null
                        val currentContext = context!!
                        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(currentContext)
                        // The API key is read from default shared preferences, under a key name
                        // taken from string resources, and falls back to an empty string when none
                        // is stored.
                        val apiKey = prefs.getString(currentContext.getString(R.string.tmdb_api_key), "")
                        // Uri.Builder encodes the user's text as the query parameter, so spaces or
                        // symbols in the search term do not break the URL.
                        val searchUri: Uri = Uri.parse("https://api.themoviedb.org/3/search/tv").buildUpon()
                            .appendQueryParameter("api_key", apiKey)
                            .appendQueryParameter("query", query)
                            .appendQueryParameter("language", "en-US")
                            .build()
                        // If the URI cannot be turned into a URL, the stack trace is printed and
                        // url1 is null. That null is still passed to the loader below.
                        val url1: URL? =
                            searchUri
                                .toString()
                                .let {
                                    try {
                                        URL(it)
                                    } catch (e: MalformedURLException) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                        // seasons was just set to null above, so this branch runs on every search.
                        // It creates a new LiveData and starts the request in the view model's
                        // scope, so the request is not tied to the fragment's lifecycle.
                        if (mTvSeriesModel.seasons == null) {
                            mTvSeriesModel.seasons =
                                MutableLiveData<List<TvSeriesSummary>>()

                            mTvSeriesModel.viewModelScope.launch {
                                getTvSeriesContinuation(
                                    mTvSeriesModel,
                                    url1
                                )
                            }
                        }
                        // Observing after the launch still catches the result, because LiveData
                        // hands its latest value to a newly added observer. The fragment is the
                        // lifecycle owner, so updates stop when it is destroyed.
                        mTvSeriesModel.seasons?.observe(this@SearchByTvSeriesFragment, Observer{
                                searchedResultList ->
                            var resultNumText: String?
                            rootView.findViewById<ProgressBar>(R.id.searchTvSeriesProgressBar).visibility = View.GONE
                            rootView.findViewById<RecyclerView>(R.id.searchResultTvSeriesListView).visibility = View.VISIBLE
                            rootView.findViewById<TextView>(R.id.resultNumTextViewTvSeries).visibility = View.VISIBLE
                            // A null or empty result makes the grid INVISIBLE, not GONE, so it
                            // keeps its layout space while the count text shows the no-result
                            // string.
                            if (searchedResultList != null && searchedResultList.isNotEmpty()) {
                                searchedResultTvSeriesAdapter.items = searchedResultList
                                searchedResultTvSeriesAdapter.notifyDataSetChanged()
                                rootView.findViewById<RecyclerView>(R.id.searchResultTvSeriesListView).visibility = View.VISIBLE
                                // The count is the list size, a space, and a singular or plural
                                // word. For example, 1 item gives "1 " plus the result string, and
                                // 7 items give "7 " plus the results string.
                                resultNumText = searchedResultList.size.toString() + " "
                                resultNumText += if (searchedResultList.size > 1) {
                                    getString(R.string.results)
                                } else {
                                    getString(R.string.result)
                                }
                            } else {
                                rootView.findViewById<RecyclerView>(R.id.searchResultTvSeriesListView).visibility = View.INVISIBLE
                                resultNumText = getString(R.string.no_result)
                            }
                            rootView.findViewById<TextView>(R.id.resultNumTextViewTvSeries).text = resultNumText
                        })
                        // The keyboard is hidden through the edit text's window token after the
                        // observer is registered, and the action is reported as handled.
                        val inputManager = rootView.findViewById<EditText>(R.id.searchTvSeriesEditText).context.
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(rootView.findViewById<EditText>(R.id.searchTvSeriesEditText).windowToken, 0)
                        handled = true
                    }
                    return handled
                }
            })
        }
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it survives configuration changes together
        // with its seasons LiveData.
        mTvSeriesModel = ViewModelProvider(this).get(NetworkViewModel::class.java)
        tvSeriesDatabase = TvSeriesDatabase.getInstance(requireContext())
    }
    /**
     * @param currentTvSeriesList The Tv Series list to check against the database.
     * @param key 0: popularTvSeries; 1: airingTodayTvSeries; 2: onTvTvSeries; 3: topRatedTvSeries.
     */
    private suspend fun checkIfTvSeriesIsInDatabase(currentTvSeriesList: ArrayList<TvSeriesSummary>, key: Int)
    {
        // All database lookups run on the IO dispatcher, and control returns to the main thread
        // only to update the adapter. Because the function suspends until both are done, callers
        // can rely on the adapter being updated when it returns.
        withContext(Dispatchers.IO) {
            // The flags match currentTvSeriesList index by index. For example, a list of three
            // series where only the second has a stored record gives [false, true, false].
            val inDatabaseList = ArrayList<Boolean>()
            for (s in currentTvSeriesList) {
                val dbQuery: TvSeriesDetail? = withContext(Dispatchers.IO) {
                    // The lookup uses the series id. A non-null TvSeriesDetail means a local
                    // record exists for that id.
                    SeriesDatabaseLoader(this@SearchByTvSeriesFragment, s.id, null).asSuspendBlock()(this)
                }
                inDatabaseList.add(dbQuery != null)
            }
            // Adapter fields and notifyDataSetChanged are changed on the main thread. Each
            // adapter's items now point to its own category list instead of the shared empty list
            // it started with.
            withContext(Dispatchers.Main) {
                // A key outside 0 to 3 matches no branch: the flags are computed and then
                // discarded, and no adapter changes.
                when (key) {
                    0 -> {
                        popularTvSeriesAdapter.inDatabaseFlags = inDatabaseList
                        popularTvSeriesAdapter.items = currentTvSeriesList
                        popularTvSeriesAdapter.notifyDataSetChanged()
                    }
                    1 -> {
                        airingTodayTvSeriesAdapter.inDatabaseFlags = inDatabaseList
                        airingTodayTvSeriesAdapter.items= currentTvSeriesList
                        airingTodayTvSeriesAdapter.notifyDataSetChanged()
                    }
                    2 -> {
                        // This adapter takes the same flag list, through a property named
                        // inDatabase.
                        onTvTvSeriesAdapter.inDatabase = inDatabaseList
                        onTvTvSeriesAdapter.items= currentTvSeriesList
                        onTvTvSeriesAdapter.notifyDataSetChanged()
                    }
                    3 -> {
                        topRatedTvSeriesAdapter.inDatabaseFlags = inDatabaseList
                        topRatedTvSeriesAdapter.items= currentTvSeriesList
                        topRatedTvSeriesAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
