/*
 * Shows three horizontal lists (movies, actors and actresses, and directors and writers), each
 * with a count label, a search dialog and a hide/show toggle, plus dialogs that filter by watch
 * state and genre, set the sort order, or delete entries. LiveData from three fragment-scoped
 * ViewModels feeds observer objects, while the companion functions rebuild what is shown from the
 * full lists `movies`, `players` and `directorsWriters`, using the query strings and filter flags
 * that dialog listeners store on the fragment. Matching uses `normalizeText`, so case, accents,
 * apostrophes and dotless i are ignored. `onCreate` must set `viewModel` and `orderIndex` before
 * `onCreateView` reads them, and `mView` must exist before any companion filter or `getView` call.
 */
package app.tvseries.tasks

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MovieListAdapter3
import app.adapters.PersonListAdapter2
import app.adapters.PersonNameAdapter
import app.data.CrewMember
import app.data.MovieDetail
import app.network.loaders.MovieActorsViewModel
import app.network.loaders.MovieCrewViewModel
import app.network.loaders.MovieListViewModel
import com.briririx.allinfun.databases.MovieDatabase
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R
import com.briririx.allinfun.ui.SearchActivity
import java.text.Normalizer
import java.util.Locale
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import unnamed.CastListObserver
import unnamed.MovieFilterListener
import support.asSuspendBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// View lookups in fragment_movies (formerly kotlinx.android.synthetic properties).
private val View.addFab get() = findViewById<View>(R.id.addFab)
private val View.showRadio get() = findViewById<View>(R.id.showRadio)
private val View.orderMoviesButton get() = findViewById<View>(R.id.orderMoviesButton)
private val View.searchMoviesButton get() = findViewById<View>(R.id.searchMoviesButton)
private val View.searchMoviePlayersButton get() = findViewById<View>(R.id.searchMoviePlayersButton)
private val View.searchMovieDirectorsWritersButton get() = findViewById<View>(R.id.searchMovieDirectorsWritersButton)
private val View.hideExpandMoviesButton get() = findViewById<ImageView>(R.id.hideExpandMoviesButton)
private val View.hideExpandPlayersButton get() = findViewById<ImageView>(R.id.hideExpandPlayersButton)
private val View.hideExpandDirectorsWritersButton get() = findViewById<ImageView>(R.id.hideExpandDirectorsWritersButton)
private val View.moviesListView get() = findViewById<RecyclerView>(R.id.moviesListView)
private val View.actorsActressesListView get() = findViewById<RecyclerView>(R.id.actorsActressesListView)
private val View.directorsWritersListView get() = findViewById<RecyclerView>(R.id.directorsWritersListView)
private val View.numOfMoviesText get() = findViewById<TextView>(R.id.numOfMoviesText)
private val View.numOfMovieActorsActressesText get() = findViewById<TextView>(R.id.numOfMovieActorsActressesText)
private val View.numOfMovieDirectorsWritersText get() = findViewById<TextView>(R.id.numOfMovieDirectorsWritersText)

/**
 * Acts as the click target for all three adapters: a long press on a movie, or a selection of a
 * person or name, opens a delete confirmation.
 */
class MoviesFragment : Fragment(), MovieListAdapter3.MovieLongClickListener, PersonListAdapter2.PersonClickListener, PersonNameAdapter.PersonNameCallback {

    // Set in onCreateView; being lateinit, any companion function that touches it before then
    // throws UninitializedPropertyAccessException.
    private lateinit var mView: View

    // Each adapter starts with an empty list in onCreateView and later receives filtered lists
    // through setData.
    @JvmField var movieAdapter: MovieListAdapter3? = null
    @JvmField var playerAdapter: PersonListAdapter2? = null
    @JvmField var directorAdapter: PersonNameAdapter? = null

    // The full, unfiltered lists; the filter functions only read them and hand filtered copies to
    // the adapters.
    @JvmField val movies = arrayListOf<MovieDetail>()
    @JvmField val players = arrayListOf<CrewMember>()
    @JvmField val directorsWriters = arrayListOf<CrewMember>()

