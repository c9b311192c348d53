/*
 * Routes clicks on the fragment's buttons to one behavior chosen by a type code fixed at
 * construction. Code 0 opens SearchActivity, 1 the show-filter dialog, 2 the sort dialog, 3 to 5
 * the search dialog, and 6 to 8 collapse or expand one of the three lists. The actions work
 * through the fragment's public fields and companion functions, and the listener keeps nothing
 * besides its code and the fragment reference. The filter dialog copies the fragment's flags into
 * its widgets when it opens, and copies the widgets back on Done before calling applyFilters.
 */
package app.tvseries.tasks

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.data.TvSeriesDetail
import com.briririx.allinfun.free.R
import com.briririx.allinfun.ui.SearchActivity

/**
 * type must be 0 to 8, matching the codes onCreateView passes; any other value makes a click do
 * nothing. tvSeriesFragment is typed Any but must be a TvSeriesFragment, or the cast in onClick
 * throws ClassCastException.
 */
class TvSeriesClickListener(private val type: Int, private val tvSeriesFragment: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        val tvSeriesFragment = tvSeriesFragment as TvSeriesFragment
        when (type) {
            0 -> {
                // add button listener
                val intent = Intent(tvSeriesFragment.activity, SearchActivity::class.java)
                // Opens SearchActivity with no extras; startActivity delivers no result back to
                // this fragment.
                tvSeriesFragment.startActivity(intent)
            }

            1 -> {
                // show button listener

                // create the radio dialog
                val indexDialogBuilder = AlertDialog.Builder(tvSeriesFragment.context)

                // set the dialog title
                indexDialogBuilder.setTitle(tvSeriesFragment.getString(R.string.show_dialog_title))

                // inflate the dialog layout
                val inflater = tvSeriesFragment.layoutInflater
                // A fresh layout is inflated on every click, so no widget state carries over from
                // an earlier opening. The widgets start from the layout's defaults and are then
                // set from the fragment's fields below.
                val dialogLayout = inflater.inflate(R.layout.show_only_category_tv_series, null)

                // show only that radio button that is equal to the filter
                if (tvSeriesFragment.showAll) {
                    dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesAll).isChecked = true
                    dialogLayout.findViewById<RadioGroup>(R.id.watchedTvSeriesGroup).visibility = View.GONE
                    dialogLayout.findViewById<RadioGroup>(R.id.endedTvSeriesGroup).visibility = View.GONE
                    dialogLayout.findViewById<RadioGroup>(R.id.genresTvSeriesGroup).visibility = View.GONE
                    dialogLayout.findViewById<RelativeLayout>(R.id.categoryLayoutTvSeries).visibility = View.GONE
                }
                else {
                    dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnlyThese).isChecked = true

                    dialogLayout.findViewById<RadioGroup>(R.id.watchedTvSeriesGroup).visibility = View.VISIBLE
                    dialogLayout.findViewById<RadioGroup>(R.id.endedTvSeriesGroup).visibility = View.VISIBLE
                    dialogLayout.findViewById<RadioGroup>(R.id.genresTvSeriesGroup).visibility = View.VISIBLE

                    // The watched choice is three-way over two flags: showAllWatched means both,
                    // showOnlyWatched means watched only, and both false means not watched only.
                    // Because of that last case, the final else checks the third button.
                    if (tvSeriesFragment.showAllWatched) dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnesWatchedNotWatched).isChecked = true
                    else if (tvSeriesFragment.showOnlyWatched) dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnesWatched).isChecked = true
                    else dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnesNotWatched).isChecked = true

                    // The ended choice uses the same three-way encoding, with showAllEnded and
                    // showOnlyEnded.
                    if (tvSeriesFragment.showAllEnded) dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnesEndedNotEnded).isChecked = true
                    else if (tvSeriesFragment.showOnlyEnded) dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnesEnded).isChecked = true
                    else dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnesNotEnded).isChecked = true

                    if (tvSeriesFragment.showAllGenres) {
                        dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesAllCategories).isChecked = true
                        // With every genre allowed, the box list is hidden and the boxes are not
                        // loaded from genreCheckStates.
                        dialogLayout.findViewById<RelativeLayout>(R.id.categoryLayoutTvSeries).visibility = View.GONE
                    }
                    else {
                        dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesGenresChecked).isChecked = true
                        dialogLayout.findViewById<RelativeLayout>(R.id.categoryLayoutTvSeries).visibility = View.VISIBLE

                        // This order must match the order in which the Done handler adds check
                        // states, and its index-to-name table. Index 0 is Western and 15 is Action
                        // & Adventure.
                        val ids = listOf(
                            R.id.tvSeriesWestern, R.id.tvSeriesAnimation,
                            R.id.tvSeriesComedy, R.id.tvSeriesCrime, R.id.tvSeriesDrama,
                            R.id.tvSeriesDocumentary, R.id.tvSeriesFamily,
                            R.id.tvSeriesKids, R.id.tvSeriesMystery, R.id.tvSeriesNews,
                            R.id.tvSeriesReality, R.id.tvSeriesSoap, R.id.tvSeriesTalk,
                            R.id.tvSeriesWarPolitics, R.id.tvSeriesScienceFictionFantasy, R.id.tvSeriesActionAdventure
                        )

                        // This needs genreCheckStates to hold at least 16 entries, or the indexing
                        // throws. showAll starts true, and the Done handler refills all 16 entries
                        // whenever it sets showAll to false.
                        for (i in ids.indices) {
                            dialogLayout.findViewById<CheckBox>(ids[i]).isChecked = tvSeriesFragment.genreCheckStates[i]
                        }
                    }
                }

                // set the listener to dialog radio buttons
                dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesAll).setOnClickListener {
                    // These handlers only change visibility while the dialog is open. The
                    // fragment's flags change only on Done, so Cancel leaves the filter as it was.
                    dialogLayout.findViewById<RadioGroup>(R.id.watchedTvSeriesGroup).visibility = View.GONE

                    dialogLayout.findViewById<RadioGroup>(R.id.endedTvSeriesGroup).visibility = View.GONE

                    dialogLayout.findViewById<RadioGroup>(R.id.genresTvSeriesGroup).visibility = View.GONE

                    dialogLayout.findViewById<RelativeLayout>(R.id.categoryLayoutTvSeries).visibility = View.GONE
                }

                dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnlyThese).setOnClickListener {
                    dialogLayout.findViewById<RadioGroup>(R.id.watchedTvSeriesGroup).visibility = View.VISIBLE

                    dialogLayout.findViewById<RadioGroup>(R.id.endedTvSeriesGroup).visibility = View.VISIBLE

                    dialogLayout.findViewById<RadioGroup>(R.id.genresTvSeriesGroup).visibility = View.VISIBLE

                    // The genre box list comes back only if "genres checked" is still selected, so
                    // switching back to "only these" restores the sub-choice the user left.
                    if (dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesAllCategories).isChecked) {
                        dialogLayout.findViewById<RelativeLayout>(R.id.categoryLayoutTvSeries).visibility = View.GONE
                    }
                    else {
                        dialogLayout.findViewById<RelativeLayout>(R.id.categoryLayoutTvSeries).visibility = View.VISIBLE
                    }
                }

                dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesAllCategories).setOnClickListener {
                    dialogLayout.findViewById<RelativeLayout>(R.id.categoryLayoutTvSeries).visibility = View.GONE
                }

                dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesGenresChecked).setOnClickListener {
                    dialogLayout.findViewById<RelativeLayout>(R.id.categoryLayoutTvSeries).visibility = View.VISIBLE
                }

                indexDialogBuilder.setView(dialogLayout)

                // set done button
                indexDialogBuilder.setPositiveButton(tvSeriesFragment.getString(R.string.dialog_button_done)) { di, _ ->
                    // check what kind of display was chosen
                    if (dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesAll).isChecked) {
                        // Choosing "all" clears every sub-flag. applyFilters tests showAll first,
                        // so showAllGenres being false here has no effect.
                        tvSeriesFragment.showAll = true
                        tvSeriesFragment.showAllWatched = false
                        tvSeriesFragment.showOnlyWatched = false
                        tvSeriesFragment.showAllEnded = false
                        tvSeriesFragment.showOnlyEnded = false
                        tvSeriesFragment.showAllGenres = false
                    }
                    else {
                        // Each flag is read straight from its radio button. When both watched
                        // flags come out false, the not-watched button was the checked one, and
                        // the same holds for ended.
                        tvSeriesFragment.showAll = false
                        tvSeriesFragment.showAllWatched = dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnesWatchedNotWatched).isChecked
                        tvSeriesFragment.showOnlyWatched = dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnesWatched).isChecked
                        tvSeriesFragment.showAllEnded = dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnesEndedNotEnded).isChecked
                        tvSeriesFragment.showOnlyEnded = dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesOnesEnded).isChecked
                        tvSeriesFragment.showAllGenres = dialogLayout.findViewById<RadioButton>(R.id.radioButtonTvSeriesAllCategories).isChecked
                    }

                    // Check states are saved in every case, even when "all" was chosen, so the
                    // boxes reopen as they were left. Position j here must be the same genre as
                    // ids[j] in the opening code.
                    tvSeriesFragment.genreCheckStates.clear()
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesWestern).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesAnimation).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesComedy).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesCrime).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesDrama).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesDocumentary).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesFamily).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesKids).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesMystery).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesNews).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesReality).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesSoap).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesTalk).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesWarPolitics).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesScienceFictionFantasy).isChecked)
                    tvSeriesFragment.genreCheckStates.add(dialogLayout.findViewById<CheckBox>(R.id.tvSeriesActionAdventure).isChecked)

                    // selectedGenres is rebuilt only when at least one box is checked. With none
                    // checked, it keeps the names from the previous Done.
                    val isAnyChecked = tvSeriesFragment.genreCheckStates.any{it==true}

                    if (isAnyChecked) {
                        tvSeriesFragment.selectedGenres.clear()
                        for (j in tvSeriesFragment.genreCheckStates.indices) {
                            if (tvSeriesFragment.genreCheckStates[j]) {
                                // Maps a check position to the genre name that applyFilters
                                // compares, by exact equality, with each series' stored genres, so
                                // these spellings must match that data. Example: boxes 2 and 4
                                // checked give selectedGenres = [Comedy, Drama].
                                when (j) {
                                    0 -> tvSeriesFragment.selectedGenres.add("Western")
                                    1 -> tvSeriesFragment.selectedGenres.add("Animation")
                                    2 -> tvSeriesFragment.selectedGenres.add("Comedy")
                                    3 -> tvSeriesFragment.selectedGenres.add("Crime")
                                    4 -> tvSeriesFragment.selectedGenres.add("Drama")
                                    5 -> tvSeriesFragment.selectedGenres.add("Documentary")
                                    6 -> tvSeriesFragment.selectedGenres.add("Family")
                                    7 -> tvSeriesFragment.selectedGenres.add("Kids")
                                    8 -> tvSeriesFragment.selectedGenres.add("Mystery")
                                    9 -> tvSeriesFragment.selectedGenres.add("News")
                                    10 -> tvSeriesFragment.selectedGenres.add("Reality")
                                    11 -> tvSeriesFragment.selectedGenres.add("Soap")
                                    12 -> tvSeriesFragment.selectedGenres.add("Talk")
                                    13 -> tvSeriesFragment.selectedGenres.add("War & Politics")
                                    14 -> tvSeriesFragment.selectedGenres.add("Sci-Fi & Fantasy")
                                    15 -> tvSeriesFragment.selectedGenres.add("Action & Adventure")
                                }
                            }
                        }
                    }
                    // The dialog closes before refiltering; applyFilters reads only the fragment's
                    // fields, which are already updated above.
                    di!!.dismiss()
                    // apply changes to series list
                    TvSeriesFragment.applyFilters(tvSeriesFragment)
                }

                // set cancel button
                indexDialogBuilder.setNegativeButton(tvSeriesFragment.getString(R.string.cancel_dialog_button)) { di, _ ->
                    di!!.dismiss()
                }

                // show the dialog
                val indexDialog: AlertDialog = indexDialogBuilder.create()
                // Outside taps do not close this dialog, so it ends only through Done, Cancel or
                // the back key.
                indexDialog.setCanceledOnTouchOutside(false)
                indexDialog.show()
            }

            // Sort dialog: a single-choice list of the R.array.order_by entries, with the current
            // orderOption preselected. A pick applies at once and closes the dialog; there is no
            // Done button.
            2 -> {
                // order button listener

                // create the radio dialog
                val indexDialogBuilder = AlertDialog.Builder(tvSeriesFragment.context)

                // set the dialog title
                indexDialogBuilder.setTitle(tvSeriesFragment.getString(R.string.order_dialog_title))

                // set the dialog item array
                val itemList = tvSeriesFragment.resources.getStringArray(R.array.order_by)

                // set the listener to dialog list
                tvSeriesFragment.orderOption?.let { orderOption ->
                    indexDialogBuilder.setSingleChoiceItems(itemList, orderOption) { di, i ->
                        // order list
                        tvSeriesFragment.orderOption = i
                        // i is the position in R.array.order_by and becomes the new orderOption.
                        // Each selection starts observing the LiveData for that order with a new
                        // TvSeriesObserver, and the list of the previous order loses its observers.
                        tvSeriesFragment.tvSeriesList?.removeObservers(tvSeriesFragment.viewLifecycleOwner)
                        // tvSeriesViewModel is set in onCreate. The returned LiveData replaces
                        // tvSeriesList, so the field points at the list being observed and the
                        // next pick can detach it.
                        tvSeriesFragment.tvSeriesList = tvSeriesFragment.tvSeriesViewModel!!.sortTvSeries(tvSeriesFragment.orderOption)
                        tvSeriesFragment.tvSeriesList?.observe(tvSeriesFragment.viewLifecycleOwner, TvSeriesObserver<List<TvSeriesDetail>>(tvSeriesFragment))

                        di.dismiss()

                        // save the order status in shared preferences
                        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(tvSeriesFragment.context)
                        // Stored under the same key that onCreate reads, so the chosen order is
                        // used again the next time the fragment is created.
                        sharedPreferences.edit().putInt(tvSeriesFragment.getString(R.string.order_preference_tv_series), i).apply()
                    }
                }

                // create dialog
                val indexDialog: AlertDialog = indexDialogBuilder.create()
                // If orderOption was null, no items were set and the dialog shows only its title.
                // Touching outside closes it with the order unchanged.
                indexDialog.setCanceledOnTouchOutside(true)

                indexDialog.show()
            }

            // Codes 3, 4 and 5 open the shared search dialog for titles, actors and
            // directors/writers, as search index 0, 1 and 2.
            3 -> {
                TvSeriesFragment.showSearchDialog(tvSeriesFragment, 0)
            }

            4 -> {
                TvSeriesFragment.showSearchDialog(tvSeriesFragment, 1)
            }

            5 -> {
                TvSeriesFragment.showSearchDialog(tvSeriesFragment, 2)
            }

            // The flag is named Expanded, but true means collapsed: the list is hidden and the
            // expand icon shown. onCreateView applies the same mapping when it builds a view for
            // this fragment, so the state kept in the field is reapplied.
            6 -> {
                // hide show listener
                tvSeriesFragment.tvSeriesListExpanded = !tvSeriesFragment.tvSeriesListExpanded!!
                if (tvSeriesFragment.tvSeriesListExpanded!!) {
                    // change the show button image to show
                    tvSeriesFragment.rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesButton).setImageResource(R.drawable.expand_icon_foreground)
                    // hide the list
                    tvSeriesFragment.rootView.findViewById<RecyclerView>(R.id.tvSeriesListView).setVisibility(View.GONE)
                } else {
                    // change the hide button image to hide
                    tvSeriesFragment.rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesButton).setImageResource(R.drawable.hide_icon_foreground)
                    // show the list
                    tvSeriesFragment.rootView.findViewById<RecyclerView>(R.id.tvSeriesListView).setVisibility(View.VISIBLE)
                }
            }

            // Same toggle, for the actors list and its button.
            7 -> {
                // hide show listener
                tvSeriesFragment.actorsListExpanded = !tvSeriesFragment.actorsListExpanded!!
                if (tvSeriesFragment.actorsListExpanded!!) {
                    // change the show button image to show
                    tvSeriesFragment.rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesPlayersButton).setImageResource(R.drawable.expand_icon_foreground)
                    // hide the list
                    tvSeriesFragment.rootView.findViewById<RecyclerView>(R.id.tvSeriesActorsActressesListView).setVisibility(View.GONE)
                } else {
                    // change the hide button image to hide
                    tvSeriesFragment.rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesPlayersButton).setImageResource(R.drawable.hide_icon_foreground)
                    // show the list
                    tvSeriesFragment.rootView.findViewById<RecyclerView>(R.id.tvSeriesActorsActressesListView).setVisibility(View.VISIBLE)
                }
            }

            // Same toggle, for the directors and writers list and its button.
            8 -> {
                // hide show listener
                tvSeriesFragment.directorsListExpanded = !tvSeriesFragment.directorsListExpanded!!
                if (tvSeriesFragment.directorsListExpanded!!) {
                    // change the show button image to show
                    tvSeriesFragment.rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesDirectorsWritersButton).setImageResource(R.drawable.expand_icon_foreground)
                    // hide the list
                    tvSeriesFragment.rootView.findViewById<RecyclerView>(R.id.tvSeriesDirectorsWritersListView).setVisibility(View.GONE)
                } else {
                    // change the hide button image to hide
                    tvSeriesFragment.rootView.findViewById<ImageView>(R.id.hideExpandTvSeriesDirectorsWritersButton).setImageResource(R.drawable.hide_icon_foreground)
                    // show the list
                    tvSeriesFragment.rootView.findViewById<RecyclerView>(R.id.tvSeriesDirectorsWritersListView).setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
