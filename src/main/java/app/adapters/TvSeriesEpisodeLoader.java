/*
 * Loads the saved episode checkbox state for one season of a TV series from the local
 * TvSeriesDatabase, as a coroutine body run against a CoroutineScope. invoke copies the lambda
 * through create with the given scope and continuation, then runs invokeSuspend on the copy, which
 * builds a series-and-season key and queries the series DAO with it.
 */
package app.adapters;

import app.data.EpisodeCheckBoxes;
import app.data.TvSeriesDao;
import com.briririx.allinfun.databases.TvSeriesDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import support.CoroutineSupport;

@DebugMetadata(c = "com.briririx.allinfun.adapters.TvSeriesFavouritesAdapter$loadTvSeriesEpisodeFromDatabase$2", f = "TvSeriesFavouritesAdapter.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesEpisodeLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super EpisodeCheckBoxes>, Object> {
    public final TvSeriesListAdapter3 adapter;
    public final String seasonNumber;
    public final String tvSeriesId;
    // Set only on copies made by create; invokeSuspend does not read it.
    public CoroutineScope coroutineScope;

    public TvSeriesEpisodeLoader(TvSeriesListAdapter3 adapter, String tvSeriesId, String seasonNumber, Continuation completion) {
        super(2, completion);
        this.adapter = adapter;
        this.tvSeriesId = tvSeriesId;
        this.seasonNumber = seasonNumber;
    }

    // Constructor with no completion; invoke never runs this instance itself, only the copy that
    // create makes from it.
    public TvSeriesEpisodeLoader(TvSeriesListAdapter3 adapter, String tvSeriesId, String seasonNumber) {
        this(adapter, tvSeriesId, seasonNumber, null);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super EpisodeCheckBoxes> continuation) {
        // Runs on a new copy so each call gets its own continuation, leaving this instance
        // unchanged.
        return ((TvSeriesEpisodeLoader) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        TvSeriesEpisodeLoader tvSeriesEpisodeLoader = new TvSeriesEpisodeLoader(this.adapter, this.tvSeriesId, this.seasonNumber, completion);
        tvSeriesEpisodeLoader.coroutineScope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) tvSeriesEpisodeLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result goes to CoroutineSupport.checkResult before any work is done.
        CoroutineSupport.checkResult(result);
        StringBuilder sb = new StringBuilder();
        sb.append(this.tvSeriesId);
        sb.append('-');
        sb.append(this.seasonNumber);
        // For series id "1399" and season "2" the key is "1399-2".
        String episodeKey = sb.toString();
        TvSeriesDatabase database = this.adapter.database;
        // A missing database or DAO yields null instead of episode state, so callers must handle a
        // null result.
        if (database == null) {
            return null;
        }
        TvSeriesDao seriesDao = database.seriesDao();
        if (seriesDao != null) {
            return seriesDao.getEpisodesByTvSeriesId(episodeKey);
        }
        return null;
    }
}
