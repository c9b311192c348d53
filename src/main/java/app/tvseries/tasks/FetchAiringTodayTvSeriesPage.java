/*
 * Fetches one page of airing-today TV series from TMDB and turns the JSON "results" array into a
 * list of TvSeriesSummary objects, run as a coroutine body. invoke builds a fresh instance through
 * create, which copies the fragment and query and stores the scope, then calls invokeSuspend
 * directly. Any failure, from the network call to parsing, is swallowed and yields an empty list,
 * so callers cannot tell an error from a page with no results.
 */
package app.tvseries.tasks;

import android.content.Context;

import java.util.ArrayList;

import app.model.TvSeriesSummary;
import app.network.tmdb.TmdbApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

@DebugMetadata(c = "com.briririx.allinfun.ui.SearchByTvSeriesFragment$getAiringTodayTvSeries$2",f = "SearchByTvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class FetchAiringTodayTvSeriesPage extends SuspendLambda implements Function2<CoroutineScope,
        Continuation<? super ArrayList<TvSeriesSummary>>, Object> {
  public CoroutineScope coroutineScope;

  public final SearchByTvSeriesFragment searchFragment;

  public final String query;


  // Makes a blocking network call and parses the response; the result argument is not used.
  // requireContext throws if the fragment is detached, and the catch turns that into an empty
  // list.
  @Override
  public final Object invokeSuspend(Object result) {
    ArrayList topRatedTvSeries;
    try {
      Context context = searchFragment.requireContext();
      String response = TmdbApi.fetchTvSeries(TmdbApi.tvAiringTodayUrl(query, context));
      JSONObject obj = new JSONObject(response);
      topRatedTvSeries = new ArrayList();
      // optJSONArray gives null when "results" is missing, so length() throws and the catch
      // returns an empty list.
      JSONArray json = obj.optJSONArray("results");
      int length = json.length();

      for(int i = 0; i < length; ++i) {
        // A non-object entry gives null here, and the resulting exception discards the whole page,
        // not just that entry; missing keys read as empty strings through optString.
        JSONObject currentTvSeries = json.optJSONObject(i);
        String id = currentTvSeries.optString("id");
        String name = currentTvSeries.optString("name");
        String posterPath = currentTvSeries.optString("poster_path");
        String firstAirDate = currentTvSeries.optString("first_air_date");
        topRatedTvSeries.add(new TvSeriesSummary(id, name, posterPath, firstAirDate));
      }

    } catch (Exception e) {
      topRatedTvSeries = new ArrayList();
    }

    return topRatedTvSeries;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    FetchAiringTodayTvSeriesPage coroutine = new FetchAiringTodayTvSeriesPage(this.searchFragment, this.query, completion);
    coroutine.coroutineScope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) coroutine;
  }

  @Override
  public final Object invoke(CoroutineScope scope, Continuation<? super ArrayList<TvSeriesSummary>> continuation) {
    return ((FetchAiringTodayTvSeriesPage) (Object) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  public FetchAiringTodayTvSeriesPage(SearchByTvSeriesFragment searchFragment, String query, Continuation completion) {
    super(2, completion);
    this.searchFragment = searchFragment;
    this.query = query;
  }
}
