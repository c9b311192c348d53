/*
 * Shows a list of movies releasing soon, drawn from saved movies and from the credits of saved
 * people whose calendar flag is set, limited to a day window the user picks in a spinner. onCreate
 * turns the stored spinner index into dayRange, and onCreateView builds the spinner and an empty
 * list, then starts loadUpcomingMovies on an IO coroutine. That method gathers rows into a local
 * list and hands them to the main thread, where they are appended to movies and
 * refreshUpcomingMovies filters, de-duplicates and sorts them into the adapter. Changing the
 * spinner later reruns only the filter over movies, without reading the database again.
 */
package app.tvseries.tasks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.free.R;

import app.adapters.UpcomingMoviesAdapter;
import app.data.CrewMember;
import app.data.MovieDetail;
import app.data.PersonCredit;
import app.model.MovieCredit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.PreferenceManager;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * A simple {@link Fragment} subclass.
 */
public final class UpcomingMoviesFragment extends Fragment {

    /**
     * Upper bound, in days, for a movie to be listed. It is set from the spinner index by the map
     * 0→1, 1→3, 2→7, 3→15, 4→30, and keeps its previous value for any other index.
     */
    public Integer dayRange;
    /**
     * Spinner position read from preferences in onCreate and used for the initial setSelection;
     * the listener writes each new position back under the same key.
     */
    public Integer savedIntervalIndex;
    /**
     * Counts listener calls so that only the second and later selections trigger a refresh.
     */
    public int spinnerChangeCount;
    public MovieDatabase database;
    /**
     * Every row loaded for the current view, before filtering. It is only changed on the main
     * thread, since loading builds a separate list and appends it from a Main coroutine.
     */
    public final ArrayList<MovieCredit> movies = new ArrayList<>();
    /**
     * Replaced on each onCreateView; refreshUpcomingMovies pushes its filtered list and day counts
     * into it.
     */
    public UpcomingMoviesAdapter adapter;
    public View rootView;

