package com.briririx.allinfun.databases;

import android.content.Context;

import app.data.DetailItem;
import app.data.TvSeriesDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import l.t.e;
import l.t.g;

/**
 * Builds the open helper for the six tvSeries tables, names the same tables for e() and creates
 * one shared TvSeriesDao on first use.
 */
public final class TvSeriesDatabase_Impl extends TvSeriesDatabase {
  public static final int NONE = 0;

  /**
   * Volatile so that the unlocked read in seriesDao() sees a fully built TvSeriesDao once another
   * thread has published it.
   */
  public volatile DetailItem tvSeriesDao;

  @Override
  public l.v.a.c f(l.t.a configuration) {
    // The first hash literal passed below is the same string that a() writes into
    // room_master_table. Any schema change to the tables must update both copies together and keep
    // them identical.
    final g _openHelper = new g(configuration, new g.a(1) {
      // Creates all tables and stores the schema identity hash.
      @Override
      public void a(l.v.a.b _db) {
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `tvSeries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `imdbId` TEXT NOT NULL, `originalTitle` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `rating` TEXT NOT NULL, `isWatched` INTEGER NOT NULL, `isEnded` TEXT NOT NULL, `releaseDate` TEXT NOT NULL, `genres` TEXT NOT NULL, `numOfSeasons` TEXT NOT NULL, `isNotificationOn` INTEGER NOT NULL, `isCalendarOn` INTEGER NOT NULL, `episodeRunTime` TEXT NOT NULL, `myRating` INTEGER NOT NULL, `numOfTotalEpisodes` TEXT NOT NULL)");
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `tvSeriesPeople` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `imdbId` TEXT NOT NULL, `name` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `job` TEXT NOT NULL, `isNotificationOn` INTEGER NOT NULL, `isCalendarOn` INTEGER NOT NULL)");
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `tvSeriesEpisodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tvSeriesId` TEXT NOT NULL, `episodeCheckBoxes` TEXT NOT NULL)");
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `tvSeriesPersonTvSeries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `personId` TEXT NOT NULL, `personName` TEXT NOT NULL, `personJob` TEXT NOT NULL, `originalTitle` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `releaseDate` TEXT NOT NULL)");
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `tvSeriesEpisodeDetailed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tvSeriesId` TEXT NOT NULL, `tvSeriesTitle` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `releaseDate` TEXT NOT NULL, `seasonNum` TEXT NOT NULL, `episodeNum` TEXT NOT NULL, `episodeTitleNum` TEXT NOT NULL)");
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `tvSeriesWatched` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tvSeriesId` TEXT NOT NULL)");
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((l.v.a.f.a) _db).e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b27eff8146c63b2a321f3799d401f49e\")");
      }

      // Drops all tables.
      @Override
      public void b(l.v.a.b _db) {
        ((l.v.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `tvSeries`");
        ((l.v.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `tvSeriesPeople`");
        ((l.v.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `tvSeriesEpisodes`");
        ((l.v.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `tvSeriesPersonTvSeries`");
        ((l.v.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `tvSeriesEpisodeDetailed`");
        ((l.v.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `tvSeriesWatched`");
      }

      // Does nothing with _db. It only walks g and requires every entry to be non-null.
      @Override
      public void c(l.v.a.b _db) {
        // When g is null there are no entries to check and the method returns without doing
        // anything.
        if (TvSeriesDatabase_Impl.this.g != null) {
          int _size = TvSeriesDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            // A null entry in g throws NullPointerException here.
            Objects.requireNonNull(TvSeriesDatabase_Impl.this.g.get(_i));
          }
        }
      }

      // Stores the opened database, starts invalidation tracking and notifies the callbacks.
      @Override
      public void d(l.v.a.b _db) {
        // The field is assigned before i(_db) runs and before any entry of g is called, so both
        // already see the opened database.
        TvSeriesDatabase_Impl.this.a = _db;
        TvSeriesDatabase_Impl.this.i(_db);
        // When g is null no entries are called, but the field and i(_db) steps above have already
        // run.
        if (TvSeriesDatabase_Impl.this.g != null) {
          int _size = TvSeriesDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            TvSeriesDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      // Checks that every table in the database matches the expected schema.
      @Override
      public void h(l.v.a.b _db) {
        // The map capacity equals the column count of the table: 16 here, then 8, 3, 8, 9 and 2
        // for the tables that follow.
        HashMap<String, l.t.l.c.a> _columnsTvSeries = new HashMap<String, l.t.l.c.a>(16);
        // Each column entry must mirror the CREATE TABLE statement in a(). The name and type must
        // match, every column passes true just as every column there is NOT NULL, and id is the
        // only column given 1, matching its PRIMARY KEY. A mismatch makes the check below fail.
        final l.t.l.c.a _columnId = new l.t.l.c.a("id", "INTEGER", true, 1);
        _columnsTvSeries.put("id", _columnId);
        final l.t.l.c.a _columnOriginalId = new l.t.l.c.a("originalId", "TEXT", true, 0);
        _columnsTvSeries.put("originalId", _columnOriginalId);
        final l.t.l.c.a _columnImdbId = new l.t.l.c.a("imdbId", "TEXT", true, 0);
        _columnsTvSeries.put("imdbId", _columnImdbId);
        final l.t.l.c.a _columnOriginalTitle = new l.t.l.c.a("originalTitle", "TEXT", true, 0);
        _columnsTvSeries.put("originalTitle", _columnOriginalTitle);
        final l.t.l.c.a _columnPosterPath = new l.t.l.c.a("posterPath", "TEXT", true, 0);
        _columnsTvSeries.put("posterPath", _columnPosterPath);
        final l.t.l.c.a _columnRating = new l.t.l.c.a("rating", "TEXT", true, 0);
        _columnsTvSeries.put("rating", _columnRating);
        final l.t.l.c.a _columnIsWatched = new l.t.l.c.a("isWatched", "INTEGER", true, 0);
        _columnsTvSeries.put("isWatched", _columnIsWatched);
        final l.t.l.c.a _columnIsEnded = new l.t.l.c.a("isEnded", "TEXT", true, 0);
        _columnsTvSeries.put("isEnded", _columnIsEnded);
        final l.t.l.c.a _columnReleaseDate = new l.t.l.c.a("releaseDate", "TEXT", true, 0);
        _columnsTvSeries.put("releaseDate", _columnReleaseDate);
        final l.t.l.c.a _columnGenres = new l.t.l.c.a("genres", "TEXT", true, 0);
        _columnsTvSeries.put("genres", _columnGenres);
        final l.t.l.c.a _columnNumOfSeasons = new l.t.l.c.a("numOfSeasons", "TEXT", true, 0);
        _columnsTvSeries.put("numOfSeasons", _columnNumOfSeasons);
        final l.t.l.c.a _columnIsNotificationOn = new l.t.l.c.a("isNotificationOn", "INTEGER", true, 0);
        _columnsTvSeries.put("isNotificationOn", _columnIsNotificationOn);
        final l.t.l.c.a _columnIsCalendarOn = new l.t.l.c.a("isCalendarOn", "INTEGER", true, 0);
        _columnsTvSeries.put("isCalendarOn", _columnIsCalendarOn);
        final l.t.l.c.a _columnEpisodeRunTime = new l.t.l.c.a("episodeRunTime", "TEXT", true, 0);
        _columnsTvSeries.put("episodeRunTime", _columnEpisodeRunTime);
        final l.t.l.c.a _columnMyRating = new l.t.l.c.a("myRating", "INTEGER", true, 0);
        _columnsTvSeries.put("myRating", _columnMyRating);
        final l.t.l.c.a _columnNumOfTotalEpisodes = new l.t.l.c.a("numOfTotalEpisodes", "TEXT", true, 0);
        _columnsTvSeries.put("numOfTotalEpisodes", _columnNumOfTotalEpisodes);
        // Both sets are empty because the CREATE statements declare no foreign keys or indices.
        // Adding one to a table in a() needs a matching entry in that table's set here.
        HashSet<l.t.l.c.b> _foreignKeysTvSeries;
        _foreignKeysTvSeries = new HashSet<l.t.l.c.b>(0);
        HashSet<l.t.l.c.d> _indicesTvSeries;
        _indicesTvSeries = new HashSet<l.t.l.c.d>(0);
        l.t.l.c _infoTvSeries = new l.t.l.c("tvSeries", _columnsTvSeries, _foreignKeysTvSeries, _indicesTvSeries);
        l.t.l.c _existingTvSeries = l.t.l.c.a(_db, "tvSeries");
        // Any difference between the expected and the found layout throws, so the database is
        // never used with a table that differs from this schema. Both layouts are put in the
        // message.
        if (! _infoTvSeries.equals(_existingTvSeries)) {
          // The message names the table and its entry class. Keep the text in step if either is
          // renamed.
          throw new IllegalStateException("Migration didn't properly handle tvSeries(com.briririx.allinfun.databases.TvSeriesEntry).\n"
                  + " Expected:\n" + _infoTvSeries + "\n"
                  + " Found:\n" + _existingTvSeries);
        }
        // Same pattern as tvSeries: 8 columns with id as the only one given 1, and no keys or
        // indices.
        HashMap<String, l.t.l.c.a> _columnsTvSeriesPeople = new HashMap<String, l.t.l.c.a>(8);
        final l.t.l.c.a _columnId1 = new l.t.l.c.a("id", "INTEGER", true, 1);
        _columnsTvSeriesPeople.put("id", _columnId1);
        final l.t.l.c.a _columnOriginalId1 = new l.t.l.c.a("originalId", "TEXT", true, 0);
        _columnsTvSeriesPeople.put("originalId", _columnOriginalId1);
        final l.t.l.c.a _columnImdbId1 = new l.t.l.c.a("imdbId", "TEXT", true, 0);
        _columnsTvSeriesPeople.put("imdbId", _columnImdbId1);
        final l.t.l.c.a _columnName = new l.t.l.c.a("name", "TEXT", true, 0);
        _columnsTvSeriesPeople.put("name", _columnName);
        final l.t.l.c.a _columnPosterPath1 = new l.t.l.c.a("posterPath", "TEXT", true, 0);
        _columnsTvSeriesPeople.put("posterPath", _columnPosterPath1);
        final l.t.l.c.a _columnJob = new l.t.l.c.a("job", "TEXT", true, 0);
        _columnsTvSeriesPeople.put("job", _columnJob);
        final l.t.l.c.a _columnIsNotificationOn1 = new l.t.l.c.a("isNotificationOn", "INTEGER", true, 0);
        _columnsTvSeriesPeople.put("isNotificationOn", _columnIsNotificationOn1);
        final l.t.l.c.a _columnIsCalendarOn1 = new l.t.l.c.a("isCalendarOn", "INTEGER", true, 0);
        _columnsTvSeriesPeople.put("isCalendarOn", _columnIsCalendarOn1);
        HashSet<l.t.l.c.b> _foreignKeysTvSeriesPeople;
        _foreignKeysTvSeriesPeople = new HashSet<l.t.l.c.b>(0);
        HashSet<l.t.l.c.d> _indicesTvSeriesPeople;
        _indicesTvSeriesPeople = new HashSet<l.t.l.c.d>(0);
        l.t.l.c _infoTvSeriesPeople = new l.t.l.c("tvSeriesPeople", _columnsTvSeriesPeople, _foreignKeysTvSeriesPeople, _indicesTvSeriesPeople);
        l.t.l.c _existingTvSeriesPeople = l.t.l.c.a(_db, "tvSeriesPeople");
        if (! _infoTvSeriesPeople.equals(_existingTvSeriesPeople)) {
          throw new IllegalStateException("Migration didn't properly handle tvSeriesPeople(com.briririx.allinfun.databases.TvSeriesPersonEntry).\n"
                  + " Expected:\n" + _infoTvSeriesPeople + "\n"
                  + " Found:\n" + _existingTvSeriesPeople);
        }
        // Only three columns here, so the expected map has capacity 3.
        HashMap<String, l.t.l.c.a> _columnsTvSeriesEpisodes = new HashMap<String, l.t.l.c.a>(3);
        final l.t.l.c.a _columnId2 = new l.t.l.c.a("id", "INTEGER", true, 1);
        _columnsTvSeriesEpisodes.put("id", _columnId2);
        final l.t.l.c.a _columnTvSeriesId = new l.t.l.c.a("tvSeriesId", "TEXT", true, 0);
        _columnsTvSeriesEpisodes.put("tvSeriesId", _columnTvSeriesId);
        final l.t.l.c.a _columnEpisodeCheckBoxes = new l.t.l.c.a("episodeCheckBoxes", "TEXT", true, 0);
        _columnsTvSeriesEpisodes.put("episodeCheckBoxes", _columnEpisodeCheckBoxes);
        HashSet<l.t.l.c.b> _foreignKeysTvSeriesEpisodes;
        _foreignKeysTvSeriesEpisodes = new HashSet<l.t.l.c.b>(0);
        HashSet<l.t.l.c.d> _indicesTvSeriesEpisodes;
        _indicesTvSeriesEpisodes = new HashSet<l.t.l.c.d>(0);
        l.t.l.c _infoTvSeriesEpisodes = new l.t.l.c("tvSeriesEpisodes", _columnsTvSeriesEpisodes, _foreignKeysTvSeriesEpisodes, _indicesTvSeriesEpisodes);
        l.t.l.c _existingTvSeriesEpisodes = l.t.l.c.a(_db, "tvSeriesEpisodes");
        if (! _infoTvSeriesEpisodes.equals(_existingTvSeriesEpisodes)) {
          throw new IllegalStateException("Migration didn't properly handle tvSeriesEpisodes(com.briririx.allinfun.databases.TvSeriesEpisodeEntry).\n"
                  + " Expected:\n" + _infoTvSeriesEpisodes + "\n"
                  + " Found:\n" + _existingTvSeriesEpisodes);
        }
        // Shares the column names originalId, originalTitle, posterPath and releaseDate with other
        // tables. The numbered variable suffixes only keep the locals distinct.
        HashMap<String, l.t.l.c.a> _columnsTvSeriesPersonTvSeries = new HashMap<String, l.t.l.c.a>(8);
        final l.t.l.c.a _columnId3 = new l.t.l.c.a("id", "INTEGER", true, 1);
        _columnsTvSeriesPersonTvSeries.put("id", _columnId3);
        final l.t.l.c.a _columnOriginalId2 = new l.t.l.c.a("originalId", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("originalId", _columnOriginalId2);
        final l.t.l.c.a _columnPersonId = new l.t.l.c.a("personId", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("personId", _columnPersonId);
        final l.t.l.c.a _columnPersonName = new l.t.l.c.a("personName", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("personName", _columnPersonName);
        final l.t.l.c.a _columnPersonJob = new l.t.l.c.a("personJob", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("personJob", _columnPersonJob);
        final l.t.l.c.a _columnOriginalTitle1 = new l.t.l.c.a("originalTitle", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("originalTitle", _columnOriginalTitle1);
        final l.t.l.c.a _columnPosterPath2 = new l.t.l.c.a("posterPath", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("posterPath", _columnPosterPath2);
        final l.t.l.c.a _columnReleaseDate1 = new l.t.l.c.a("releaseDate", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("releaseDate", _columnReleaseDate1);
        HashSet<l.t.l.c.b> _foreignKeysTvSeriesPersonTvSeries;
        _foreignKeysTvSeriesPersonTvSeries = new HashSet<l.t.l.c.b>(0);
        HashSet<l.t.l.c.d> _indicesTvSeriesPersonTvSeries;
        _indicesTvSeriesPersonTvSeries = new HashSet<l.t.l.c.d>(0);
        l.t.l.c _infoTvSeriesPersonTvSeries = new l.t.l.c("tvSeriesPersonTvSeries", _columnsTvSeriesPersonTvSeries, _foreignKeysTvSeriesPersonTvSeries, _indicesTvSeriesPersonTvSeries);
        l.t.l.c _existingTvSeriesPersonTvSeries = l.t.l.c.a(_db, "tvSeriesPersonTvSeries");
        if (! _infoTvSeriesPersonTvSeries.equals(_existingTvSeriesPersonTvSeries)) {
          throw new IllegalStateException("Migration didn't properly handle tvSeriesPersonTvSeries(com.briririx.allinfun.databases.TvSeriesPersonTvSeriesEntry).\n"
                  + " Expected:\n" + _infoTvSeriesPersonTvSeries + "\n"
                  + " Found:\n" + _existingTvSeriesPersonTvSeries);
        }
        // Nine columns. seasonNum, episodeNum and episodeTitleNum are TEXT in a(), so they are
        // TEXT here too.
        HashMap<String, l.t.l.c.a> _columnsTvSeriesEpisodeDetailed = new HashMap<String, l.t.l.c.a>(9);
        final l.t.l.c.a _columnId4 = new l.t.l.c.a("id", "INTEGER", true, 1);
        _columnsTvSeriesEpisodeDetailed.put("id", _columnId4);
        final l.t.l.c.a _columnTvSeriesId1 = new l.t.l.c.a("tvSeriesId", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("tvSeriesId", _columnTvSeriesId1);
        final l.t.l.c.a _columnTvSeriesTitle = new l.t.l.c.a("tvSeriesTitle", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("tvSeriesTitle", _columnTvSeriesTitle);
        final l.t.l.c.a _columnEpisodeTitle = new l.t.l.c.a("episodeTitle", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("episodeTitle", _columnEpisodeTitle);
        final l.t.l.c.a _columnPosterPath3 = new l.t.l.c.a("posterPath", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("posterPath", _columnPosterPath3);
        final l.t.l.c.a _columnReleaseDate2 = new l.t.l.c.a("releaseDate", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("releaseDate", _columnReleaseDate2);
        final l.t.l.c.a _columnSeasonNum = new l.t.l.c.a("seasonNum", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("seasonNum", _columnSeasonNum);
        final l.t.l.c.a _columnEpisodeNum = new l.t.l.c.a("episodeNum", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("episodeNum", _columnEpisodeNum);
        final l.t.l.c.a _columnEpisodeTitleNum = new l.t.l.c.a("episodeTitleNum", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("episodeTitleNum", _columnEpisodeTitleNum);
        HashSet<l.t.l.c.b> _foreignKeysTvSeriesEpisodeDetailed;
        _foreignKeysTvSeriesEpisodeDetailed = new HashSet<l.t.l.c.b>(0);
        HashSet<l.t.l.c.d> _indicesTvSeriesEpisodeDetailed;
        _indicesTvSeriesEpisodeDetailed = new HashSet<l.t.l.c.d>(0);
        l.t.l.c _infoTvSeriesEpisodeDetailed = new l.t.l.c("tvSeriesEpisodeDetailed", _columnsTvSeriesEpisodeDetailed, _foreignKeysTvSeriesEpisodeDetailed, _indicesTvSeriesEpisodeDetailed);
        l.t.l.c _existingTvSeriesEpisodeDetailed = l.t.l.c.a(_db, "tvSeriesEpisodeDetailed");
        if (! _infoTvSeriesEpisodeDetailed.equals(_existingTvSeriesEpisodeDetailed)) {
          throw new IllegalStateException("Migration didn't properly handle tvSeriesEpisodeDetailed(com.briririx.allinfun.databases.TvSeriesEpisodeDetailedEntry).\n"
                  + " Expected:\n" + _infoTvSeriesEpisodeDetailed + "\n"
                  + " Found:\n" + _existingTvSeriesEpisodeDetailed);
        }
        // Smallest table, with only id and tvSeriesId.
        HashMap<String, l.t.l.c.a> _columnsTvSeriesWatched = new HashMap<String, l.t.l.c.a>(2);
        final l.t.l.c.a _columnId5 = new l.t.l.c.a("id", "INTEGER", true, 1);
        _columnsTvSeriesWatched.put("id", _columnId5);
        final l.t.l.c.a _columnTvSeriesId2 = new l.t.l.c.a("tvSeriesId", "TEXT", true, 0);
        _columnsTvSeriesWatched.put("tvSeriesId", _columnTvSeriesId2);
        HashSet<l.t.l.c.b> _foreignKeysTvSeriesWatched;
        _foreignKeysTvSeriesWatched = new HashSet<l.t.l.c.b>(0);
        HashSet<l.t.l.c.d> _indicesTvSeriesWatched;
        _indicesTvSeriesWatched = new HashSet<l.t.l.c.d>(0);
        l.t.l.c _infoTvSeriesWatched = new l.t.l.c("tvSeriesWatched", _columnsTvSeriesWatched, _foreignKeysTvSeriesWatched, _indicesTvSeriesWatched);
        l.t.l.c _existingTvSeriesWatched = l.t.l.c.a(_db, "tvSeriesWatched");
        if (! _infoTvSeriesWatched.equals(_existingTvSeriesWatched)) {
          throw new IllegalStateException("Migration didn't properly handle tvSeriesWatched(com.briririx.allinfun.databases.TvSeriesIsWatchedEntry).\n"
                  + " Expected:\n" + _infoTvSeriesWatched + "\n"
                  + " Found:\n" + _existingTvSeriesWatched);
        }
      }
    }, "b27eff8146c63b2a321f3799d401f49e", "62dccf86d5935cc7a9e8c7a7756293cd");
    // The context and name are read from the configuration passed to f.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected with IllegalArgumentException before any helper config is built.
    // Nothing in this method checks the name.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final l.v.a.c.b _sqliteConfig = new l.v.a.c.b(_context, _name, _openHelper, false);
    // The helper comes from configuration.a, and f returns it unchanged.
    final l.v.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public e e() {
    Object _trackerState = e.k;
    // This list must name exactly the tables created in a() and dropped in b(). A new table has to
    // be added in a(), b(), h() and here.
    String[] _tableNames = {"tvSeries", "tvSeriesPeople", "tvSeriesEpisodes", "tvSeriesPersonTvSeries",
            "tvSeriesEpisodeDetailed", "tvSeriesWatched"};
    // No shadow tables and no views exist in this schema, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
    Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new e(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  /**
   * Double-checked lazy creation means every caller gets the same TvSeriesDao instance.
   */
  @Override
  public DetailItem seriesDao() {
    // Fast path without locking once the DAO exists. This relies on the field being volatile.
    if (tvSeriesDao != null) {
      return tvSeriesDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and entering the lock. Without this check two instances could be built.
        if(tvSeriesDao == null) {
          tvSeriesDao = new TvSeriesDao(this);
        }
        return tvSeriesDao;
      }
    }
  }
}
