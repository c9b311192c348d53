/*
 * Shows TV series episodes due within a chosen window of 1, 3, 7, 15 or 30 days, picked with a
 * spinner. The spinner index is kept in default shared preferences and mapped to intervalDays in
 * onCreate and on each selection. onCreateView shows a progress bar, sets up the spinner and list,
 * empties upcomingTvSeries and starts the load; refreshUpcomingList then filters that list by
 * intervalDays, sorts it by days left, updates the count text and adapter, and swaps the progress
 * bar for the list. Later spinner changes rerun refreshUpcomingList on the list already held,
 * without loading again.
 */
package app.tvseries.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.UpcomingTvSeriesAdapter;
import app.model.TvSeriesEpisodeCredit;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.free.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * A simple {@link Fragment} subclass.
 */
public final class UpcomingTvSeriesFragment extends Fragment {

  /**
   * Set in onCreate from the shared database instance, or null when the fragment has no context
   * yet.
   */
  public TvSeriesDatabase database;

  /**
   * Kept so the static refreshUpcomingList can find views; onCreateView must set it before any
   * refresh.
   */
  public View rootView;

  /**
   * Upper bound in days for the upcoming filter; stays 0 if the stored index is outside 0 to 4.
   */
  public Integer intervalDays = 0;

  /**
   * Spinner position, 0 to 4, read from preferences with 0 as the default.
   */
  public Integer selectedIntervalIndex = 0;

  // Counts spinner selections; the list is reloaded only from the second one on
  public int clickCount;

  public UpcomingTvSeriesAdapter upcomingAdapter;

