/*
 * Shows a movie-browsing screen that, when a Wi-Fi, cellular or Ethernet network is active, loads
 * five pages each of four movie categories into horizontal lists and runs keyword searches into a
 * grid. onCreate obtains the view model and database before onCreateView builds the views.
 * onCreateView either shows an offline message, or wires the adapters, starts the category load in
 * the lifecycle scope and installs a keyboard search listener. The category load fetches all
 * twenty pages one after another. It then hands each list to checkIfMovieIsInDatabase, which
 * computes one flag per movie on the IO dispatcher and pushes list and flags into the matching
 * adapter on the main thread. Each search drops the view model's previous LiveData, starts
 * fetchMovieSearch in the view model scope and observes the new LiveData to fill the grid and a
 * result count.
 */
package app.tvseries.tasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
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
import app.adapters.MovieAdapter
import app.adapters.MovieListAdapter
import app.adapters.MovieListAdapter4
import app.adapters.MovieListAdapter5
import app.adapters.WriterListAdapter2
import app.data.MovieDetail
import app.model.MovieSummary
import app.network.loaders.MovieCollectionViewModel
import app.network.loaders.fetchMovieSearch
import com.briririx.allinfun.databases.MovieDatabase
import com.briririx.allinfun.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.asSuspendBlock
import java.net.MalformedURLException
import java.net.URL

class SearchByMovieFragment : Fragment() {
    /**
     * Assigned in onCreateView. The category coroutine and the search callbacks read this property
     * when they run instead of capturing a local, so they look up views in whichever layout was
     * inflated last.
     */
    private lateinit var rootView: View
    private lateinit var mMovieModel: MovieCollectionViewModel

    @JvmField var movieDatabase: MovieDatabase? = null

    /**
     * These four are assigned only in the connected branch of onCreateView.
     * checkIfMovieIsInDatabase writes to them and is only called from the coroutine started in
     * that same branch, so its reads come after assignment.
     */
    private lateinit var nowPlayingMoviesAdapter: WriterListAdapter2
    private lateinit var upcomingMoviesAdapter: MovieAdapter
    private lateinit var topRatedMoviesAdapter: MovieListAdapter
    private lateinit var popularMoviesAdapter: MovieListAdapter5

