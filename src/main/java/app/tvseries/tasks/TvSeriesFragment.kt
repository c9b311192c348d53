/*
 * Shows three horizontal lists (series, actors, and directors/writers) and keeps the filter, sort,
 * search and collapse state in public fields that TvSeriesClickListener and the companion
 * functions read and write. onCreate restores the saved sort order. onCreateView then wires each
 * button to a TvSeriesClickListener type code, builds the adapters and starts observing the
 * view-model lists. The companion functions narrow the full item lists, either by normalized
 * substring search or by watched, ended and genre flags, and hand the result to the matching
 * adapter along with a count label. Long clicks and name selections open a delete dialog whose
 * confirm button runs AskOptionListener.
 */
package app.tvseries.tasks

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import unnamed.TvSeriesCastListObserver
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PersonListAdapter
import app.adapters.PersonListAdapter3
import app.adapters.TvSeriesListAdapter3
import app.data.CastMember
import app.data.TvSeriesDetail
import app.network.loaders.TvSeriesActorsViewModel
import app.network.loaders.TvSeriesCrewViewModel
import app.network.loaders.TvSeriesListViewModel
import com.briririx.allinfun.databases.MovieDatabase
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.json.JSONObject
import java.text.Normalizer
import java.util.Locale

/**
 * Implements the three adapter callbacks so that long-clicking a series or selecting a person
 * leads to the delete dialog.
 */
class TvSeriesFragment: Fragment(), TvSeriesListAdapter3.TvSeriesLongClickListener, PersonListAdapter3.OnNameSelectedListener, PersonListAdapter.PersonSelectionListener {