    // Filter state read by filterByGenres and used to preset the filter dialog; showAllMovies
    // overrides the other three flags, and showBothWatchStates takes precedence over onlyWatched.
    @JvmField var showAllMovies = true
    @JvmField var showBothWatchStates = false
    @JvmField var allCategories = false
    @JvmField var onlyWatched = false

    // Compared by exact string equality with the entries of each movie's "genresArray".
    @JvmField val selectedGenres = arrayListOf<String>()
    // Indexed in checkbox order, from 0 for action to 18 for science fiction, so the dialog needs
    // at least 19 entries whenever a genre subset is active.
    @JvmField val genreCheckBoxValues = arrayListOf<Boolean>()
    // Read from the default shared preferences in onCreate; when null, the order dialog is shown
    // without its choice list.
    @JvmField var orderIndex: Int? = 0
    /** The list that the movie rows follow; a new sort order replaces it. */
    @JvmField var movieList: LiveData<List<MovieDetail>>? = null

    // Despite the names, true means the list is hidden (GONE) and shows the expand icon. Because
    // these fields outlive a destroyed view, onCreateView reapplies them when it rebuilds the
    // layout.
    var moviesExpanded = false
    var playersExpanded = false
    var directorsWritersExpanded = false
    @JvmField var logBuilder = ""

    // After a filter call these hold the lowercased, normalized form that is used for matching.
    @JvmField var titleQuery = ""
    @JvmField var playersQuery = ""
    @JvmField var directorsQuery = ""

    // Hold the query as it was before normalization, so the search dialog can prefill its field
    // with that text.
    @JvmField var originalTitleQuery = ""
    @JvmField var originalPlayersQuery = ""
    @JvmField var originalDirectorsQuery = ""

    // Matches runs of characters in the Unicode Combining Diacritical Marks block, which NFD
    // decomposition splits off from their base letters.
    private val pattern = Regex("\\p{InCombiningDiacriticalMarks}+")

    lateinit var viewModel: MovieListViewModel


    // Left null when the fragment has no context at creation time.
    @JvmField var movieDatabase: MovieDatabase? = null
    @JvmField var tvSeriesDatabase: TvSeriesDatabase? = null


