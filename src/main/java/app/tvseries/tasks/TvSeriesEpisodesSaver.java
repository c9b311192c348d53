/*
 * Coroutine body that downloads each season of the activity's series through TmdbApi and stores
 * one EpisodeInfo row per episode. Seasons run from 1 to numOfSeasons. For each season it builds
 * the season URL, fetches the body and reads the episodes array into three parallel lists. Those
 * lists are then combined by index into rows inserted through the series DAO. A failure in one
 * season is printed, and the loop moves on to the next season.
 */
package app.tvseries.tasks;

import android.content.Context;

import app.data.DetailItem;
import app.data.EpisodeInfo;
import app.data.TvSeriesDao;
import app.network.tmdb.TmdbApi;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Add TV Series Detailed Episodes to database
@DebugMetadata(c = "com.briririx.allinfun.ui.TvSeriesDetailActivity$addTvSeriesDetailedEpisodesToDatabase$2", f = "TvSeriesDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class TvSeriesEpisodesSaver extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    public final TvSeriesDetailActivity activity;

    public TvSeriesEpisodesSaver(final TvSeriesDetailActivity activity, final Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> any) {
        return ((TvSeriesEpisodesSaver) (Object) create(obj, (Continuation) any)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        final TvSeriesEpisodesSaver addTvSeriesEpisodes = new TvSeriesEpisodesSaver(activity, completion);
        addTvSeriesEpisodes.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) addTvSeriesEpisodes;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ResultKt.throwOnFailure(obj);
        // n is one past the last season, so numOfSeasons 3 gives seasons 1, 2 and 3. A count of
        // zero or less returns at once without any request.
        int n = activity.numOfSeasons + 1;
        int season = 1;
        if (season >= n) {
            return Unit.INSTANCE;
        }
        do {
            final String tvSeriesId = TvSeriesDetailActivity.getTvSeriesId(activity);
            final String value = String.valueOf(season);
            final Context baseContext = activity.getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
            final URL tvSeasonUrl = TmdbApi.tvSeasonUrl(tvSeriesId, value, baseContext);
            try {
                final String fetchBody = TmdbApi.fetchBody(tvSeasonUrl);
                final JSONArray optJSONArray = new JSONObject(fetchBody).optJSONArray("episodes");
                // The three lists grow together, one entry per array element, so index j refers to
                // the same episode in each.
                final ArrayList episodeNum = new ArrayList();
                final ArrayList releaseDates = new ArrayList();
                final ArrayList posterPaths = new ArrayList();
                // A missing episodes array or a null element causes a NullPointerException, which
                // the catch below turns into a skipped season. Absent keys give empty strings from
                // optString.
                for (int i = 0, length = optJSONArray.length(); i < length; ++i) {
                    final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    releaseDates.add(optJSONObject.optString("air_date"));
                    episodeNum.add(optJSONObject.optString("episode_number"));
                    posterPaths.add(optJSONObject.optString("still_path"));
                }
                for (int size = episodeNum.size(), j = 0; j < size; ++j) {
                    // The code counts episodes by position, not by the episode_number field: the
                    // third entry of season 2 becomes S2E3 even if its episode_number differs.
                    final StringBuilder sb = new StringBuilder();
                    sb.append("S");
                    sb.append(season);
                    sb.append("E");
                    sb.append(j + 1);
                    final EpisodeInfo episodeInfo = new EpisodeInfo(
                            TvSeriesDetailActivity.getTvSeriesId(activity),
                            TvSeriesDetailActivity.getTvSeriesTitle(activity),
                            sb.toString(),
                            (String) posterPaths.get(j),
                            (String) releaseDates.get(j),
                            String.valueOf(season),
                            (String) episodeNum.get(j),
                            String.valueOf(j + 1));
                    // The database and DAO are looked up again for each episode. If either is
                    // null, the row is built but not stored.
                    final TvSeriesDatabase database = activity.database;
                    if (database != null) {
                        final DetailItem dao = database.seriesDao();
                        if (dao != null) {
                            ((TvSeriesDao) dao).insertEpisodeDetailed(episodeInfo);
                        }
                    }
                }
            }
            catch (Exception ex) {
                // Rows already inserted for this season before the failure stay in the database.
                ex.printStackTrace();
            }
            ++season;
        } while (season < n);
        return Unit.INSTANCE;
    }
}