    /**
     * showAll overrides every other show flag. The watched choice is three-way over showAllWatched
     * and showOnlyWatched, where both false means only unwatched, and the ended choice works the
     * same way. showAllGenres false keeps only series sharing a name with selectedGenres.
     */
    @JvmField var showAll: Boolean = true
    @JvmField var showAllWatched: Boolean = false
    @JvmField var showAllEnded: Boolean = false
    @JvmField var showAllGenres: Boolean = false
    @JvmField var showOnlyWatched: Boolean = false
    @JvmField var showOnlyEnded: Boolean = false
    /**
     * Holds one entry per genre checkbox, in the order of the filter dialog's ids (0 Western to 15
     * Action & Adventure). It is empty until the first Done in that dialog, which adds 16.
     */
    @JvmField val genreCheckStates = ArrayList<Boolean>()
    /**
     * Genre names that applyFilters compares with each series' genres. The filter dialog rebuilds
     * it only when at least one box is checked.
     */
    @JvmField val selectedGenres = ArrayList<String>()
    /**
     * Position in R.array.order_by, passed to sortTvSeries. onCreate overwrites the 0 default with
     * the saved choice.
     */
    @JvmField var orderOption: Int? = 0
    /** The list that the series rows follow; a new sort order replaces it. */
    @JvmField var tvSeriesList: LiveData<List<TvSeriesDetail>>? = null
    /**
     * True hides the matching list and shows the expand icon. onCreateView reads these flags and
     * click types 6 to 8 flip them; they live on the fragment, so a rebuilt view gets the same
     * state.
     */
    @JvmField var tvSeriesListExpanded: Boolean? = false
    @JvmField var actorsListExpanded: Boolean? = false
    @JvmField var directorsListExpanded: Boolean? = false
    /**
     * After a filter runs, the current queries hold the lowercased, normalized text, while the
     * previous ones hold the raw text as typed, which prefills the search dialog. Example: typing
     * Amélie's leaves previousTitleQuery = Amélie's and titleQuery = amelies.
     */
    @JvmField var titleQuery = ""
    @JvmField var actorQuery = ""
    @JvmField var directorQuery = ""
    @JvmField var previousTitleQuery = ""
    @JvmField var previousActorQuery = ""
    @JvmField var previousDirectorQuery = ""
    @JvmField var tvSeriesViewModel: TvSeriesListViewModel? = null
    @JvmField var tvSeriesAdapter: TvSeriesListAdapter3? = null
    @JvmField var actorsAdapter: PersonListAdapter3? = null
    @JvmField var directorsAdapter: PersonListAdapter? = null
    /**
     * Unfiltered sources that the filter functions read but never add to. When an applyFilters
     * stage keeps everything, it passes tvSeriesItems itself on, so the adapter can end up holding
     * this same list object.
     */
    @JvmField val tvSeriesItems = ArrayList<TvSeriesDetail>()
    @JvmField val actorItems = ArrayList<CastMember>()
    @JvmField val directorItems = ArrayList<CastMember>()
    /**
     * Set in onCreateView. The filter functions and collapse toggles find views through it, so
     * they need onCreateView to have run; otherwise lateinit access throws.
     */
    lateinit var rootView: View
    @JvmField var movieDatabase: MovieDatabase? = null
    @JvmField var tvSeriesDatabase: TvSeriesDatabase? = null
    /**
     * Matches one or more characters from the Unicode combining diacritical marks block, which NFD
     * splits off base letters.
     */
    private val diacriticsPattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    companion object {
        // Keeps the series whose normalized originalTitle contains the normalized titleQuery. It
        // starts from all of tvSeriesItems, so the show flags of applyFilters are not combined
        // with it. An empty query matches every item, since every string contains the empty
        // string.
        @JvmStatic fun filterTvSeries(tvSeriesFragment: TvSeriesFragment) {
            val titles = arrayListOf<String>()
            val selectedTvSeries: ArrayList<TvSeriesDetail> = arrayListOf()
            // Saves the raw text before it is rewritten, so the dialog can show what the user
            // typed.
            tvSeriesFragment.previousTitleQuery = tvSeriesFragment.titleQuery
            tvSeriesFragment.titleQuery = tvSeriesFragment.titleQuery.lowercase(Locale.getDefault())
            tvSeriesFragment.titleQuery = tvSeriesFragment.normalizeText(tvSeriesFragment.titleQuery)

            for (i in tvSeriesFragment.tvSeriesItems.indices) {
                titles.add(tvSeriesFragment.tvSeriesItems[i].originalTitle)
                titles[i] = titles[i].lowercase(Locale.getDefault())
                titles[i] = tvSeriesFragment.normalizeText(titles[i])
                // Titles go through the same steps as the query: lowercase in the default locale,
                // then normalizeText. Example: the query cagri matches the title Çağrı.
                if (titles[i].contains(tvSeriesFragment.titleQuery)) {
                    selectedTvSeries.add(tvSeriesFragment.tvSeriesItems[i])
                }
            }
            // Each string resource has a "-" that is replaced by the count. The plural resource is
            // used only above 1, so 0 and 1 both use the single form. Example: 3 matches turn the
            // "-" of num_of_tv_series_text into 3.
            tvSeriesFragment.rootView.findViewById<TextView>(R.id.numOfTvSeriesText).text =
                if (selectedTvSeries.size>1) tvSeriesFragment.getString(R.string.num_of_tv_series_text).replace("-", selectedTvSeries.size.toString())
                else tvSeriesFragment.getString(R.string.num_of_tv_series_text_single).replace("-", selectedTvSeries.size.toString())
            // The adapter gets a new list and a full refresh. If the adapter is null, the label
            // updates but the list does not.
            tvSeriesFragment.tvSeriesAdapter?.let {
                it.tvSeriesList = selectedTvSeries
                it.notifyDataSetChanged()
            }
        }

        // Same normalized substring match as filterTvSeries, run over actorItems by name. The
        // result goes to actorsAdapter and the actors count label.
        @JvmStatic fun filterActors(tvSeriesFragment: TvSeriesFragment) {
            val names = arrayListOf<String>()
            val selectedPlayers: ArrayList<CastMember> = arrayListOf()
            tvSeriesFragment.previousActorQuery = tvSeriesFragment.actorQuery
            tvSeriesFragment.actorQuery = tvSeriesFragment.actorQuery.lowercase(Locale.getDefault())
            tvSeriesFragment.actorQuery = tvSeriesFragment.normalizeText(tvSeriesFragment.actorQuery)

            for (i in tvSeriesFragment.actorItems.indices) {
                names.add(tvSeriesFragment.actorItems[i].name)
                names[i] = names[i].lowercase(Locale.getDefault())
                names[i] = tvSeriesFragment.normalizeText(names[i])
                if (names[i].contains(tvSeriesFragment.actorQuery)) {
                    selectedPlayers.add(tvSeriesFragment.actorItems[i])
                }
            }
            tvSeriesFragment.rootView.findViewById<TextView>(R.id.numOfTvSeriesActorsActressesText).text =
                if (selectedPlayers.size>1) tvSeriesFragment.getString(R.string.num_of_movie_players_text).replace("-", selectedPlayers.size.toString())
                else tvSeriesFragment.getString(R.string.num_of_movie_players_text_single).replace("-", selectedPlayers.size.toString())
            tvSeriesFragment.actorsAdapter?.let {
                it.personList = selectedPlayers
                it.notifyDataSetChanged()
            }
        }

        // Same match run over directorItems, for the directors and writers list and its label.
        @JvmStatic fun filterDirectorsWriters(tvSeriesFragment: TvSeriesFragment) {
            val names = arrayListOf<String>()
            val selectedDirectorsWriters: ArrayList<CastMember> = arrayListOf()
            tvSeriesFragment.previousDirectorQuery = tvSeriesFragment.directorQuery
            tvSeriesFragment.directorQuery = tvSeriesFragment.directorQuery.lowercase(Locale.getDefault())
            tvSeriesFragment.directorQuery = tvSeriesFragment.normalizeText(tvSeriesFragment.directorQuery)

            for (i in tvSeriesFragment.directorItems.indices) {
                names.add(tvSeriesFragment.directorItems[i].name)
                names[i] = names[i].lowercase(Locale.getDefault())
                names[i] = tvSeriesFragment.normalizeText(names[i])
                if (names[i].contains(tvSeriesFragment.directorQuery))
                    selectedDirectorsWriters.add(tvSeriesFragment.directorItems[i])
            }
            tvSeriesFragment.rootView.findViewById<TextView>(R.id.numOfTvSeriesDirectorsWritersText).text =
                if (selectedDirectorsWriters.size>1) tvSeriesFragment.getString(R.string.num_of_movie_directors_writers_text).replace("-", selectedDirectorsWriters.size.toString())
                else tvSeriesFragment.getString(R.string.num_of_movie_directors_writers_text_single).replace("-", selectedDirectorsWriters.size.toString())
            tvSeriesFragment.directorsAdapter?.let {
                it.personList = selectedDirectorsWriters
                it.notifyDataSetChanged()
            }
        }

        // One dialog serves three searches: searchIndex 0 filters titles, 1 actors and 2
        // directors/writers. The search button and the keyboard's done action store the typed text
        // in the matching query field and rerun the matching filter; the reset button does the
        // same with an empty query. Any other index opens an empty dialog whose buttons only close
        // it.
        @JvmStatic fun showSearchDialog(tvSeriesFragment: TvSeriesFragment, searchIndex: Int) {

            // create search dialog
            val searchDialogBuilder = AlertDialog.Builder(tvSeriesFragment.context)

            // set search dialog title
            searchDialogBuilder.setTitle(tvSeriesFragment.getString(R.string.search_list_dialog_title))

            // inflate layout
            val inflater = tvSeriesFragment.layoutInflater
            val dialogLayout = inflater.inflate(R.layout.dialog_search_tv_series, null)
            searchDialogBuilder.setView(dialogLayout)

            // add query text to search edit text
            val dialogSearchEditText = dialogLayout.findViewById<EditText>(R.id.dialogSearchEditTextTvSeries)
            val previousQuery: String = when (searchIndex) {
                0 -> tvSeriesFragment.previousTitleQuery
                1 -> tvSeriesFragment.previousActorQuery
                2 -> tvSeriesFragment.previousDirectorQuery
                else -> ""
            }
            // Prefills with the raw text of the last search for this list, not the normalized
            // query.
            if (searchIndex in 0..2) dialogSearchEditText.setText(previousQuery)

            // set dialog layout
            searchDialogBuilder.setView(dialogLayout)

            // add ok button to searchDialog
            searchDialogBuilder.setPositiveButton(tvSeriesFragment.getString(R.string.search_dialog_title)) { di, _ ->
                // search
                when (searchIndex) {
                    0 -> {
                        // The text is read when the button is pressed. The filter then lowercases
                        // and normalizes it in the same field.
                        tvSeriesFragment.titleQuery = dialogLayout.findViewById<EditText>(R.id.dialogSearchEditTextTvSeries).text.toString()
                        filterTvSeries(tvSeriesFragment)
                    }
                    1 -> {
                        tvSeriesFragment.actorQuery = dialogLayout.findViewById<EditText>(R.id.dialogSearchEditTextTvSeries).text.toString()
                        filterActors(tvSeriesFragment)
                    }
                    2 -> {
                        tvSeriesFragment.directorQuery = dialogLayout.findViewById<EditText>(R.id.dialogSearchEditTextTvSeries).text.toString()
                        filterDirectorsWriters(tvSeriesFragment)
                    }
                }
                di.dismiss()
            }

            // add cancel button to searchDialog
            searchDialogBuilder.setNegativeButton(tvSeriesFragment.getString(R.string.mainList)) { di, _ ->
                // reset search
                when (searchIndex) {
                    0 -> {
                        // Reset: the empty query matches every item, so the full list returns. The
                        // filter also stores the empty text as the previous query, so the next
                        // dialog opens blank.
                        tvSeriesFragment.titleQuery = ""
                        filterTvSeries(tvSeriesFragment)
                    }
                    1 -> {
                        tvSeriesFragment.actorQuery = ""
                        filterActors(tvSeriesFragment)
                    }
                    2 -> {
                        tvSeriesFragment.directorQuery = ""
                        filterDirectorsWriters(tvSeriesFragment)
                    }
                }
                di.dismiss()
            }

            // create search dialog
            val searchDialog = searchDialogBuilder.create()
            // Unlike the filter dialog, this one closes on an outside touch, leaving the query
            // unchanged.
            searchDialog.setCanceledOnTouchOutside(true)

            //hide the keyboard when the done button is clicked
            dialogLayout.findViewById<EditText>(R.id.dialogSearchEditTextTvSeries).setOnEditorActionListener { _, actionId, _ ->
                //checking for ACTION_DONE action of the soft IME options of the keyboard
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    //hide the soft keyboard through the InputMethodManager
                    val imm: InputMethodManager = tvSeriesFragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard using the dialog window's token, then runs the same
                    // search as the search button.
                    imm.hideSoftInputFromWindow(searchDialog.window!!.decorView.applicationWindowToken, 0)

                    // search
                    when (searchIndex) {
                        0 -> {
                            tvSeriesFragment.titleQuery =
                                dialogLayout.findViewById<EditText>(R.id.dialogSearchEditTextTvSeries).text.toString()
                            filterTvSeries(tvSeriesFragment)
                        }

                        1 -> {
                            tvSeriesFragment.actorQuery =
                                dialogLayout.findViewById<EditText>(R.id.dialogSearchEditTextTvSeries).text.toString()
                            filterActors(tvSeriesFragment)
                        }

                        2 -> {
                            tvSeriesFragment.directorQuery =
                                dialogLayout.findViewById<EditText>(R.id.dialogSearchEditTextTvSeries).text.toString()
                            filterDirectorsWriters(tvSeriesFragment)
                        }
                    }

                    searchDialog.dismiss()

                    // Returning true marks the done action as handled; any other action returns
                    // false and keeps its default behavior.
                    return@setOnEditorActionListener true
                }
                false
            }

            // show search dialog
            searchDialog.show()
        }