    /**
     * Builds a flag list parallel to movies, where flag i is true when MovieLoadTask returns a
     * non-null MovieDetail for movies[i].id. It then installs list and flags on the adapter picked
     * by category: 0 popular, 1 now playing, 2 upcoming, 3 top rated; any other value updates
     * nothing. It suspends until the adapter is refreshed, so callers awaiting it in sequence get
     * one category applied before the next starts.
     */
    private suspend fun checkIfMovieIsInDatabase(movies: ArrayList<MovieSummary>, category: Int) {
        return withContext(Dispatchers.IO) {
            var movie: MovieDetail?
            val booleanArray = ArrayList<Boolean>()
            // Lookups run one at a time in index order, which keeps booleanArray aligned with
            // movies. For example, three movies whose lookups return a detail, null and a detail
            // give [true, false, true]. An empty list yields empty flags and still refreshes the
            // adapter.
            for (index in movies.indices) {
                movie = withContext(Dispatchers.IO) {
                    // The loader is wrapped as a suspend block and invoked with this coroutine
                    // scope as receiver; only whether its result is null matters below.
                    val moviePayload = MovieLoadTask(this@SearchByMovieFragment, movies[index].id, null).asSuspendBlock()(this)
                    return@withContext moviePayload
                }
                movie?.let { booleanArray.add(true) } ?: booleanArray.add(false)
            }

            // Adapter fields and notifyDataSetChanged are touched on the main thread, hence the
            // switch back from IO before updating.
            withContext(Dispatchers.Main) {
                when (category) {
                    0 -> {
                        // Items and flags are both set before notifyDataSetChanged, so the refresh
                        // binds each row together with its matching flag.
                        popularMoviesAdapter.items = movies
                        popularMoviesAdapter.inDatabase = booleanArray
                        popularMoviesAdapter.notifyDataSetChanged()
                    }
                    1 -> {
                        nowPlayingMoviesAdapter.items = movies
                        nowPlayingMoviesAdapter.inDatabaseFlags = booleanArray
                        nowPlayingMoviesAdapter.notifyDataSetChanged()
                    }
                    2 -> {
                        upcomingMoviesAdapter.items = movies
                        upcomingMoviesAdapter.inDatabaseFlags = booleanArray
                        upcomingMoviesAdapter.notifyDataSetChanged()
                    }
                    3 -> {
                        topRatedMoviesAdapter.items = movies
                        topRatedMoviesAdapter.inDatabase = booleanArray
                        topRatedMoviesAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Connectivity is checked only here, at view creation, so the chosen layout stays until the
     * view is recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        rootView = inflater.inflate(R.layout.fragment_search_by_movie, container, false)

        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later the active network's capabilities are checked; earlier versions use
        // the deprecated network type. In both branches no active network gives false, and only
        // Wi-Fi, cellular or Ethernet counts as connected, so any other transport reads as
        // offline.
        val isConnected: Boolean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val activeNetwork = connectivityManager.activeNetwork
                    val activeNetworkInfo = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
                    activeNetworkInfo?.run {
                        when {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                            else -> false
                        }
                    }?: false
                } else {
                    @Suppress("DEPRECATION")
                    connectivityManager.activeNetworkInfo?.run {
                        when (type) {
                            ConnectivityManager.TYPE_WIFI -> true
                            ConnectivityManager.TYPE_MOBILE -> true
                            ConnectivityManager.TYPE_ETHERNET -> true
                            else -> false
                        }
                    }?: false
                }

        /*check if we got internet, if no internet display a textView*/

        if (!isConnected) {
            // Offline: only the message is shown, and no adapters, loaders or search listener are
            // set up for this view.
            val noInternetView = rootView.findViewById<TextView>(R.id.search_by_movie_no_internet_view)
            noInternetView.visibility = View.VISIBLE
            val scrollView = rootView.findViewById<NestedScrollView>(R.id.searchByMovieContainer)
            scrollView.visibility = View.GONE
            val progressBar = rootView.findViewById<ProgressBar>(R.id.searchMovieProgressBar)
            progressBar.visibility = View.GONE
        } else {

            // Online: the scroll container is shown, while the progress bar stays hidden until the
            // lists below are configured.
            val noInternetView = rootView.findViewById<TextView>(R.id.search_by_movie_no_internet_view)
            noInternetView.visibility = View.GONE
            val scrollView = rootView.findViewById<NestedScrollView>(R.id.searchByMovieContainer)
            scrollView.visibility = View.VISIBLE
            val progressBar = rootView.findViewById<ProgressBar>(R.id.searchMovieProgressBar)
            progressBar.visibility = View.GONE

            /*create empty arrayLists to pass to the adapter*/
            val searchResultList: ArrayList<MovieSummary> = ArrayList()
            // One empty list instance starts all four category adapters; each adapter later
            // receives its own fetched list in checkIfMovieIsInDatabase.
            val categoryMovies: ArrayList<MovieSummary> = ArrayList()

            /*create adapters for results */
            /*for search results*/
            val searchResultAdapter = MovieListAdapter4(context, searchResultList)
            popularMoviesAdapter = MovieListAdapter5(context, categoryMovies)
            nowPlayingMoviesAdapter = WriterListAdapter2(context, categoryMovies)
            upcomingMoviesAdapter = MovieAdapter(context, categoryMovies)
            topRatedMoviesAdapter = MovieListAdapter(context, categoryMovies)


            // The smallest screen width does not change with rotation, so the grid's column count
            // is the same in both orientations. Above 600 dp it uses 5 columns, otherwise 3;
            // exactly 600 dp gets 3.
            val screenWidthInDp = resources.configuration.smallestScreenWidthDp

            /*create layoutManager for each list:
            * a grid for the search results, a horizontal list for each category*/
            val movieLayoutManager: GridLayoutManager = if (screenWidthInDp > 600) GridLayoutManager(activity, 5) else GridLayoutManager(activity, 3)
            val nowPlayingLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val upcomingLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val popularSearchLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val topRatedLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            /*find the recycler view and show the adapter*/
            val searchResultListView: RecyclerView = rootView.findViewById(R.id.searchResultMovieListView)
            searchResultListView.layoutManager = movieLayoutManager
            searchResultListView.adapter = searchResultAdapter
            // Nested scrolling is turned off so the grid scrolls with the enclosing
            // NestedScrollView rather than on its own.
            searchResultListView.isNestedScrollingEnabled = false
            searchResultListView.setHasFixedSize(true)
            // Every list, title and the result count start hidden and are revealed only when their
            // data arrives, leaving the progress bar as the only loading content.
            searchResultListView.visibility = View.GONE

            val popularMovies: RecyclerView = rootView.findViewById(R.id.popularMoviesSearch)
            popularMovies.layoutManager = popularSearchLayoutManager
            popularMovies.adapter = popularMoviesAdapter
            popularMovies.setHasFixedSize(true)
            popularMovies.visibility = View.GONE

            val nowPlayingMovies: RecyclerView = rootView.findViewById(R.id.nowPlayingMoviesSearch)
            nowPlayingMovies.layoutManager = nowPlayingLayoutManager
            nowPlayingMovies.adapter = nowPlayingMoviesAdapter
            nowPlayingMovies.setHasFixedSize(true)
            nowPlayingMovies.visibility = View.GONE

            val upcomingMovies: RecyclerView = rootView.findViewById(R.id.upcomingMoviesSearch)
            upcomingMovies.layoutManager = upcomingLayoutManager
            upcomingMovies.adapter = upcomingMoviesAdapter
            upcomingMovies.setHasFixedSize(true)
            upcomingMovies.visibility = View.GONE

            val topRatedMovies: RecyclerView = rootView.findViewById(R.id.topRatedMoviesSearch)
            topRatedMovies.layoutManager = topRatedLayoutManager
            topRatedMovies.adapter = topRatedMoviesAdapter
            topRatedMovies.setHasFixedSize(true)
            topRatedMovies.visibility = View.GONE

            rootView.findViewById<TextView>(R.id.searchMoviePopularTitle).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.searchMovieNowPlayingTitle).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.searchMovieUpcomingTitle).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.searchMovieTopRatedTitle).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.resultNumTextView).visibility = View.GONE

            /*start the progressbar while loading*/
            val movieProgressBar = rootView.findViewById<ProgressBar>(R.id.searchMovieProgressBar)
            movieProgressBar.visibility = View.VISIBLE

            // Runs on the main dispatcher in the fragment's lifecycle scope, so it is cancelled
            // when the fragment is destroyed. Each loader call hops to IO and resumes here, so the
            // lists are only appended on this one thread.
            lifecycleScope.launch(Dispatchers.Main) {

                /*create the array to hold the result*/
                val fetchedPopularMovies: ArrayList<MovieSummary> = ArrayList()
                val fetchedNowPlayingMovies: ArrayList<MovieSummary> = ArrayList()
                val fetchedUpcomingMovies: ArrayList<MovieSummary> = ArrayList()
                val fetchedTopRatedMovies: ArrayList<MovieSummary> = ArrayList()

                /*fetch data on the background thread without blocking the main Thread*/
                /*fetch 5 pages for each category*/
                    (1..5).forEach {
                        // Pages are requested as the strings "1" to "5". For each page the four
                        // loaders run in turn, each awaited before the next, so twenty sequential
                        // requests finish before anything is shown, and each list holds its pages
                        // in order.
                        val page = "$it"
                        fetchedPopularMovies.addAll(withContext(Dispatchers.IO) {
                            return@withContext app.tvseries.tasks.PopularMoviesLoader(this@SearchByMovieFragment, page, null).asSuspendBlock()(this)
                        })

                        fetchedNowPlayingMovies.addAll(withContext(Dispatchers.IO) {
                            return@withContext NowPlayingMoviesFetcher(this@SearchByMovieFragment, page, null).asSuspendBlock()(this)
                        })

                        fetchedUpcomingMovies.addAll(withContext(Dispatchers.IO) {
                            return@withContext UpcomingMoviesLoadTask(this@SearchByMovieFragment, page, null).asSuspendBlock()(this)
                        })

                        fetchedTopRatedMovies.addAll(withContext(Dispatchers.IO) {
                            return@withContext TopRatedMoviesLoader(this@SearchByMovieFragment, page, null).asSuspendBlock()(this)
                        })
                    }
                /*pass the data to our method to process the data*/
                checkIfMovieIsInDatabase(fetchedPopularMovies, 0)
                // Each call suspends until its adapter is updated, so categories are filled in the
                // order popular, now playing, upcoming, top rated.
                checkIfMovieIsInDatabase(fetchedNowPlayingMovies, 1)
                checkIfMovieIsInDatabase(fetchedUpcomingMovies, 2)
                checkIfMovieIsInDatabase(fetchedTopRatedMovies, 3)

                /*show the data and hide the progressbar now that we got it*/
                rootView.findViewById<ProgressBar>(R.id.searchMovieProgressBar).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.searchMoviePopularTitle).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.searchMovieNowPlayingTitle).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.searchMovieUpcomingTitle).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.searchMovieTopRatedTitle).visibility = View.VISIBLE

                rootView.findViewById<RecyclerView>(R.id.popularMoviesSearch).visibility = View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.nowPlayingMoviesSearch).visibility = View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.upcomingMoviesSearch).visibility = View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.topRatedMoviesSearch).visibility = View.VISIBLE
            }

            /*gestion of the search actions when the user hit search in the keyboard*/
            rootView.findViewById<EditText>(R.id.searchMovieEditText)
                    .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                // Handles only the keyboard search action. Returning true consumes it, while false
                // for any other action leaves the EditText's default handling in place.
                override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    /*check if the sent event is a search*/
                    return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        /*set visibility of views, to loading view*/
                        rootView.findViewById<ProgressBar>(R.id.searchMovieProgressBar).visibility = View.VISIBLE
                        rootView.findViewById<TextView>(R.id.searchMoviePopularTitle).visibility = View.GONE
                        rootView.findViewById<TextView>(R.id.searchMovieNowPlayingTitle).visibility = View.GONE
                        rootView.findViewById<TextView>(R.id.searchMovieUpcomingTitle).visibility = View.GONE
                        rootView.findViewById<TextView>(R.id.searchMovieTopRatedTitle).visibility = View.GONE

                        rootView.findViewById<RecyclerView>(R.id.popularMoviesSearch).visibility = View.GONE
                        rootView.findViewById<RecyclerView>(R.id.nowPlayingMoviesSearch).visibility = View.GONE
                        rootView.findViewById<RecyclerView>(R.id.upcomingMoviesSearch).visibility = View.GONE
                        rootView.findViewById<RecyclerView>(R.id.topRatedMoviesSearch).visibility = View.GONE

                        /*get key word*/
                        val searchText = rootView.findViewById<EditText>(R.id.searchMovieEditText)
                        // The text is sent as typed; appendQueryParameter below encodes it for the
                        // URL.
                        val searchTextString = searchText.text.toString()

                        /*drop the previous search results*/
                        val movieModel = mMovieModel
                        // Detaching observers before dropping the old LiveData means values posted
                        // to it no longer reach this screen. Clearing the field lets the null
                        // check further down create fresh LiveData, so every search starts its own
                        // fetch.
                        movieModel.searchResults?.removeObservers(this@SearchByMovieFragment)
                        movieModel.searchResults = null

                        /*build the search URL Endpoint*/
                        val currentContext = context!!
                        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(currentContext)
                        // The API key is read from default shared preferences under the key named
                        // by the tmdb_api_key string resource; query and language are added as
                        // encoded parameters.
                        val searchUri = Uri.parse("https://api.themoviedb.org/3/search/movie").buildUpon()
                                .appendQueryParameter("api_key", sharedPreferences.getString(currentContext.getString(R.string.tmdb_api_key), ""))
                                .appendQueryParameter("query", searchTextString)
                                .appendQueryParameter("language", "en-US")
                                .build()
                        // A malformed URL is logged and leaves searchURL null, and that null is
                        // still passed to fetchMovieSearch.
                        val searchURL: URL? = try {
                            URL(searchUri.toString())
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                            null
                        }

                        /*send the new fetch task with the new search URL*/
                        if (movieModel.searchResults == null) {
                            movieModel.searchResults = MutableLiveData()
                            // The fetch runs in the view model's scope, so it is tied to the view
                            // model rather than this view and is cancelled only when the view
                            // model is cleared.
                            movieModel.viewModelScope.launch {
                                fetchMovieSearch(movieModel, searchURL)
                            }
                        }

                        // The fragment itself is the lifecycle owner. LiveData delivers only while
                        // it is at least started, and a value set before observing is delivered on
                        // subscription.
                        movieModel.searchResults?.observe(this@SearchByMovieFragment, object : Observer<List<MovieSummary>?> {
                            override fun onChanged(searchResult: List<MovieSummary>?) {
                                // Any delivery ends loading, even a null or empty one: the
                                // progress bar is hidden and the grid and count are shown.
                                rootView.findViewById<ProgressBar>(R.id.searchMovieProgressBar).visibility = View.GONE
                                rootView.findViewById<RecyclerView>(R.id.searchResultMovieListView).visibility = View.VISIBLE
                                rootView.findViewById<TextView>(R.id.resultNumTextView).visibility = View.VISIBLE
                                if (searchResult != null && searchResult.isNotEmpty()) {
                                    searchResultAdapter.items = searchResult
                                    searchResultAdapter.notifyDataSetChanged()
                                    rootView.findViewById<RecyclerView>(R.id.searchResultMovieListView).visibility = View.VISIBLE
                                    // The count is the size plus a plural or singular string. For
                                    // example, 7 results give "7 " followed by the results string,
                                    // while exactly 1 uses the result string.
                                    val resultNum = searchResult.size.toString() + " " + if (searchResult.size > 1) {
                                        getString(R.string.results)
                                    } else getString(R.string.result)
                                    rootView.findViewById<TextView>(R.id.resultNumTextView).text = resultNum
                                } else {
                                    // INVISIBLE rather than GONE keeps the grid's space in the
                                    // layout while the no-result text is shown.
                                    rootView.findViewById<RecyclerView>(R.id.searchResultMovieListView).visibility = View.INVISIBLE
                                    val resultNum = getString(R.string.no_result)
                                    rootView.findViewById<TextView>(R.id.resultNumTextView).text = resultNum
                                }
                            }
                        })

                        /*close the keyboard*/
                        val imm = searchText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // The search field's window token identifies the window whose soft
                        // keyboard is closed.
                        imm.hideSoftInputFromWindow(searchText.windowToken, 0)
                        true
                    } else {
                        false
                    }
                }
            })
            /*end of the gestion of the search actions when the user hit search in the keyboard*/
        }
        // The same inflated view is returned whether online or offline.
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Runs before onCreateView, so mMovieModel and movieDatabase are set before any view code
     * reads them. ViewModelProvider(this) scopes the view model to this fragment, so the same
     * instance, with its searchResults, survives configuration changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMovieModel = ViewModelProvider(this).get(MovieCollectionViewModel::class.java)
        /*get the database*/
        movieDatabase = MovieDatabase.getInstance(requireContext())
    }
}