  /**
   * Full unfiltered list that refreshUpcomingList reads; the adapter receives a filtered list, not
   * this one.
   */
  public final ArrayList<TvSeriesEpisodeCredit> upcomingTvSeries = new ArrayList<>();



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // The values are read and then discarded.
      arguments.getString("param1");
      arguments.getString("param2");
    }

    Context context = getContext();
    TvSeriesDatabase db;
    if (context != null) {
      db = TvSeriesDatabase.getInstance(context);
    } else {
      db = null;
    }
    database = db;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    // The key comes from a string resource that the spinner listener also writes.
    this.selectedIntervalIndex = preferences.getInt(getString(R.string.upcoming_tv_series_time_interval_preference), 0);
    if (this.selectedIntervalIndex != null) {
      Integer index = this.selectedIntervalIndex;
      // Index 0 maps to 1 day, 1 to 3, 2 to 7, 3 to 15 and 4 to 30, matching the listener's
      // switch; keep both in step if the interval array changes.
      if (index != null && index.intValue() == 0) {
        this.intervalDays = 1;
      } else {
        index = this.selectedIntervalIndex;
        if (index != null && index.intValue() == 1) {
          this.intervalDays = 3;
        } else {
          index = this.selectedIntervalIndex;
          if (index != null && index.intValue() == 2) {
            this.intervalDays = 7;
          } else {
            index = this.selectedIntervalIndex;
            if (index != null && index.intValue() == 3) {
              this.intervalDays = 15;
            } else {
              index = this.selectedIntervalIndex;
              if (index != null && index.intValue() == 4) {
                this.intervalDays = 30;
              }
            }
          }


        }
      }

    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    PreferenceManager.getDefaultSharedPreferences(getContext());
    View view = inflater.inflate(R.layout.fragment_upcoming_tv_series, container, false);
    this.rootView = view;
    ProgressBar progressBar = (ProgressBar) this.rootView.findViewById(R.id.upComingTvSeriesProgressBar);
    // The progress bar shows and the list stays hidden
    // until refreshUpcomingList swaps them.
    progressBar.setVisibility(View.VISIBLE);
    RecyclerView listView = (RecyclerView) this.rootView.findViewById(R.id.upComingTvSeriesListView);
    listView.setVisibility(View.INVISIBLE);
    Context context = getContext();
    ArrayAdapter<CharSequence> intervalAdapter = ArrayAdapter.createFromResource(context, R.array.upcoming_time_intervals, android.R.layout.simple_spinner_item);
    intervalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    Spinner spinner = (Spinner) this.rootView.findViewById(R.id.upcomingTvSeriesSpinner);
    spinner.setAdapter(intervalAdapter);
    ((Spinner) this.rootView.findViewById(R.id.upcomingTvSeriesSpinner))
            .setSelection(this.selectedIntervalIndex.intValue());
    // Reset before the listener is attached. Android delivers an onItemSelected for the spinner's
    // initial selection, and the clickCount check below lets that first call only save the
    // preference instead of reloading the list.
    clickCount = 0;
    Spinner listenerSpinner = (Spinner) this.rootView.findViewById(R.id.upcomingTvSeriesSpinner);
    listenerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View
              selectedItemView, int position, long id) {
        // Positions outside 0 to 4 leave intervalDays unchanged.
        switch(position) {
          case 0:
            intervalDays = 1;
            break;
          case 1:
            intervalDays = 3;
            break;
          case 2:
            intervalDays = 7;
            break;
          case 3:
            intervalDays = 15;
            break;
          case 4:
            intervalDays = 30;
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // The position, not the day count, is stored, and onCreate maps it back.
        editor.putInt(getString(R.string.upcoming_tv_series_time_interval_preference), position);
        editor.apply();
        ++clickCount;
        // From the second selection on, the progress bar returns and the list is refiltered from
        // upcomingTvSeries with the new window.
        if (clickCount > 1) {
          ProgressBar selectionProgressBar = (ProgressBar) rootView.findViewById(R.id.upComingTvSeriesProgressBar);
          selectionProgressBar.setVisibility(View.VISIBLE);
          RecyclerView selectionListView = (RecyclerView) rootView.findViewById(R.id.upComingTvSeriesListView);
          selectionListView.setVisibility(View.INVISIBLE);
          refreshUpcomingList(UpcomingTvSeriesFragment.this);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    ArrayList<TvSeriesEpisodeCredit> emptyList = new ArrayList<>();
    // Starts empty; refreshUpcomingList later replaces the adapter's upcomingList and dayLefts.
    upcomingAdapter = new UpcomingTvSeriesAdapter(getContext(), emptyList);
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
    RecyclerView layoutListView = (RecyclerView) this.rootView.findViewById(R.id.upComingTvSeriesListView);
    layoutListView.setLayoutManager(layoutManager);
    RecyclerView adapterListView = (RecyclerView) this.rootView.findViewById(R.id.upComingTvSeriesListView);
    adapterListView.setAdapter(this.upcomingAdapter);
    RecyclerView scrollListView = (RecyclerView) this.rootView.findViewById(R.id.upComingTvSeriesListView);
    scrollListView.setNestedScrollingEnabled(false);
    ((RecyclerView) this.rootView.findViewById(R.id.upComingTvSeriesListView)).setHasFixedSize(true);
    // Emptied so entries held from an earlier view of this fragment are not filtered again along
    // with the new load.
    this.upcomingTvSeries.clear();
    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
    // Runs on the main thread in the fragment's lifecycle scope, so it is cancelled when the
    // fragment is destroyed.
    // No Java class LoadUpcomingTvSeriesCoroutine exists: the job is the Kotlin extension
    // loadUpcomingTvSeries() (LoadUpcomingTvSeriesCoroutine.kt), started through its launcher.
    LoadUpcomingTvSeriesCoroutineKt.launchLoadUpcomingTvSeries(this);
    return this.rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Changes views, so it runs on the main thread, and only after onCreateView has set rootView.
   */
  public static final void refreshUpcomingList(UpcomingTvSeriesFragment fragment) {
    try {
      Calendar c = Calendar.getInstance();
      Date today = c.getTime();
      ArrayList<TvSeriesEpisodeCredit> finalUpcomingTvSeries = new ArrayList<TvSeriesEpisodeCredit>();
      ArrayList<String> dayLefts = new ArrayList<String>();
      int seriesCount = fragment.upcomingTvSeries.size();

      for (int i = 0; i < seriesCount; ++i) {
        TvSeriesEpisodeCredit tvSeries = fragment.upcomingTvSeries.get(i);
        if (Objects.equals(tvSeries.releaseDate, "") || Objects.equals(tvSeries.releaseDate, "null")
                || Objects.equals(tvSeries.releaseDate, "Null")) {
          continue;
        }

        // A date not in yyyy-MM-dd form makes parse throw ParseException; the catch rethrows it,
        // so nothing below runs and the views stay as they were.
        Date tvSeriesDate = (new SimpleDateFormat("yyyy-MM-dd")).parse(tvSeries.releaseDate);
        long difference = tvSeriesDate.getTime() - today.getTime();
        long daysToUpcoming;
        if (difference > 0L) {
          // Whole days are truncated, then one is added. Now 15:00 and a release tomorrow (parsed
          // as midnight): 9 hours gives 0, then 1. A release in two days: 33 hours gives 1, then
          // 2. With intervalDays 1 the first is kept and the second dropped.
          daysToUpcoming = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
          if (daysToUpcoming >= 0L) {
            daysToUpcoming += 1L;
          }

          long interval = fragment.intervalDays.intValue();
          if (0L <= daysToUpcoming && interval >= daysToUpcoming) {
            finalUpcomingTvSeries.add(fragment.upcomingTvSeries.get(i));
            dayLefts.add(String.valueOf(daysToUpcoming));
          }
        } else {
          // Here the difference is zero or negative, and truncation toward zero gives 0 for
          // today's date (at 15:00, minus 15 hours), which is kept with "0" days left; yesterday
          // gives minus 39 hours, which is -1 and is dropped.
          daysToUpcoming = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
          if (daysToUpcoming == 0L) {
            finalUpcomingTvSeries.add(fragment.upcomingTvSeries.get(i));
            dayLefts.add(String.valueOf(daysToUpcoming));
          }
        }
      }

      // Sort both lists together by days left, ascending
      int upcomingCount = finalUpcomingTvSeries.size();
      // Exchange sort by index: whenever a later entry has fewer days left, both lists swap at i
      // and j together, so each series keeps its own day count; equal counts get no guaranteed
      // order.
      for (int i = 0; i < upcomingCount; ++i) {
        int innerCount = finalUpcomingTvSeries.size();
        for (int j = i + 1; j < innerCount; ++j) {
          if (Integer.parseInt(dayLefts.get(i)) > Integer.parseInt(dayLefts.get(j))) {
            String dayLeft = dayLefts.get(i);
            TvSeriesEpisodeCredit series = finalUpcomingTvSeries.get(i);
            dayLefts.set(i, dayLefts.get(j));
            finalUpcomingTvSeries.set(i, finalUpcomingTvSeries.get(j));
            dayLefts.set(j, dayLeft);
            finalUpcomingTvSeries.set(j, series);
          }
        }
      }

      TextView countText;
      String countTemplate;
      // The plural template serves more than one result, the single template zero or one; each "-"
      // in the template is replaced by the count, so 3 results put "3" in its place.
      if (finalUpcomingTvSeries.size() > 1) {
        countText = (TextView) fragment.rootView.findViewById(R.id.numOfUpcomingTvSeriesText);
        countTemplate = fragment.getString(R.string.num_of_tv_series_text);
      } else {
        countText = (TextView) fragment.rootView.findViewById(R.id.numOfUpcomingTvSeriesText);
        countTemplate = fragment.getString(R.string.num_of_tv_series_text_single);
      }
      countText.setText(StringsKt.replace(countTemplate, "-", String.valueOf(finalUpcomingTvSeries.size()), false));
      ProgressBar progressBar = (ProgressBar) fragment.rootView.findViewById(R.id.upComingTvSeriesProgressBar);
      progressBar.setVisibility(View.INVISIBLE);
      RecyclerView listView = (RecyclerView) fragment.rootView.findViewById(R.id.upComingTvSeriesListView);
      listView.setVisibility(View.VISIBLE);
      UpcomingTvSeriesAdapter adapter = fragment.upcomingAdapter;
      // With no adapter the count text and visibility still change, but the list contents do not.
      if (adapter != null) {
        adapter.upcomingList = finalUpcomingTvSeries;
        adapter.dayLefts = dayLefts;
        adapter.notifyDataSetChanged();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions (such as ParseException) without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