        // Runs three stages in order, each narrowing the previous result: watched state, then
        // ended state, then genres. showAll skips them all and shows every series. It starts from
        // all of tvSeriesItems and ignores titleQuery. Example: with showOnlyWatched, neither
        // ended flag set, showAllGenres false and selectedGenres = [Drama], only watched series
        // whose isEnded is not "Ended" and whose genres include Drama remain.
        @JvmStatic fun applyFilters(tvSeriesFragment: TvSeriesFragment) {
            // filter by show
            var watchedShows: ArrayList<TvSeriesDetail> = arrayListOf()
            var endedShows: ArrayList<TvSeriesDetail> = arrayListOf()
            var selectedTvSeries: ArrayList<TvSeriesDetail> = arrayListOf()
            if (tvSeriesFragment.showAll) selectedTvSeries = tvSeriesFragment.tvSeriesItems
            else {
                if (tvSeriesFragment.showAllWatched) watchedShows = tvSeriesFragment.tvSeriesItems
                else if (tvSeriesFragment.showOnlyWatched) {
                    for (i in tvSeriesFragment.tvSeriesItems.indices) {
                        // The watched choice reads the isWatched field. showOnlyWatched keeps items
                        // where it is true; the third choice keeps those where it is false.
                        if (tvSeriesFragment.tvSeriesItems[i].isWatched) watchedShows.add(tvSeriesFragment.tvSeriesItems[i])
                    }
                }
                else {
                    for (i in tvSeriesFragment.tvSeriesItems.indices) {
                        if (!tvSeriesFragment.tvSeriesItems[i].isWatched) watchedShows.add(tvSeriesFragment.tvSeriesItems[i])
                    }
                }
                // Ended status is matched by the exact text "Ended"; any other value counts as not
                // ended.
                if (tvSeriesFragment.showAllEnded) endedShows = watchedShows
                else if (tvSeriesFragment.showOnlyEnded) {
                    for (i in watchedShows.indices) {
                        if (watchedShows[i].isEnded == "Ended") endedShows.add(watchedShows[i])
                    }
                }
                else {
                    for (i in watchedShows.indices) {
                        if (watchedShows[i].isEnded != "Ended") endedShows.add(watchedShows[i])
                    }
                }
                if (tvSeriesFragment.showAllGenres) selectedTvSeries = endedShows
                else {
                    for (i in endedShows.indices) {
                        // Each series stores its genres as the JSON text of an object with a
                        // genresTvSeriesArray array. JSONObject throws JSONException if the text
                        // is not a JSON object. A missing array leaves the series with no genres,
                        // so it is dropped.
                        val jsonElement = JSONObject(endedShows[i].genres)
                        val tvSeriesGenres = jsonElement.optJSONArray("genresTvSeriesArray")
                        val genres: ArrayList<String> = ArrayList()
                        if (tvSeriesGenres != null) {
                            for (j in 0 until tvSeriesGenres.length()) {
                                genres.add(tvSeriesGenres.optString(j))
                            }
                        }
                        // A series passes when any of its genres equals any selected name. The
                        // inner break stops at the first hit and the outer break adds the series
                        // once. An empty selectedGenres lets none through.
                        var gotTheTvSeries = false
                        for (j in genres.indices) {
                            for (k in tvSeriesFragment.selectedGenres.indices) {
                                if (genres[j] == tvSeriesFragment.selectedGenres[k]) {
                                    gotTheTvSeries = true
                                    break
                                }
                            }
                            if (gotTheTvSeries) {
                                selectedTvSeries.add(endedShows[i])
                                break
                            }
                        }
                    }
                }
            }
            // Same count label rule as filterTvSeries: the single-form resource for 0 or 1
            // results.
            tvSeriesFragment.rootView.findViewById<TextView>(R.id.numOfTvSeriesText).text =
                if (selectedTvSeries.size>1) tvSeriesFragment.getString(R.string.num_of_tv_series_text).replace("-", selectedTvSeries.size.toString())
                else tvSeriesFragment.getString(R.string.num_of_tv_series_text_single).replace("-", selectedTvSeries.size.toString())
            // apply filter
            tvSeriesFragment.tvSeriesAdapter?.let {
                it.tvSeriesList = selectedTvSeries
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * All three callbacks open the same delete dialog. The category must be "tv series" or
     * "player", the values AskOptionListener checks.
     */
    override fun onTvSeriesLongClick(tvSeriesTitle: String?) {
        val deleteDialog = this.createDeleteDialog(tvSeriesTitle, "tv series")
        deleteDialog.show()
    }

    /**
     * The PersonListAdapter3 and PersonListAdapter callbacks both use the "player" category, so
     * they reach the same removal steps.
     */
    override fun onNameSelected(personName: String?) {
        val deleteDialog = this.createDeleteDialog(personName, "player")
        deleteDialog.show()
    }

    override fun onItemSelected(playerName: String?) {
        val deleteDialog = this.createDeleteDialog(playerName, "player")
        deleteDialog.show()
    }

    /**
     * Observers are registered with viewLifecycleOwner, so they stop when the view is destroyed.
     * The fragment's fields, including the collapse flags and queries, outlive the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_tv_series, container, false)
        // These type codes must match the branches of TvSeriesClickListener.onClick: 0 add, 1
        // filter, 2 sort, 3 to 5 searches. Codes 6 to 8 are attached below with the collapse
        // buttons.
        rootView.findViewById<FloatingActionButton>(R.id.addFabTvSeries)
            .setOnClickListener(TvSeriesClickListener(0, this))
        rootView.findViewById<ImageView>(R.id.showRadioTvSeries)
            .setOnClickListener(TvSeriesClickListener(1, this))
        rootView.findViewById<ImageView>(R.id.orderTvSeriesButton)
            .setOnClickListener(TvSeriesClickListener(2, this))
        rootView.findViewById<ImageView>(R.id.searchTvSeriesButton)
            .setOnClickListener(TvSeriesClickListener(3, this))
        rootView.findViewById<ImageView>(R.id.searchTvSeriesPlayersButton)
            .setOnClickListener(TvSeriesClickListener(4, this))
        rootView.findViewById<ImageView>(R.id.searchTvSeriesDirectorsWritersButton)
            .setOnClickListener(TvSeriesClickListener(5, this))
        // Applies the stored collapse flag before any click, with the same mapping as click type
        // 6: true hides the list and shows the expand icon.
        if (tvSeriesListExpanded!!) {
            // change the hide button image to show
            rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesButton)
                .setImageResource(R.drawable.expand_icon_foreground)
            rootView.findViewById<RecyclerView>(R.id.tvSeriesListView).setVisibility(View.GONE)
        } else {
            // change the show button image to hide
            rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesButton)
                .setImageResource(R.drawable.hide_icon_foreground)
            rootView.findViewById<RecyclerView>(R.id.tvSeriesListView).setVisibility(View.VISIBLE)
        }
        // listen to hide / show button
        rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesButton)
            .setOnClickListener(TvSeriesClickListener(6, this))
        if (actorsListExpanded!!) {
            // change the hide button image to show
            rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesPlayersButton)
                .setImageResource(R.drawable.expand_icon_foreground)
            rootView.findViewById<RecyclerView>(R.id.tvSeriesActorsActressesListView)
                .setVisibility(View.GONE)
        } else {
            // change the show button image to hide
            rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesPlayersButton)
                .setImageResource(R.drawable.hide_icon_foreground)
            rootView.findViewById<RecyclerView>(R.id.tvSeriesActorsActressesListView)
                .setVisibility(View.VISIBLE)
        }
        // listen to hide / show button
        rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesPlayersButton)
            .setOnClickListener(TvSeriesClickListener(7, this))
        if (directorsListExpanded!!) {
            // change the hide button image to show
            rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesDirectorsWritersButton)
                .setImageResource(R.drawable.expand_icon_foreground)
            rootView.findViewById<RecyclerView>(R.id.tvSeriesDirectorsWritersListView)
                .setVisibility(View.GONE)
        } else {
            // change the show button image to hide
            rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesDirectorsWritersButton)
                .setImageResource(R.drawable.hide_icon_foreground)
            rootView.findViewById<RecyclerView>(R.id.tvSeriesDirectorsWritersListView)
                .setVisibility(View.VISIBLE)
        }
        // listen to hide / show button
        rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesDirectorsWritersButton)
            .setOnClickListener(TvSeriesClickListener(8, this))
        // Adapters start with empty lists; the filter functions later replace those lists through
        // the adapter fields.
        val itemList = arrayListOf<TvSeriesDetail>()
        val playerList = arrayListOf<CastMember>()
        val directorList = arrayListOf<CastMember>()
        tvSeriesAdapter = TvSeriesListAdapter3(context, itemList, this)
        actorsAdapter = PersonListAdapter3(context, playerList, this)
        directorsAdapter = PersonListAdapter(context, directorList, this)
        // get layout manager
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        val layoutManager2 = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val layoutManager3 = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // find RecycleView from layout
        val tvSeriesListRecyclerView = rootView.findViewById<RecyclerView>(R.id.tvSeriesListView)
        val actorsListRecyclerView = rootView.findViewById<RecyclerView>(R.id.tvSeriesActorsActressesListView)
        val directorsWritersListRecyclerView = rootView.findViewById<RecyclerView>(R.id.tvSeriesDirectorsWritersListView)

        // set layout manager
        tvSeriesListRecyclerView.layoutManager = layoutManager
        actorsListRecyclerView.layoutManager = layoutManager2
        directorsWritersListRecyclerView.layoutManager = layoutManager3

        // set adapter
        tvSeriesListRecyclerView.adapter = tvSeriesAdapter
        actorsListRecyclerView.adapter = actorsAdapter
        directorsWritersListRecyclerView.adapter = directorsAdapter

        // setHasFixedSize tells each RecyclerView that adapter content changes do not change its
        // own size, so it need not relayout itself for them.
        rootView.findViewById<RecyclerView>(R.id.tvSeriesListView).setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.tvSeriesActorsActressesListView)
            .setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.tvSeriesDirectorsWritersListView)
            .setHasFixedSize(true)

        // observe the lists to show their changes
        tvSeriesViewModel = ViewModelProvider(this).get(
            TvSeriesListViewModel::class.java)
        // orderOption was read from preferences in onCreate, which runs before onCreateView. The
        // fragment's view, not the fragment, is the lifecycle owner.
        tvSeriesList = tvSeriesViewModel!!.sortTvSeries(orderOption)
        tvSeriesList?.observe(viewLifecycleOwner, TvSeriesObserver<List<TvSeriesDetail>>(this))

        // The actors and crew lists are observed only if the view models expose non-null LiveData;
        // the ?. skips registration otherwise.
        ViewModelProvider(this)[TvSeriesActorsViewModel::class.java].actors?.observe(viewLifecycleOwner, TvSeriesCastListObserver<List<CastMember>>(0, this))
        ViewModelProvider(this)[TvSeriesCrewViewModel::class.java].tvSeriesPeople?.observe(viewLifecycleOwner, TvSeriesCastListObserver<List<CastMember>>(1, this))

        return rootView
    }

    /**
     * The confirm button hands name and category to AskOptionListener; a null name is passed on as
     * is. Cancel uses the shared DismissListener.
     */
    private fun createDeleteDialog(name: String?, category: String): AlertDialog {
        return AlertDialog.Builder(context).setTitle(getString(R.string.dialog_delete))
                .setMessage(getString(R.string.dialog_delete_text))
                .setIcon(R.drawable.delete_icon_foreground)
                .setPositiveButton(getString(R.string.dialog_delete_button),
                        AskOptionListener(this, category, name))
                .setNegativeButton(getString(R.string.cancel_dialog_button), DismissListener)
                .create()
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which the pattern then
     * deletes. Only the ASCII apostrophe is removed. Example: çağrı becomes cagrı once the marks
     * go, then cagri; Amélie's becomes Amelies.
     */
    private fun normalizeText(s: CharSequence): String {
        val nString = Normalizer.normalize(s, Normalizer.Form.NFD)
        // return a string without diacritics nor apostrophes and with ı replaced by i
        return nString
            .replace(diacriticsPattern, "")
            .replace("'", "")
            .replace("ı", "i")
    }

    /**
     * Restores the sort order from the default shared preferences, under the key the sort dialog
     * writes. It falls back to 0, the first R.array.order_by entry, when nothing is stored. It
     * also fetches both database instances and the list view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initialize the databases
        movieDatabase = context?.let { MovieDatabase.getInstance(it) }
        tvSeriesDatabase = context?.let { TvSeriesDatabase.getInstance(it) }
        // initialize tv series view model
        tvSeriesViewModel = ViewModelProvider(this).get(
            TvSeriesListViewModel::class.java)
        // get shared preferences to see how list should be ordered
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // get the value of last order chosen
        orderOption = sharedPreferences.getInt(getString(R.string.order_preference_tv_series), 0)
    }
}
