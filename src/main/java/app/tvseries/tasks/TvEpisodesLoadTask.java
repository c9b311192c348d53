/*
 * Loads the episode entries for one seriesId from the fragment's TV series database, typed as a
 * List of EpisodeInfo. invoke builds a fresh instance with create, which binds the scope and
 * copies the fragment and seriesId, and then calls invokeSuspend on that instance. The body reads
 * the database at run time, makes one DAO query and returns its result unchanged. It returns null
 * when the database or DAO is missing.
 */
package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import java.util.List;

import app.data.DetailItem;
import app.data.EpisodeInfo;
import app.data.TvSeriesDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.ui.UpcomingTvSeriesFragment$loadAllTvSeriesEpisodes$2", f = "UpcomingTvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class TvEpisodesLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends EpisodeInfo>>, Object> {

    public CoroutineScope scope;
    // Passed unchanged to getEpisodeDetailedByTvSeriesId.
    public final String seriesId;
    public final UpcomingTvSeriesFragment fragment;

    public TvEpisodesLoadTask(UpcomingTvSeriesFragment upcomingTvSeriesFragment, String str, Continuation completion) {
        super(2, completion);
        this.fragment = upcomingTvSeriesFragment;
        this.seriesId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        TvEpisodesLoadTask tvEpisodesLoadTask = new TvEpisodesLoadTask(this.fragment, this.seriesId, completion);
        tvEpisodesLoadTask.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) tvEpisodesLoadTask;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super List<? extends EpisodeInfo>> completion) {
        // Unit.INSTANCE goes only to throwOnFailure, which passes it.
        return ((TvEpisodesLoadTask) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TvSeriesDatabase tvSeriesDatabase = this.fragment.database;
        // A null database or DAO returns null, so the caller gets no list at all rather than an
        // empty one.
        if (tvSeriesDatabase == null) {
            return null;
        }
        TvSeriesDao seriesDao = tvSeriesDatabase.seriesDao();
        if (seriesDao == null) {
            return null;
        }
        // The cast to DetailItem throws ClassCastException if the DAO object is of another class.
        return ((DetailItem) seriesDao).getEpisodeDetailedByTvSeriesId(this.seriesId);
    }
}
