/*
 * Loads the movies that were missed and shows them in a list. The view first shows only the
 * progress bar. A coroutine then runs two loaders one after the other and switches to the main
 * thread to show one of two states. An empty result shows the no-item view. Any other result shows
 * the count text, the list and the premium view. onCreate sets movieDatabase before the fragment
 * builds its view.
 */
package app.tvseries.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MissedMoviesAdapter
import app.data.MovieDetail
import com.briririx.allinfun.databases.MovieDatabase
import com.briririx.allinfun.free.R
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import support.asSuspendBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// View lookups in fragment_movie_ones_missed (formerly kotlinx.android.synthetic properties).
private val View.movieOnesMissedProgressBar get() = findViewById<View>(R.id.movieOnesMissedProgressBar)
private val View.movieOnesMissedListView get() = findViewById<RecyclerView>(R.id.movieOnesMissedListView)
private val View.onesMissedUpdatePremium get() = findViewById<View>(R.id.onesMissedUpdatePremium)
private val View.movie_ones_missed_no_item_view get() = findViewById<View>(R.id.movie_ones_missed_no_item_view)
private val View.numOfMoviesMissedText get() = findViewById<TextView>(R.id.numOfMoviesMissedText)

class MovieOnesMissedFragment : Fragment() {
    // Set in onCreate from the attached context, and stays null if no context is attached at that
    // point.
    @JvmField var movieDatabase: MovieDatabase? = null
    // Assigned in onCreateView, so reading it before the view is created throws because it is
    // lateinit.
    lateinit var rootView: View
    // Assigned inside the coroutine, not on the main thread, and only after the first loader
    // returns.
    lateinit var databaseMovies: List<MovieDetail>
    // Starts empty and is replaced by the second loader's result. Its size picks which view state
    // is shown.
    var missedMovies: ArrayList<MovieDetail> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_movie_ones_missed, container, false)

        //Visibilities
        rootView.movieOnesMissedProgressBar.visibility = View.VISIBLE
        // Hides everything except the progress bar until both loaders have finished.
        rootView.movieOnesMissedListView.visibility = View.GONE
        rootView.onesMissedUpdatePremium.visibility = View.GONE
        rootView.movie_ones_missed_no_item_view.visibility = View.GONE
        rootView.numOfMoviesMissedText.visibility = View.GONE

        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed, so the
        // loaders stop if the user leaves the screen.
        lifecycleScope.launch (Dispatchers.IO){

            //Load Not Watched Movies
            databaseMovies = withContext(Dispatchers.IO){
                // Runs the loader as a suspending block with this coroutine scope as its argument,
                // and its result becomes databaseMovies.
                NotWatchedMoviesLoader(this@MovieOnesMissedFragment, null).asSuspendBlock()(this)
            }

                // Starts only after the first loader has returned, so the two loads never overlap.
                missedMovies = withContext(Dispatchers.IO){
                    MissedMoviesLoader(this@MovieOnesMissedFragment, null).asSuspendBlock()(this)
                }

            // Views may only be changed on the main thread, so every visibility and adapter change
            // below runs here.
            withContext(Dispatchers.Main){

                // An empty result shows only the no-item view and also hides the progress bar.
                if(missedMovies.size == 0){
                    rootView.movieOnesMissedProgressBar.visibility = View.GONE
                    rootView.movieOnesMissedListView.visibility = View.GONE
                    rootView.onesMissedUpdatePremium.visibility = View.GONE
                    rootView.movie_ones_missed_no_item_view.visibility = View.VISIBLE
                    rootView.numOfMoviesMissedText.visibility = View.GONE

                }else{

                    // Set num of movies text
                    val numOfMovies = missedMovies.size
                    // A count of 1 uses the singular string and anything higher uses the plural
                    // one. Zero never gets here.
                    val numOfMoviesText:String = if(numOfMovies > 1){
                        getString(R.string.num_of_movies_text)
                    }else{
                        getString(R.string.num_of_movies_text_single)
                    }

                    // Every "-" in the chosen string becomes the count, so with 3 movies each dash
                    // reads "3".
                    val updatedNumOfMoviesText = numOfMoviesText.replace("-", numOfMovies.toString())
                    rootView.numOfMoviesMissedText.text = updatedNumOfMoviesText


                        //Create adapter for recycler view
                        val adapter = MissedMoviesAdapter(context, missedMovies)

                        //Set recycler view properties
                        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        // The list is vertical and not reversed, so items appear in the order the
                        // loader returned them.
                        rootView.movieOnesMissedListView.layoutManager = layoutManager
                        rootView.movieOnesMissedListView.adapter = adapter
                        // Tells the RecyclerView that changes to its items do not change its own
                        // size.
                        rootView.movieOnesMissedListView.setHasFixedSize(true)

                    rootView.movieOnesMissedProgressBar.visibility = View.GONE
                    rootView.movieOnesMissedListView.visibility = View.VISIBLE
                    // The premium view is shown only alongside a non-empty list.
                    rootView.onesMissedUpdatePremium.visibility = View.VISIBLE
                    rootView.movie_ones_missed_no_item_view.visibility = View.GONE
                    rootView.numOfMoviesMissedText.visibility = View.VISIBLE


                }
            }

        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null context leaves movieDatabase null instead of throwing.
        movieDatabase = context?.let { MovieDatabase.getInstance(it) }
    }
}
