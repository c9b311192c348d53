/*
 * Stores a row that lists every episode of one TV season in the series database, and runs as a
 * coroutine body. It builds the key "<seriesId>-<seasonNumber>" and looks up a stored
 * EpisodeCheckBoxes row for it. If a row exists it is deleted, and then a new row is inserted
 * whose value holds one code per entry of seasonInfo.episodes. Both branches build the same string
 * and differ only in the delete step. All inputs are read from the outer TvSeriesSeasonsAdapter
 * when the body runs.
 */
package app.adapters;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import app.data.DetailItem;
import app.data.EpisodeCheckBoxes;
import app.data.TvSeriesDao;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.briririx.allinfun.adapters.TvSeriesSeasonsAdapter$addWholeSeasonInDatabase$2", f = "TvSeriesSeasonsAdapter.kt", l = {}, m = "invokeSuspend")
public final class WholeSeasonInsertCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

  // create sets this from the scope the coroutine starts in; the body never reads it.
  public CoroutineScope scope;
  public final TvSeriesSeasonsAdapter outer;

  // The arity of 2 matches the (scope, continuation) pair of Function2.
  public WholeSeasonInsertCoroutine(TvSeriesSeasonsAdapter outer, Continuation continuation) {
    super(2, continuation);
    this.outer = outer;
  }

  @Override
  public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
    // Each call creates a fresh instance bound to the same outer adapter and runs its body at
    // once, with Unit as the resumed result.
    return ((WholeSeasonInsertCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    WholeSeasonInsertCoroutine wholeSeasonInsertCoroutine = new WholeSeasonInsertCoroutine(this.outer, completion);
    wholeSeasonInsertCoroutine.scope = (CoroutineScope) obj;
    return (Continuation<Unit>) (Continuation) wholeSeasonInsertCoroutine;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    i.d.b.b.a.Z(result);
    StringBuilder sb = new StringBuilder();
    sb.append(this.outer.tvSeriesId);
    sb.append("-");
    sb.append(this.outer.seasonNumber);
    // Example: series 1399, season 2 gives the key "1399-2".
    String key = sb.toString();
    TvSeriesDatabase tvSeriesDatabase = this.outer.database;
    EpisodeCheckBoxes episodesByTvSeriesId = null;
    // With no database or DAO the lookup is skipped and control falls to the insert-only branch.
    // That branch then returns null when it finds no DAO.
    DetailItem seriesDao = tvSeriesDatabase != null ? tvSeriesDatabase.seriesDao() : null;
    if (seriesDao != null) {
      TvSeriesDao tvSeriesDao = (TvSeriesDao) seriesDao;
      episodesByTvSeriesId = tvSeriesDao.getEpisodesByTvSeriesId(key);
    }
    // An existing row is deleted before inserting. If the episode list is null, the exception
    // comes before that delete, which keeps the stored row.
    if (episodesByTvSeriesId != null) {
      String episodeCodes = "";
      List<String> list = this.outer.seasonInfo != null ? this.outer.seasonInfo.episodes : null;
      if (list == null) {
        throw new NullPointerException();
      }
      TvSeriesDatabase tvSeriesDatabase2 = this.outer.database;
      DetailItem seriesDao2 = tvSeriesDatabase2 != null ? tvSeriesDatabase2.seriesDao() : null;
      if (seriesDao2 != null) {
        ((TvSeriesDao) seriesDao2).deleteEpisodes(key);
      }
      // An empty list gives the range 0..-1, so the loop is skipped and an empty code string is
      // stored.
      IntRange indices = CollectionsKt.getIndices(list);
      int index = indices.getFirst();
      int lastIndex = indices.getLast();
      if (index <= lastIndex) {
        while (true) {
          StringBuilder episodeBuilder = new StringBuilder();
          episodeBuilder.append(episodeCodes);
          episodeBuilder.append("S");
          episodeBuilder.append(this.outer.seasonNumber);
          episodeBuilder.append("E");
          // Example: season 2 with three episodes builds "S2E1-S2E2-S2E3-". There is one code per
          // list entry, numbered from 1 and each followed by a dash, and the entries' contents are
          // never read.
          episodeBuilder.append(String.valueOf(index + 1));
          episodeBuilder.append("-");
          episodeCodes = episodeBuilder.toString();
          if (index == lastIndex) {
            break;
          }
          index++;
        }
      }
      TvSeriesDatabase tvSeriesDatabase3 = this.outer.database;
      if (tvSeriesDatabase3 == null) {
        // Returns null instead of Unit and inserts nothing. Any delete above has already run if a
        // DAO was found at that point.
        return null;
      }
      DetailItem seriesDao3 = tvSeriesDatabase3.seriesDao();
      if (seriesDao3 == null) {
        return null;
      }
      ((TvSeriesDao) seriesDao3).insertEpisodes(new EpisodeCheckBoxes(key, episodeCodes));
    } else {
      String episodeCodes = "";
      List<String> list = this.outer.seasonInfo != null ? this.outer.seasonInfo.episodes : null;
      if (list == null) {
        throw new NullPointerException();
      }
      // Uses the same numbering as the branch above, but without the delete, since no stored row
      // was found.
      IntRange indices = CollectionsKt.getIndices(list);
      int index = indices.getFirst();
      int lastIndex = indices.getLast();
      if (index <= lastIndex) {
        while (true) {
          StringBuilder episodeBuilder = new StringBuilder();
          episodeBuilder.append(episodeCodes);
          episodeBuilder.append("S");
          episodeBuilder.append(this.outer.seasonNumber);
          episodeBuilder.append("E");
          episodeBuilder.append(String.valueOf(index + 1));
          episodeBuilder.append("-");
          episodeCodes = episodeBuilder.toString();
          if (index == lastIndex) {
            break;
          }
          index++;
        }
      }
      TvSeriesDatabase tvSeriesDatabase4 = this.outer.database;
      if (tvSeriesDatabase4 == null) {
        return null;
      }
      DetailItem seriesDao4 = tvSeriesDatabase4.seriesDao();
      if (seriesDao4 == null) {
        return null;
      }
      ((TvSeriesDao) seriesDao4).insertEpisodes(new EpisodeCheckBoxes(key, episodeCodes));
    }
    // Unit marks normal completion. The DAO calls take no continuation, so the body runs with no
    // suspension point.
    return Unit.INSTANCE;
  }
}