    // Decomposes to NFD, strips the combining marks, then drops apostrophes and maps dotless ı to
    // i. Example: "l'été" becomes "lete". Under a Turkish default locale, "I".lowercase gives "ı",
    // and this step turns it back into "i" so it still matches.
    fun normalizeText(text: CharSequence): String {

        var normalizedString = Normalizer.normalize(text, Normalizer.Form.NFD)

        normalizedString = pattern.replace(normalizedString, "")

        normalizedString = normalizedString.replace("'", "")

        normalizedString = normalizedString.replace("ı", "i")

        return normalizedString

    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        movieDatabase = context?.let { MovieDatabase.getInstance(it) }
        tvSeriesDatabase = context?.let { TvSeriesDatabase.getInstance(it) }

        // Scoped to this fragment, so the same ViewModel is returned while the fragment instance
        // lives.
        viewModel = ViewModelProvider(this).get(MovieListViewModel::class.java)

        // Defaults to the first sort option when no preference has been saved.
        orderIndex = PreferenceManager.getDefaultSharedPreferences(context).getInt(getString(R.string.order_preference), 0)

        logBuilder = logBuilder.plus(getString(R.string.company_name_key))

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mView = inflater.inflate(R.layout.fragment_movies, container, false)

        mView.addFab.setOnClickListener {
            val intent = Intent(activity, SearchActivity::class.java)
            startActivity(intent)
        }

        logBuilder = logBuilder.plus(getString(R.string.print_key))


        // Builds the show-only dialog and presets it from the current flags. When showAllMovies is
        // set, the watch and genre sections are hidden; otherwise exactly one watch-state button
        // and one category button are checked.
        mView.showRadio.setOnClickListener {

            val dialogBuilder = AlertDialog.Builder(context).apply {
                setTitle(getString(R.string.show_dialog_title))
            }


            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.show_only_category, null)

            if (showAllMovies) {

                dialogView.findViewById<RadioButton>(R.id.radioButtonAll).isChecked = true
                dialogView.findViewById<RadioGroup>(R.id.watchedGroup).visibility = GONE
                dialogView.findViewById<RadioGroup>(R.id.genresGroup).visibility = GONE
                dialogView.findViewById<RelativeLayout>(R.id.categoryLayout).visibility = GONE

            }
            else {
                dialogView.findViewById<RadioButton>(R.id.radioButtonOnlyThese).isChecked = true
                dialogView.findViewById<RadioGroup>(R.id.watchedGroup).visibility = VISIBLE
                dialogView.findViewById<RadioGroup>(R.id.genresGroup).visibility = VISIBLE

                // Checks the buttons in priority order: both states first, then watched only, and
                // not-watched as the fallback.
                if (showBothWatchStates)
                    dialogView.findViewById<RadioButton>(R.id.radioButtonOnesWatchedNotWatched).isChecked = true
                else if (onlyWatched)
                    dialogView.findViewById<RadioButton>(R.id.radioButtonOnesWatched).isChecked = true
                else
                    dialogView.findViewById<RadioButton>(R.id.radioButtonOnesNotWatched).isChecked = true

                if (allCategories) {
                    dialogView.findViewById<RelativeLayout>(R.id.categoryLayout).visibility = GONE
                    dialogView.findViewById<RadioButton>(R.id.radioButtonAllCategories).isChecked = true
                }
                else {

                    dialogView.findViewById<RelativeLayout>(R.id.categoryLayout).visibility = VISIBLE
                    dialogView.findViewById<RadioButton>(R.id.radioButtonGenresChecked).isChecked = true

                    // These checkboxes map one-to-one onto genreCheckBoxValues indices 0 to 18 in
                    // this order.
                    dialogView.findViewById<CheckBox>(R.id.movieAction).isChecked = genreCheckBoxValues[0]
                    dialogView.findViewById<CheckBox>(R.id.movieAdventure).isChecked = genreCheckBoxValues[1]
                    dialogView.findViewById<CheckBox>(R.id.movieAnimation).isChecked = genreCheckBoxValues[2]
                    dialogView.findViewById<CheckBox>(R.id.movieComedy).isChecked = genreCheckBoxValues[3]
                    dialogView.findViewById<CheckBox>(R.id.movieCrime).isChecked = genreCheckBoxValues[4]
                    dialogView.findViewById<CheckBox>(R.id.movieDocumentary).isChecked = genreCheckBoxValues[5]
                    dialogView.findViewById<CheckBox>(R.id.movieDrama).isChecked = genreCheckBoxValues[6]
                    dialogView.findViewById<CheckBox>(R.id.movieFamily).isChecked = genreCheckBoxValues[7]
                    dialogView.findViewById<CheckBox>(R.id.movieFantasy).isChecked = genreCheckBoxValues[8]
                    dialogView.findViewById<CheckBox>(R.id.movieHistory).isChecked = genreCheckBoxValues[9]
                    dialogView.findViewById<CheckBox>(R.id.movieWestern).isChecked = genreCheckBoxValues[10]
                    dialogView.findViewById<CheckBox>(R.id.movieMusic).isChecked = genreCheckBoxValues[11]
                    dialogView.findViewById<CheckBox>(R.id.movieMystery).isChecked = genreCheckBoxValues[12]
                    dialogView.findViewById<CheckBox>(R.id.movieRomance).isChecked = genreCheckBoxValues[13]
                    dialogView.findViewById<CheckBox>(R.id.movieHorror).isChecked = genreCheckBoxValues[14]
                    dialogView.findViewById<CheckBox>(R.id.movieTVMovie).isChecked = genreCheckBoxValues[15]
                    dialogView.findViewById<CheckBox>(R.id.movieThriller).isChecked = genreCheckBoxValues[16]
                    dialogView.findViewById<CheckBox>(R.id.movieWar).isChecked = genreCheckBoxValues[17]
                    dialogView.findViewById<CheckBox>(R.id.movieScienceFiction).isChecked = genreCheckBoxValues[18]

                    }
            }

            // Mode codes 0 to 3 pair with All, Only these, All categories and Genres checked, and
            // each listener receives the dialog view it works on.
            dialogView.findViewById<RadioButton>(R.id.radioButtonAll).setOnClickListener(MovieFilterListener(0, dialogView))

            dialogView.findViewById<RadioButton>(R.id.radioButtonOnlyThese).setOnClickListener(MovieFilterListener(1, dialogView))

            dialogView.findViewById<RadioButton>(R.id.radioButtonAllCategories).setOnClickListener(MovieFilterListener(2, dialogView))

            dialogView.findViewById<RadioButton>(R.id.radioButtonGenresChecked).setOnClickListener(MovieFilterListener(3, dialogView))



            dialogBuilder.setView(dialogView)

            // The Done listener gets both the fragment and the dialog view so it can read the
            // choices back into the fragment's fields.
            dialogBuilder.setPositiveButton(getString(R.string.dialog_button_done), MovieFilterClickListener(this, dialogView))

            dialogBuilder.setNegativeButton(getString(R.string.cancel_dialog_button), DismissDialogClickListener.INSTANCE)

            val alertDialog = dialogBuilder.create()

            // Tapping outside does not dismiss the dialog, so it closes only through Done or
            // Cancel.
            alertDialog.setCanceledOnTouchOutside(false)

            alertDialog.show()
        }

