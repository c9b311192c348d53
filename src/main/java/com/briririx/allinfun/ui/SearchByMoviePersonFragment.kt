/*
 * Builds a screen for searching people, backed by a remote movie API and two local databases. On
 * view creation it checks connectivity; offline, it shows only a message, and online, it wires a
 * result grid plus four horizontal lists. A coroutine fills the four lists with eight pages of
 * popular people. Each list is tagged with whether each person is already stored locally, then
 * handed to that list's adapter. Typing a query and pressing the keyboard's search action swaps
 * the lists for results loaded through the view model's LiveData. onCreate must run first because
 * it sets the view model and databases that later code uses.
 */
package com.briririx.allinfun.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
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
import app.adapters.CrewGridAdapter
import app.adapters.CrewListAdapter
import app.adapters.MoviePersonListAdapter
import app.adapters.PeopleAdapter
import app.adapters.WriterListAdapter
import com.briririx.allinfun.databases.MovieDatabase
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R
import app.model.PersonSummary
import app.network.tmdb.TmdbApi
import app.network.loaders.TvSeriesEpisodesViewModel
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SearchByMoviePersonFragment : Fragment() {

    /**
     * Each lateinit field is assigned before first use only on the paths shown: the view model and
     * databases in onCreate, the adapters only in the connected branch of onCreateView.
     */
    private lateinit var rootView: View
    private lateinit var mMoviePersonModel: TvSeriesEpisodesViewModel
    /**
     * The four popular adapters are fields, not locals, because checkIfPersonIsInDatabase replaces
     * their data later from a coroutine.
     */
    private lateinit var popularPeopleAdapter1: PeopleAdapter
    private lateinit var popularPeopleAdapter2: CrewListAdapter
    private lateinit var popularPeopleAdapter3: CrewGridAdapter
    private lateinit var popularPeopleAdapter4: WriterListAdapter
    private lateinit var movieDatabase: MovieDatabase
    private lateinit var tvSeriesDatabase: TvSeriesDatabase

    /**
     * Returns the same inflated root whether or not a network is found; only the connected branch
     * creates adapters, starts loading and installs the search listener.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        PreferenceManager.getDefaultSharedPreferences(context)
        rootView = inflater.inflate(R.layout.fragment_search_by_movie_person, container, false)

        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean
        // On API 23 and later the active network's capabilities are checked; older versions fall
        // back to the network type. Only Wi-Fi, cellular or Ethernet count as connected, so any
        // other transport shows the offline message.
        isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = cm.activeNetwork
            if (nw == null) false else {
                val actNw = cm.getNetworkCapabilities(nw)
                actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || actNw.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ))
            }
        } else {
            val locNw = cm.activeNetworkInfo
            locNw != null && (locNw.type == ConnectivityManager.TYPE_MOBILE || locNw.type == ConnectivityManager.TYPE_WIFI || locNw.type == ConnectivityManager.TYPE_ETHERNET)
        }
        // Offline path: nothing below is set up, so the popular lists never load and the search
        // field gets no listener for this view.
        if (!isConnected) {
            rootView.findViewById<TextView>(R.id.search_by_movie_person_no_internet_view).visibility =
                View.VISIBLE
            rootView.findViewById<NestedScrollView>(R.id.searchByMoviePersonContainer).visibility =
                View.GONE
            rootView.findViewById<ProgressBar>(R.id.searchPersonProgressBar).visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.search_by_movie_person_no_internet_view).visibility =
                View.GONE
            rootView.findViewById<NestedScrollView>(R.id.searchByMoviePersonContainer).visibility =
                View.VISIBLE
            rootView.findViewById<ProgressBar>(R.id.searchPersonProgressBar).visibility = View.GONE
            // All four popular adapters start on the same empty list; each gets its own list later
            // in checkIfPersonIsInDatabase.
            val moviePersons = ArrayList<PersonSummary>()
            val popularPersons1 = ArrayList<PersonSummary>()

            val adapterMovie = MoviePersonListAdapter(context, moviePersons)
            popularPeopleAdapter1 = PeopleAdapter(context, popularPersons1)
            popularPeopleAdapter2 = CrewListAdapter(context, popularPersons1)
            popularPeopleAdapter3 = CrewGridAdapter(context, popularPersons1)
            popularPeopleAdapter4 = WriterListAdapter(context, popularPersons1)

            val layoutManagerPopular1 = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val layoutManagerPopular2 = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val layoutManagerPopular3 = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val layoutManagerPopular4 = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The threshold is strictly greater than 600 dp: a smallest width of 600 gets 3
            // columns, 720 gets 5.
            val display = resources.configuration.smallestScreenWidthDp
            val layoutManagerMovie1 = if (display > 600) {
                GridLayoutManager(activity, 5)
            } else {
                GridLayoutManager(activity, 3)
            }

            rootView.findViewById<RecyclerView>(R.id.searchResultMoviePersonListView).layoutManager =
                layoutManagerMovie1
            rootView.findViewById<RecyclerView>(R.id.searchResultMoviePersonListView).adapter =
                adapterMovie
            // Disabling nested scrolling lets the grid scroll together with the enclosing
            // NestedScrollView instead of on its own.
            rootView.findViewById<RecyclerView>(R.id.searchResultMoviePersonListView).isNestedScrollingEnabled =
                false
            rootView.findViewById<RecyclerView>(R.id.searchResultMoviePersonListView).setHasFixedSize(
                true
            )

            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch1).layoutManager =
                layoutManagerPopular1
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch1).adapter =
                popularPeopleAdapter1
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch1).setHasFixedSize(true)
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch2).layoutManager =
                layoutManagerPopular2
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch2).adapter =
                popularPeopleAdapter2
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch2).setHasFixedSize(true)
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch3).layoutManager =
                layoutManagerPopular3
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch3).adapter =
                popularPeopleAdapter3
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch3).setHasFixedSize(true)
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch4).layoutManager =
                layoutManagerPopular4
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch4).adapter =
                popularPeopleAdapter4
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch4).setHasFixedSize(true)

            // Every list, title and result view starts hidden so that only the progress bar shows
            // until the popular data arrives.
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch1).visibility =
                View.GONE
            rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle1).visibility =
                View.GONE
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch2).visibility =
                View.GONE
            rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle2).visibility =
                View.GONE
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch3).visibility =
                View.GONE
            rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle3).visibility =
                View.GONE
            rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch4).visibility =
                View.GONE
            rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle4).visibility =
                View.GONE
            rootView.findViewById<RecyclerView>(R.id.searchResultMoviePersonListView).visibility =
                View.GONE
            rootView.findViewById<TextView>(R.id.resultNumTextViewPerson).visibility = View.GONE


            rootView.findViewById<ProgressBar>(R.id.searchPersonProgressBar).visibility =
                View.VISIBLE
            // Runs on the main thread in the fragment's lifecycle scope; each fetch and database
            // check suspends and switches threads internally, so the pages load one after another
            // without blocking the UI.
            lifecycleScope.launch(Dispatchers.Main) {

                val popularPer1 = ArrayList<PersonSummary>()
                val popularPer2 = ArrayList<PersonSummary>()
                val popularPer3 = ArrayList<PersonSummary>()
                val popularPer4 = ArrayList<PersonSummary>()
                val groupSize = 2

                // Pages 1 to 8 of popular people, two pages per list
                for ((index, char1) in "12345678".withIndex()) {
                    // Integer division maps two loop indices to each list: indices 0 and 1 (pages
                    // "1" and "2") go to popularPer1, and index 5 (page "6") gives 5 / 2 = 2, so
                    // it goes to popularPer3.
                    val popularPersons = when (index / groupSize) {
                        0 -> popularPer1
                        1 -> popularPer2
                        2 -> popularPer3
                        else -> popularPer4
                    }
                    // A failed page adds nothing, because getPopularPeople returns an empty list
                    // on any error, so a list may end up shorter or empty.
                    popularPersons.addAll(getPopularPeople(char1.toString()))
                }
                // The four calls run in sequence; each one finishes its database lookups and
                // adapter update before the next one starts.
                checkIfPersonIsInDatabase(popularPer1, 1)
                checkIfPersonIsInDatabase(popularPer2, 2)
                checkIfPersonIsInDatabase(popularPer3, 3)
                checkIfPersonIsInDatabase(popularPer4, 4)

                // The lists and titles are shown only after all four adapters are updated, and
                // they are shown even when a list is empty.
                rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch1).visibility =
                    View.VISIBLE
                rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle1).visibility =
                    View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch2).visibility =
                    View.VISIBLE
                rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle2).visibility =
                    View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch3).visibility =
                    View.VISIBLE
                rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle3).visibility =
                    View.VISIBLE
                rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch4).visibility =
                    View.VISIBLE
                rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle4).visibility =
                    View.VISIBLE
                rootView.findViewById<ProgressBar>(R.id.searchPersonProgressBar).visibility =
                    View.GONE
            }



            // The listener returns true only for the search action; any other editor action
            // returns false and is left to default handling.
            rootView.findViewById<EditText>(R.id.searchMoviePersonEditText)
                .setOnEditorActionListener { _, actionId, _ ->
                    var handled = false
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Starting a search hides the popular lists and any earlier result; no
                        // code on this screen shows the popular lists again.
                        rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch1).visibility =
                            View.GONE
                        rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle1).visibility =
                            View.GONE
                        rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch2).visibility =
                            View.GONE
                        rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle2).visibility =
                            View.GONE
                        rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch3).visibility =
                            View.GONE
                        rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle3).visibility =
                            View.GONE
                        rootView.findViewById<RecyclerView>(R.id.popularMoviePeopleSearch4).visibility =
                            View.GONE
                        rootView.findViewById<TextView>(R.id.searchMoviePersonPopularTitle4).visibility =
                            View.GONE
                        rootView.findViewById<RecyclerView>(R.id.searchResultMoviePersonListView).visibility =
                            View.GONE
                        rootView.findViewById<TextView>(R.id.resultNumTextViewPerson).visibility =
                            View.GONE
                        rootView.findViewById<ProgressBar>(R.id.searchPersonProgressBar).visibility =
                            View.VISIBLE

                        val search = rootView.findViewById<EditText>(R.id.searchMoviePersonEditText)
                        val query = search.text.toString()
                        // Detaching the old LiveData's observers and dropping it means a new
                        // LiveData is created below for every search, so a previous search's late
                        // result cannot reach this observer.
                        mMoviePersonModel.moviePersons?.removeObservers(viewLifecycleOwner)
                        mMoviePersonModel.moviePersons = null
                        val currentContext = context!!
                        val preferences = PreferenceManager.getDefaultSharedPreferences(currentContext)
                        // The API key is read from preferences under the key named by a string
                        // resource, defaulting to empty. The Uri builder encodes the user's query,
                        // and the language is fixed to en-US.
                        val uri = Uri.parse("https://api.themoviedb.org/3/search/person").buildUpon()
                            .appendQueryParameter(
                                "api_key",
                                preferences.getString(currentContext.getString(R.string.tmdb_api_key), "")
                            )
                            .appendQueryParameter("query", query)
                            .appendQueryParameter("language", "en-US")
                            .build()
                        // A malformed URL is only logged, so url becomes null and is still passed
                        // to loadPersons.
                        val url: URL? = try {
                            URL(uri.toString())
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                            null
                        }
                        // A new LiveData is attached before the load starts, so the observer
                        // registered below is already in place when the view model's scope
                        // delivers the value.
                        if (mMoviePersonModel.moviePersons == null) {
                            mMoviePersonModel.moviePersons = MutableLiveData()
                            mMoviePersonModel.viewModelScope.launch {
                                mMoviePersonModel.loadPersons(url)
                            }
                        }
                        // Observes the LiveData for this search, using the fragment's view as
                        // lifecycle owner. The callback also hides the progress bar, so the bar
                        // stays visible until the load posts a value.
                        mMoviePersonModel.moviePersons?.observe(viewLifecycleOwner, Observer { persons ->
                            rootView.findViewById<RecyclerView>(R.id.searchResultMoviePersonListView).visibility =
                                View.VISIBLE
                            rootView.findViewById<TextView>(R.id.resultNumTextViewPerson).visibility =
                                View.VISIBLE
                            rootView.findViewById<ProgressBar>(R.id.searchPersonProgressBar).visibility =
                                View.GONE
                            val text: String
                            // Both null and empty results take this branch. INVISIBLE keeps the
                            // grid's space in the layout while the "no result" text is shown.
                            if (persons == null || persons.isEmpty()) {
                                rootView.findViewById<RecyclerView>(R.id.searchResultMoviePersonListView).visibility =
                                    View.INVISIBLE
                                text = getString(R.string.no_result)
                            } else {
                                // The adapter's list is replaced rather than appended to, so each
                                // search shows only its own results.
                                adapterMovie.persons = persons
                                adapterMovie.notifyDataSetChanged()
                                rootView.findViewById<RecyclerView>(R.id.searchResultMoviePersonListView).visibility =
                                    View.VISIBLE
                                // Singular vs plural: one person gives "1 " plus the result
                                // string, three give "3 " plus the results string; zero never
                                // reaches here.
                                val resId = if (persons.size > 1) R.string.results else R.string.result
                                text = persons.size.toString() + " " + getString(resId)
                            }
                            rootView.findViewById<TextView>(R.id.resultNumTextViewPerson).text =
                                text
                        })
                        // Hide the keyboard
                        val editText = rootView.findViewById<EditText>(R.id.searchMoviePersonEditText)
                        // The keyboard is closed through the edit text's window token once the
                        // search has been started.
                        val imm =
                            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(editText.windowToken, 0)
                        handled = true
                    }
                    handled
                }
        }
        return rootView
    }

    /**
     * Runs off the main thread. query is the page number, passed to TmdbApi.popularPersonUrl with
     * the context. Each entry of the "results" array becomes a PersonSummary of id, profile path
     * and name, read with optString. Any exception returns an empty list instead of failing the
     * caller; this covers network, JSON, a missing results array (optJSONArray gives null, then
     * length() throws) or a detached fragment making requireContext throw.
     */
    private suspend fun getPopularPeople(query: String): ArrayList<PersonSummary> {
        return withContext(Dispatchers.Default) {
            try {
                val mUrl = TmdbApi.fetchBody(TmdbApi.popularPersonUrl(query, requireContext()))
                val jsonResponse = JSONObject(mUrl)
                val results = ArrayList<PersonSummary>()
                val personArray = jsonResponse.optJSONArray("results")
                for (j in 0 until personArray.length()) {
                    val person = personArray.optJSONObject(j)
                    val persId = person.optString("id")
                    val persPhoto = person.optString("profile_path")
                    val persName = person.optString("name")
                    results.add(PersonSummary(persId, persPhoto, persName))
                }
                results
            } catch (ignored: Exception) {
                ArrayList<PersonSummary>()
            }
        }
    }

    /**
     * Looks the person up in the local movie database on a background dispatcher; the caller
     * treats a null result as not stored.
     */
    private suspend fun loadMoviePerson(personId: String) = withContext(Dispatchers.Default) {
        movieDatabase.moviePersonDao().getPerson(personId)
    }

    /**
     * Same lookup against the local TV series database, used only when the movie lookup finds
     * nothing.
     */
    private suspend fun loadTvSeriesPerson(personId: String) = withContext(Dispatchers.Default) {
        tvSeriesDatabase.tvSeriesPersonDao().getPerson(personId)
    }

    /**
     * Builds a Boolean list parallel to persons, with the same size and order, then updates the
     * adapter chosen by listNum. Example: persons A, B, C where A is in the movie database, B only
     * in the TV series database and C in neither give true, true, false. B costs two lookups and A
     * only one.
     */
    private suspend fun checkIfPersonIsInDatabase(persons: ArrayList<PersonSummary>, listNum: Int) =
        withContext(Dispatchers.Default) {
            val isInDatabaseList = ArrayList<Boolean>()

            for (person in persons) {
                val movieMember = loadMoviePerson(person.id)
                if (movieMember != null) {
                    isInDatabaseList.add(true)
                    continue
                } else {
                    val tvSeriesMember = loadTvSeriesPerson(person.id)
                    if (tvSeriesMember != null) {
                        isInDatabaseList.add(true)
                    } else {
                        isInDatabaseList.add(false)
                    }
                }
            }

            // Adapter data and notifications are changed on the main thread. listNum 2, 3 and 4
            // pick those adapters, and any other value, including 1, goes to the first adapter
            // through updateData.
            withContext(Dispatchers.Main) {
                when (listNum) {
                    2 -> {
                        popularPeopleAdapter2.persons = persons
                        popularPeopleAdapter2.isInDatabaseList = isInDatabaseList
                        popularPeopleAdapter2.notifyDataSetChanged()
                    }
                    3 -> {
                        popularPeopleAdapter3.persons = persons
                        popularPeopleAdapter3.isInDatabaseList = isInDatabaseList
                        popularPeopleAdapter3.notifyDataSetChanged()
                    }
                    4 -> {
                        // The fourth adapter takes its list through a property named writers
                        // rather than persons.
                        popularPeopleAdapter4.writers = persons
                        popularPeopleAdapter4.isInDatabaseList = isInDatabaseList
                        popularPeopleAdapter4.notifyDataSetChanged()
                    }
                    else -> {
                        popularPeopleAdapter1.updateData(persons, isInDatabaseList)
                    }
                }
            }
        }


    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
     * recreation and keeps an in-flight search. Both database instances come from getInstance with
     * the fragment's context before onCreateView needs them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMoviePersonModel =
            ViewModelProvider(this)[TvSeriesEpisodesViewModel::class.java]
        movieDatabase = MovieDatabase.getInstance(requireContext())
        tvSeriesDatabase = TvSeriesDatabase.getInstance(requireContext())
    }
}