    /**
     * dayRange starts at 0 and stays so until onCreate maps a stored index of 0 to 4.
     */
    public UpcomingMoviesFragment() {
        // Required empty public constructor
        dayRange = 0;
        savedIntervalIndex = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // Null when the fragment has no context at this point.
        database = getContext() != null ? MovieDatabase.getInstance(getContext()) : null;
        // A stored index outside 0 to 4 leaves dayRange at 0, so refreshUpcomingMovies would then
        // keep only movies whose day count is 0.
        savedIntervalIndex = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getInt(getString(R.string.upcoming_movies_time_interval_preference), 0);
        if (savedIntervalIndex == 0) dayRange = 1;
        else if (savedIntervalIndex == 1) dayRange = 3;
        else if (savedIntervalIndex == 2) dayRange = 7;
        else if (savedIntervalIndex == 3) dayRange = 15;
        else if (savedIntervalIndex == 4) dayRange = 30;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PreferenceManager.getDefaultSharedPreferences(getContext());

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_upcoming_movies, container, false);
        // The progress bar stays up and the list hidden until the refresh after loading swaps
        // them.
        rootView.findViewById(R.id.upComingMoviesProgressBar).setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.upComingMoviesListView).setVisibility(View.INVISIBLE);

        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(getContext(), R.array.upcoming_time_intervals,
                        android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) rootView.findViewById(R.id.upcomingMoviesSpinner)).setAdapter(adapter);
        ((Spinner) rootView.findViewById(R.id.upcomingMoviesSpinner)).setSelection(savedIntervalIndex);
        ((Spinner) rootView.findViewById(R.id.upcomingMoviesSpinner)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same index-to-days map as in onCreate; an unknown position keeps the current
                // dayRange while still being saved.
                switch (position) {
                    case 0:
                        dayRange = 1;
                        break;
                    case 1:
                        dayRange = 3;
                        break;
                    case 2:
                        dayRange = 7;
                        break;
                    case 3:
                        dayRange = 15;
                        break;
                    case 4:
                        dayRange = 30;
                        break;
                }

                // Stores the position, not the day count, so onCreate must repeat the map to
                // rebuild dayRange.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                editor.putInt(getString(R.string.upcoming_movies_time_interval_preference),
                        position);
                editor.apply();

                // The first selection comes from setSelection while the list is still loading
                spinnerChangeCount++;
                if (spinnerChangeCount > 1) {
                    rootView.findViewById(R.id.upComingMoviesProgressBar).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.upComingMoviesListView).setVisibility(View.INVISIBLE);

                    // Refilters the rows already in movies. If loading has not finished, this
                    // shows whatever is there, and the later Main callback refreshes again.
                    refreshUpcomingMovies(UpcomingMoviesFragment.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The adapter starts empty; refreshUpcomingMovies later assigns a new list to it rather
        // than filling this one.
        final ArrayList<MovieCredit> finalUpcomingMovies = new ArrayList<>();
        this.adapter = new UpcomingMoviesAdapter(getContext(), finalUpcomingMovies);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        ((RecyclerView) rootView.findViewById(R.id.upComingMoviesListView)).setLayoutManager(gridLayoutManager);
        ((RecyclerView) rootView.findViewById(R.id.upComingMoviesListView)).setAdapter(this.adapter);
        ((RecyclerView) rootView.findViewById(R.id.upComingMoviesListView)).setHasFixedSize(true);
        // Clearing here stops rows from an earlier view of this fragment being counted twice when
        // the load appends again.
        movies.clear();
        // The database work runs on IO and fills movies; the refresh then runs on Main.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> {
                    loadUpcomingMovies(this, scope, continuation);
                    return Unit.INSTANCE;
                });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fills movies from the database: every saved movie, then the movies of each saved person
     * whose calendar flag is on. Runs on IO; the refresh is then started on Main.
     */
    @SuppressWarnings("unchecked")
    static void loadUpcomingMovies(UpcomingMoviesFragment fragment, CoroutineScope scope, Continuation continuation) {
        // Rows go into this local list first so the shared movies list is only changed on the main
        // thread.
        final ArrayList<MovieCredit> loaded = new ArrayList<>();
        List<? extends MovieDetail> allMovies = (List<? extends MovieDetail>) new UpcomingMoviesLoader(fragment, null).invoke(scope, continuation);
        if (allMovies != null) {
            for (MovieDetail movie : allMovies) {
                // Saved movies get an empty job and person name; refreshUpcomingMovies relies on
                // the empty person name to let a person's credit for the same movie replace this
                // row.
                loaded.add(new MovieCredit(movie.originalId, movie.originalTitle, movie.posterPath, "", movie.releaseDate, ""));
            }
        }
        List<? extends CrewMember> people = (List<? extends CrewMember>) new UpcomingPeopleLoader(fragment, null).invoke(scope, continuation);
        if (people != null) {
            for (CrewMember person : people) {
                // Only people with the calendar flag contribute credits, and each such person
                // costs one more loader call on this IO thread.
                if (person.isCalendarOn) {
                    List<? extends PersonCredit> credits = (List<? extends PersonCredit>) new UpcomingPersonMoviesLoader(fragment, person.originalId, null).invoke(scope, continuation);
                    if (credits != null) {
                        for (PersonCredit credit : credits) {
                            loaded.add(new MovieCredit(credit.originalId, credit.originalTitle, credit.posterPath, credit.personJob, credit.releaseDate, credit.personName));
                        }
                    }
                }
            }
        }
        // The list and the views must be changed on the main thread, so appending and refreshing
        // are posted there.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (mainScope, mainContinuation) -> {
                    fragment.movies.addAll(loaded);
                    refreshUpcomingMovies(fragment);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Filters movies to those within dayRange, keeps one row per movie id, sorts by days left and
     * gives the result to the adapter with a parallel list of day counts as strings. It changes
     * views, so it must run on the main thread.
     */
    public static final void refreshUpcomingMovies(UpcomingMoviesFragment fragment) {
        Calendar todayDate = Calendar.getInstance();
        // The current moment, time of day included, so day counts depend on the hour.
        Date today = todayDate.getTime();
        ArrayList<MovieCredit> finalUpcomingMovies = new ArrayList<>();
        ArrayList<String> dayLefts = new ArrayList<>();
        boolean added = false;
        int index = 0;
        for (int i = 0; i < fragment.movies.size(); i++) {
            // Rows with an empty, "null" or "Null" date are skipped and never parsed.
            if (!fragment.movies.get(i).releaseDate.equals("") &&
                    !fragment.movies.get(i).releaseDate.equals("null") &&
                    !fragment.movies.get(i).releaseDate.equals("Null")) {
                Date movieDate;
                long dayLeft;

                MovieCredit movie;
                try {
                    movieDate = new SimpleDateFormat("yyyy-MM-dd")
                            .parse(fragment.movies.get(i).releaseDate);
                    long diff = movieDate.getTime() - today.getTime();
                    if (diff > 0) {
                        // Parsed dates fall at local midnight. Conversion truncates and then one
                        // is added, so any future moment counts as at least one day: at 15:00,
                        // tomorrow's midnight is 9 hours away, giving 0 plus 1 = 1, and the day
                        // after is 33 hours away, giving 2. With dayRange 1, only tomorrow's
                        // releases pass.
                        dayLeft = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                        dayLeft += dayLeft >= 0 ? 1 : 0;
                        if ((0 <= dayLeft && fragment.dayRange >= dayLeft)) {
                            // Looks for an earlier kept row with the same id; index and added
                            // carry the result to the step below, and added is cleared afterwards.
                            for (int j = 0; j < finalUpcomingMovies.size(); j++) {
                                movie = fragment.movies.get(i);
                                if (Objects.equals(movie.id, finalUpcomingMovies.get(j).id)) {
                                    index = j;
                                    added = true;
                                    break;
                                }
                            }

                            movie = fragment.movies.get(i);
                            // The first row for an id is appended. A repeat replaces the earlier
                            // row only if it names a person, moving to the end with its own count;
                            // otherwise it is dropped. For example, a saved movie followed by a
                            // person's credit for the same id ends as the credit row.
                            if (!added) {
                                finalUpcomingMovies.add(movie);
                                dayLefts.add(String.valueOf(dayLeft));
                            } else if (!"".equals(movie.personName)) {
                                finalUpcomingMovies.remove(index);
                                finalUpcomingMovies.add(fragment.movies.get(i));
                                dayLefts.remove(index);
                                dayLefts.add(String.valueOf(dayLeft));
                            }
                            added = false;
                        }
                    } else {
                        // For a zero or negative diff, truncation toward zero makes any release
                        // since today's midnight give 0, while yesterday's date gives -1 or less
                        // and is dropped. Today's releases are kept whatever dayRange is.
                        dayLeft = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                        if (dayLeft == 0) {
                            for (int j = 0; j < finalUpcomingMovies.size(); j++) {
                                movie = fragment.movies.get(i);
                                if (Objects.equals(movie.id, finalUpcomingMovies.get(j).id)) {
                                    index = j;
                                    added = true;
                                    break;
                                }
                            }

                            movie = fragment.movies.get(i);
                            if (!added) {
                                finalUpcomingMovies.add(movie);
                                dayLefts.add(String.valueOf(dayLeft));
                            } else if (!"".equals(movie.personName)) {
                                finalUpcomingMovies.remove(index);
                                finalUpcomingMovies.add(fragment.movies.get(i));
                                dayLefts.remove(index);
                                dayLefts.add(String.valueOf(dayLeft));
                            }

                            added = false;
                        }
                    }
                } catch (ParseException e) {
                    // A non-empty date that does not parse is rethrown unchecked and ends the
                    // refresh with an exception.
                    throw sneakyThrow(e);
                }
            }
        }

        // Sort the movies by days left, ascending
        MovieCredit temp;
        String tempDayLeft;
        // Compares each position with every later one. Each swap moves the movie and its count
        // together, so the two lists stay aligned index for index.
        for (int i = 0; i < finalUpcomingMovies.size(); i++) {
            for (int j = i + 1; j < finalUpcomingMovies.size(); j++) {
                if (Integer.parseInt(dayLefts.get(i)) > Integer.parseInt(dayLefts.get(j))) {
                    tempDayLeft = dayLefts.get(i);
                    temp = finalUpcomingMovies.get(i);

                    dayLefts.set(i, dayLefts.get(j));
                    finalUpcomingMovies.set(i, finalUpcomingMovies.get(j));

                    dayLefts.set(j, tempDayLeft);
                    finalUpcomingMovies.set(j, temp);
                }
            }
        }

        // Zero and one both use the single-form text. In either text, every "-" is replaced by the
        // count, for example 3 for three rows.
        if (finalUpcomingMovies.size() > 1)
            ((TextView) fragment.rootView.findViewById(R.id.numOfUpcomingMoviesText)).setText(fragment.getString(R.string.num_of_movies_text)
                    .replace("-", String.valueOf(finalUpcomingMovies.size())));
        else
            ((TextView) fragment.rootView.findViewById(R.id.numOfUpcomingMoviesText)).setText(fragment.getString(R.string.num_of_movies_text_single)
                    .replace("-", String.valueOf(finalUpcomingMovies.size())));
        fragment.rootView.findViewById(R.id.upComingMoviesProgressBar).setVisibility(View.INVISIBLE);
        fragment.rootView.findViewById(R.id.upComingMoviesListView).setVisibility(View.VISIBLE);

        UpcomingMoviesAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // The adapter receives new list objects on each refresh rather than changes to its old
            // ones.
            adapter.movies = finalUpcomingMovies;
            adapter.daysLeftArray = dayLefts;
            adapter.notifyDataSetChanged();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the checked exception is thrown as it is. The
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