        // The single-choice list preselects the current orderIndex; tapping an item is handled by
        // SortOrderClickListener2, which is given the fragment.
        mView.orderMoviesButton.setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(context)

            dialogBuilder.setTitle(getString(R.string.order_dialog_title))
            val items = resources.getStringArray(R.array.order_by)

            if (orderIndex != null)
                dialogBuilder.setSingleChoiceItems(items, orderIndex!!, SortOrderClickListener2(this))


            val alertDialog = dialogBuilder.create()

            alertDialog.setCanceledOnTouchOutside(true)

            alertDialog.show()
        }

        // Screen numbers 0, 1 and 2 select titles, players and directors/writers in
        // showSearchDialog.
        mView.searchMoviesButton.setOnClickListener {

            showSearchDialog(this, 0)

        }

        mView.searchMoviePlayersButton.setOnClickListener {

            showSearchDialog(this, 1)

        }

        mView.searchMovieDirectorsWritersButton.setOnClickListener {

            showSearchDialog(this, 2)

        }

        // Restores the collapsed or visible state kept from an earlier view of this fragment, then
        // the click handler below toggles the flag, the icon and the visibility together.
        if (moviesExpanded) {
            mView.hideExpandMoviesButton.setImageResource(R.drawable.expand_icon_foreground)
            mView.moviesListView.visibility = GONE
        }
        else {
            mView.hideExpandMoviesButton.setImageResource(R.drawable.hide_icon_foreground)
            mView.moviesListView.visibility = VISIBLE
        }

        mView.hideExpandMoviesButton.setOnClickListener {

            if (moviesExpanded) {
                moviesExpanded = false
                mView.hideExpandMoviesButton.setImageResource(R.drawable.hide_icon_foreground)
                mView.moviesListView.visibility = VISIBLE
            }
            else {
                moviesExpanded = true
                mView.hideExpandMoviesButton.setImageResource(R.drawable.expand_icon_foreground)
                mView.moviesListView.visibility = GONE
            }
        }

        if (playersExpanded) {
            mView.hideExpandPlayersButton.setImageResource(R.drawable.expand_icon_foreground)
            mView.actorsActressesListView.visibility = GONE
        }
        else {
            mView.hideExpandPlayersButton.setImageResource(R.drawable.hide_icon_foreground)
            mView.actorsActressesListView.visibility = VISIBLE
        }

        mView.hideExpandPlayersButton.setOnClickListener {

            if (playersExpanded) {
                playersExpanded = false
                mView.hideExpandPlayersButton.setImageResource(R.drawable.hide_icon_foreground)
                mView.actorsActressesListView.visibility = VISIBLE
            }
            else {
                playersExpanded = true
                mView.hideExpandPlayersButton.setImageResource(R.drawable.expand_icon_foreground)
                mView.actorsActressesListView.visibility = GONE
            }
        }

        if (directorsWritersExpanded) {
            mView.hideExpandDirectorsWritersButton.setImageResource(R.drawable.expand_icon_foreground)
            mView.directorsWritersListView.visibility = GONE
        }
        else {
            mView.hideExpandDirectorsWritersButton.setImageResource(R.drawable.hide_icon_foreground)
            mView.directorsWritersListView.visibility = VISIBLE
        }

        logBuilder = logBuilder.plus(getString(R.string.privacy_policy_key))

        mView.hideExpandDirectorsWritersButton.setOnClickListener {

            if (directorsWritersExpanded) {
                directorsWritersExpanded = false
                mView.hideExpandDirectorsWritersButton.setImageResource(R.drawable.hide_icon_foreground)
                mView.directorsWritersListView.visibility = VISIBLE
            }
            else {
                directorsWritersExpanded = true
                mView.hideExpandDirectorsWritersButton.setImageResource(R.drawable.expand_icon_foreground)
                mView.directorsWritersListView.visibility = GONE
            }
        }

        // Each adapter gets its own empty list, so no list is shared between rows before data
        // arrives.
        val emptyMovieArrayList = ArrayList<MovieDetail>()
        val emptyPlayerArrayList = ArrayList<CrewMember>()
        val emptyDirectorWriterArrayList = ArrayList<CrewMember>()

        movieAdapter = MovieListAdapter3(context, emptyMovieArrayList, this)
        playerAdapter = PersonListAdapter2(context, emptyPlayerArrayList, this)
        directorAdapter = PersonNameAdapter(context, emptyDirectorWriterArrayList, this)


        // A separate layout manager per RecyclerView is needed because a LinearLayoutManager can
        // be attached to only one RecyclerView at a time.
        val llmMovies = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val llmPlayers = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val llmDirectorsWriters = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        mView.moviesListView.layoutManager = llmMovies
        mView.actorsActressesListView.layoutManager = llmPlayers
        mView.directorsWritersListView.layoutManager = llmDirectorsWriters


        mView.moviesListView.adapter = movieAdapter
        mView.actorsActressesListView.adapter = playerAdapter
        mView.directorsWritersListView.adapter = directorAdapter

        // Tells each RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip a full re-layout.
        mView.moviesListView.setHasFixedSize(true)
        mView.actorsActressesListView.setHasFixedSize(true)
        mView.directorsWritersListView.setHasFixedSize(true)

        // Keeps the LiveData in a field so a later sort order can replace it. Observing with
        // viewLifecycleOwner ends the observation when the view is destroyed, which stops
        // observers piling up when the view is recreated.
        movieList = viewModel.sortMovies(orderIndex)
        movieList?.observe(viewLifecycleOwner, MovieListObserver<List<MovieDetail>>(this))

        // The tag given to CastListObserver (0 here, 1 for the crew list) tells the observers
        // apart; the call is skipped when the ViewModel property is null.
        val moviePeopleliveData =
            ViewModelProvider(this).get(MovieActorsViewModel::class.java) .actors
        moviePeopleliveData?.observe(viewLifecycleOwner, CastListObserver<List<CrewMember>>(0, this))

        val movieCrewliveData =
            ViewModelProvider(this).get(MovieCrewViewModel::class.java) .moviePeople
        movieCrewliveData?.observe(viewLifecycleOwner, CastListObserver<List<CrewMember>>(1, this))

       return mView

    }

    // Movies are deleted by the string that the adapter passes back.
    override fun onMovieLongClick(selectedMovie: String) {
        val deleteMovie = createDeleteDialog(selectedMovie, "movie")
        deleteMovie.show()
    }

    // People from both the actor list and the director/writer list take the "player" path, so the
    // same four removals run for either.
    override fun onPersonSelected(selectedPerson: String) {
        val deletePerson = createDeleteDialog(selectedPerson, "player")
        deletePerson.show()
    }

    // Uses the same "player" path as onPersonSelected.
    override fun onNameSelected(selectedDirector: String) {
        val deleteDirector = createDeleteDialog(selectedDirector, "player")
        deleteDirector.show()
    }

    // dataType must be "movie" or "player"; any other value leaves the confirmation doing nothing
    // except closing the dialog.
    private fun createDeleteDialog(nameToBeDeleted : String, dataType : String) : AlertDialog {


        val builder = AlertDialog.Builder(context)
            .setTitle(getString(R.string.dialog_delete))
            .setMessage(getString(R.string.dialog_delete_text))
            .setIcon(R.drawable.delete_icon_foreground)
            .setPositiveButton(getString(R.string.dialog_delete_button))
                {
                // The work runs in lifecycleScope on the IO dispatcher, so it is cancelled if the
                // fragment is destroyed. The dismiss call below runs right after the launch and
                // does not wait for the removals to finish.
                dialog, _ ->
                lifecycleScope.launch(Dispatchers.IO) {

                    if (dataType == "movie") {
                        withContext(Dispatchers.IO, MoviesRemoveCoroutine(this@MoviesFragment, nameToBeDeleted, null).asSuspendBlock())
                    }

                    // Each withContext suspends until its block returns, so the four removals run
                    // strictly one after another in this order.
                    if (dataType == "player" ) {
                        withContext(Dispatchers.IO, RemovePlayerFromMovieDatabase(this@MoviesFragment, nameToBeDeleted, null).asSuspendBlock())

                        withContext(Dispatchers.IO, RemovePlayerFromTvSeriesDatabase(this@MoviesFragment, nameToBeDeleted, null).asSuspendBlock())

                        withContext(Dispatchers.IO, RemoveMoviePlayersFromDatabase(this@MoviesFragment, nameToBeDeleted, null).asSuspendBlock())

                        withContext(Dispatchers.IO, RemovePlayerTvSeriesCoroutine2(this@MoviesFragment, nameToBeDeleted, null).asSuspendBlock())

                    }
                }

                    dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel_dialog_button)) { dialog, _ -> dialog.dismiss() }

        return builder.create()
    }

    companion object {

        /** Java callers read the root view as MoviesFragment.getView(fragment). */
        @JvmStatic fun getView(self : MoviesFragment) : View = self.mView


        /**
         * Shares one dialog layout across the three lists. A screenNumber outside 0 to 2 leaves
         * the field empty, but that number is still passed to the button listeners.
         */
        @JvmStatic fun showSearchDialog(self : MoviesFragment, screenNumber : Int) {

            val dialogBuilder = AlertDialog.Builder(self.context).apply {
                setTitle(self.getString(R.string.search_list_dialog_title))
            }


            val inflater = self.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_search, null) as View

            dialogBuilder.setView(dialogView)

            when (screenNumber) {

                0 -> dialogView.findViewById<EditText>(R.id.dialogSearchEditText).setText(self.originalTitleQuery)
                1 -> dialogView.findViewById<EditText>(R.id.dialogSearchEditText).setText(self.originalPlayersQuery)
                2 -> dialogView.findViewById<EditText>(R.id.dialogSearchEditText).setText(self.originalDirectorsQuery)

            }

            // The positive button runs the search, while the negative button, labelled with the
            // main-list string, gets only the fragment and the screen number.
            dialogBuilder.setPositiveButton(self.getString(R.string.search_dialog_title), SearchInputClickListener(self, screenNumber, dialogView))

            dialogBuilder.setNegativeButton(self.getString(R.string.mainList), DialogClickListener(self, screenNumber))

            val alertDialog = dialogBuilder.create()

            alertDialog.setCanceledOnTouchOutside(true)

            // Set after create() because this listener needs the AlertDialog instance as well as
            // the view.
            dialogView.findViewById<EditText>(R.id.dialogSearchEditText).setOnEditorActionListener(SearchEditorActionListener(self, screenNumber, dialogView, alertDialog))


            alertDialog.show()

        }

        /**
         * Matching is a substring test on normalized lowercase text, so an empty query keeps every
         * movie. Example: the query "Amélie" becomes "amelie" and matches the original title "Le
         * Fabuleux Destin d'Amélie Poulain".
         */
        @JvmStatic fun filterMovies(self : MoviesFragment) {

            val movieTitles = arrayListOf<String>()
            val selectedMovies = ArrayList<MovieDetail>()

            // Saves the raw text before normalizing titleQuery in place, so a later prefill shows
            // what was typed.
            self.originalTitleQuery = self.titleQuery
            self.titleQuery = self.normalizeText(self.titleQuery.lowercase(Locale.getDefault()))

            // Each pass appends exactly one title, so movieTitles[i] always lines up with
            // movies[i].
            for (i in 0 until self.movies.size) {

                movieTitles.add(self.movies[i].originalTitle)
                movieTitles[i] = self.normalizeText(movieTitles[i].lowercase(Locale.getDefault()))

                if (movieTitles[i].contains(self.titleQuery))
                    selectedMovies.add(self.movies[i])

            }

            // Counts above 1 use the plural string; 0 and 1 use the single form. Every "-" in the
            // string is replaced by the count, so 3 matches turns "-" into "3".
            if (selectedMovies.size > 1)
                self.mView.numOfMoviesText.text = self.getString(R.string.num_of_movies_text).replace("-", selectedMovies.size.toString())
            else
                self.mView.numOfMoviesText.text = self.getString(R.string.num_of_movies_text_single).replace("-", selectedMovies.size.toString())
            self.movieAdapter?.setData(selectedMovies)
            self.movieAdapter?.notifyDataSetChanged()

        }


        /**
         * Works the same way as filterMovies, but over players, matching on each name.
         */
        @JvmStatic fun filterPlayers(self : MoviesFragment) {

            val playerNames = arrayListOf<String>()
            val selectedPlayers = ArrayList<CrewMember>()



            // Keeps the typed text for the dialog prefill before playersQuery is overwritten with
            // its normalized form.
            self.originalPlayersQuery = self.playersQuery
            self.playersQuery = self.normalizeText(self.playersQuery.lowercase(Locale.getDefault()))


            for (i in 0 until self.players.size) {

                    playerNames.add(self.players[i].name)
                    playerNames[i] = self.normalizeText(playerNames[i].lowercase(Locale.getDefault()))

                    if (playerNames[i].contains(self.playersQuery))
                        selectedPlayers.add(self.players[i])

                }

            // Same plural rule as for movies: the plural string for more than one match, the
            // single form for 0 or 1.
            if (selectedPlayers.size > 1)
                self.mView.numOfMovieActorsActressesText.text = self.getString(R.string.num_of_movie_players_text).replace("-", selectedPlayers.size.toString())
            else
                self.mView.numOfMovieActorsActressesText.text = self.getString(R.string.num_of_movie_players_text_single).replace("-", selectedPlayers.size.toString())
            self.playerAdapter?.setData(selectedPlayers)
            self.playerAdapter?.notifyDataSetChanged()

        }


        /**
         * Works the same way as filterPlayers, but over directorsWriters, with its own query pair
         * and count label.
         */
        @JvmStatic fun filterDirectorsWriters(self : MoviesFragment) {

            val directorWriterNames = arrayListOf<String>()
            val selectedDirectorsWriters = ArrayList<CrewMember>()

            self.originalDirectorsQuery = self.directorsQuery
            self.directorsQuery = self.normalizeText(self.directorsQuery.lowercase(Locale.getDefault()))


            for (i in 0 until self.directorsWriters.size) {

                directorWriterNames.add(self.directorsWriters[i].name)
                directorWriterNames[i] = self.normalizeText(directorWriterNames[i].lowercase(Locale.getDefault()))

                if (directorWriterNames[i].contains(self.directorsQuery))
                    selectedDirectorsWriters.add(self.directorsWriters[i])

            }

            if (selectedDirectorsWriters.size > 1)
                self.mView.numOfMovieDirectorsWritersText.text = self.getString(R.string.num_of_movie_directors_writers_text).replace("-", selectedDirectorsWriters.size.toString())
            else
                self.mView.numOfMovieDirectorsWritersText.text = self.getString(R.string.num_of_movie_directors_writers_text_single).replace("-", selectedDirectorsWriters.size.toString())
            self.directorAdapter?.setData(selectedDirectorsWriters)
            self.directorAdapter?.notifyDataSetChanged()

        }

        /**
         * Runs in two stages, watch state first and then genre. The local names do not describe
         * what they hold: notWatchedStillNeedsGenreFilter holds the movies that pass the
         * watch-state stage, and watchedStillNeedsGenreFilter holds those that also pass the genre
         * stage.
         */
        @JvmStatic fun filterByGenres(owner : MoviesFragment) {
            var watchedOrNot = ArrayList<MovieDetail>()
            var notWatchedStillNeedsGenreFilter = ArrayList<MovieDetail>()

            var watchedStillNeedsGenreFilter = ArrayList<MovieDetail>()

            var watchedNotWatched = ArrayList<MovieDetail>()

            var numOfMoviesText = ""

            // In this branch, and when both watch states are allowed, the fragment's own movies
            // list is assigned directly; no copy is made here.
            if (owner.showAllMovies)
            //all movies displayed, filters off
                watchedNotWatched = owner.movies
            else {

                if (owner.showBothWatchStates) {
                    notWatchedStillNeedsGenreFilter = owner.movies
                }
                else //filter movies by watched
                    if (owner.onlyWatched) {

                        // Keeps only movies whose isWatched is true; the else branch below keeps
                        // the rest.
                        for (i in 0 until owner.movies.size) {
                            if (owner.movies[i].isWatched)
                                notWatchedStillNeedsGenreFilter.add(owner.movies[i])
                        }
                    }
                    else {
                        for (i in 0 until owner.movies.size) {
                            if (!owner.movies[i].isWatched)
                                notWatchedStillNeedsGenreFilter.add(owner.movies[i])
                        }
                    }

                // Runs only when a genre subset is active; otherwise every movie that passed the
                // watch-state stage is shown.
                if (!owner.allCategories) {
            // category filters on: keep the movies having at least one selected genre

                    for (j in 0 until notWatchedStillNeedsGenreFilter.size) {

                        // Each movie's genres field must be a JSON object text; if it is not, the
                        // JSONObject constructor throws JSONException, which is not caught here.
                        val movieDetails = JSONObject(notWatchedStillNeedsGenreFilter[j].genres)
                        // A missing "genresArray" leaves the movie with no genres, so it can never
                        // match and is dropped.
                        val genreArray = movieDetails.optJSONArray("genresArray")
                        val broadGenresFilters = ArrayList<String>()
                        if (genreArray != null) {
                            for (i in 0 until genreArray.length())
                                broadGenresFilters.add(genreArray.optString(i))
                        }

                        // The labelled break leaves both loops at the first match, so a movie is
                        // added once even when several genres match. Example: genres
                        // ["Drama","War"] with "War" selected adds the movie once.
                        loop@ for (k in 0 until broadGenresFilters.size) {
                            for (i in 0 until owner.selectedGenres.size) {
                                if (broadGenresFilters[k] == owner.selectedGenres[i]) {
                                    watchedStillNeedsGenreFilter.add(notWatchedStillNeedsGenreFilter[j])
                                    break@loop
                                }
                            }
                        }


                    }

                    watchedNotWatched = watchedStillNeedsGenreFilter

                }
                else watchedNotWatched = notWatchedStillNeedsGenreFilter
            }

            // Uses the same plural rule as the other counts; no movies shows the single form with
            // "0".
            if (watchedNotWatched.size > 1)
                numOfMoviesText = owner.getString(R.string.num_of_movies_text).replace("-", watchedNotWatched.size.toString())
            else
                numOfMoviesText = owner.getString(R.string.num_of_movies_text_single).replace("-", watchedNotWatched.size.toString())

            owner.mView.numOfMoviesText.text = numOfMoviesText

            // The adapter receives either a new filtered list or, in the unfiltered cases, movies
            // itself.
            owner.movieAdapter?.setData(watchedNotWatched)
            owner.movieAdapter?.notifyDataSetChanged()
        }

    }


}
