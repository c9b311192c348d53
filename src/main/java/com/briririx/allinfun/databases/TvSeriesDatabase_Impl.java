/*
 * Defines and opens a SQLite store of six tvSeries tables through the Room library.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates those
 * tables and forwards onCreate and onOpen to the registered callbacks, then hands that delegate to
 * the open-helper factory in the DatabaseConfiguration. createInvalidationTracker lists the same
 * six tables so writes to them can be observed, clearAllTables empties all six in one transaction,
 * and seriesDao builds one TvSeriesDao on first call and returns it to every later caller. The six
 * table names recur in create, drop, validate, clear and tracker code, and all five must stay in
 * step.
 */
package com.briririx.allinfun.databases;

import android.content.Context;

import app.data.TvSeriesDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Builds the open helper for the six tvSeries tables, names the same tables for createInvalidationTracker() and creates
 * one shared TvSeriesDao on first use.
 */
public final class TvSeriesDatabase_Impl extends TvSeriesDatabase {
  public static final int NONE = 0;

  /**
   * Volatile so that a thread reading it outside the lock in seriesDao() sees the fully
   * constructed TvSeriesDao once another thread has assigned it inside the synchronized block. It
   * stays null until seriesDao() is first called.
   */
  public volatile TvSeriesDao tvSeriesDao;

  /**
   * Builds the RoomOpenHelper first, then registers it as the callback of a
   * SupportSQLiteOpenHelper configuration. The delegate's create, open and validation steps
   * therefore run only when the returned helper opens the database file, not here. A null
   * configuration.context throws IllegalArgumentException before any SupportSQLiteOpenHelper is
   * built.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash literal passed below is the same string that createAllTables() writes into
    // room_master_table. Any schema change to the tables must update both copies together and keep
    // them identical.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates all tables and stores the schema identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Sixteen columns, all NOT NULL. isWatched, isNotificationOn, isCalendarOn and myRating
        // are INTEGER. Every other data column is TEXT, including numOfSeasons and
        // numOfTotalEpisodes. IF NOT EXISTS leaves an existing table and its rows untouched if
        // this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tvSeries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `imdbId` TEXT NOT NULL, `originalTitle` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `rating` TEXT NOT NULL, `isWatched` INTEGER NOT NULL, `isEnded` TEXT NOT NULL, `releaseDate` TEXT NOT NULL, `genres` TEXT NOT NULL, `numOfSeasons` TEXT NOT NULL, `isNotificationOn` INTEGER NOT NULL, `isCalendarOn` INTEGER NOT NULL, `episodeRunTime` TEXT NOT NULL, `myRating` INTEGER NOT NULL, `numOfTotalEpisodes` TEXT NOT NULL)");
        // Eight columns. isNotificationOn and isCalendarOn are the only INTEGER data columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tvSeriesPeople` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `imdbId` TEXT NOT NULL, `name` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `job` TEXT NOT NULL, `isNotificationOn` INTEGER NOT NULL, `isCalendarOn` INTEGER NOT NULL)");
        // tvSeriesId is plain TEXT with no foreign key to tvSeries. The database itself does not
        // remove these rows when a series row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tvSeriesEpisodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tvSeriesId` TEXT NOT NULL, `episodeCheckBoxes` TEXT NOT NULL)");
        // Eight TEXT data columns linking a person, through personId, to a series' title, poster
        // and release date. No foreign key is declared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tvSeriesPersonTvSeries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `personId` TEXT NOT NULL, `personName` TEXT NOT NULL, `personJob` TEXT NOT NULL, `originalTitle` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `releaseDate` TEXT NOT NULL)");
        // One row per episode. Season and episode numbers are TEXT, so any ordering done in SQL on
        // them compares strings, not numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tvSeriesEpisodeDetailed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tvSeriesId` TEXT NOT NULL, `tvSeriesTitle` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `releaseDate` TEXT NOT NULL, `seasonNum` TEXT NOT NULL, `episodeNum` TEXT NOT NULL, `episodeTitleNum` TEXT NOT NULL)");
        // Only an id and a tvSeriesId. Nothing stops the same tvSeriesId from being inserted
        // twice, because the column has no unique constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tvSeriesWatched` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tvSeriesId` TEXT NOT NULL)");
        // Holds the schema identity hash that the helper compares on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at key 42, so running this again overwrites the
        // stored hash instead of failing on the primary key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b27eff8146c63b2a321f3799d401f49e\")");
      }

      // Drops all tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares a foreign key, so the drop order does not matter. The
        // room_master_table created above is not dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `tvSeries`");
        _db.execSQL("DROP TABLE IF EXISTS `tvSeriesPeople`");
        _db.execSQL("DROP TABLE IF EXISTS `tvSeriesEpisodes`");
        _db.execSQL("DROP TABLE IF EXISTS `tvSeriesPersonTvSeries`");
        _db.execSQL("DROP TABLE IF EXISTS `tvSeriesEpisodeDetailed`");
        _db.execSQL("DROP TABLE IF EXISTS `tvSeriesWatched`");
      }

      // Walks mCallbacks, requires every entry to be non-null and passes _db to its onCreate.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // When mCallbacks is null there are no entries to check and the method returns without doing
        // anything.
        if (TvSeriesDatabase_Impl.this.mCallbacks != null) {
          // The size is read once before the loop. A callback added during the loop is not
          // visited, and one removed makes get() throw IndexOutOfBoundsException.
          int _size = TvSeriesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // A null entry in mCallbacks throws NullPointerException here.
            Objects.requireNonNull(TvSeriesDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Stores the opened database, starts invalidation tracking and notifies the callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The field is assigned before internalInitInvalidationTracker(_db) runs and before any entry of mCallbacks is called, so both
        // already see the opened database.
        TvSeriesDatabase_Impl.this.mDatabase = _db;
        // Runs after mDatabase is set, so tracking starts on the connection that was just opened.
        TvSeriesDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // When mCallbacks is null no entries are called, but the field and internalInitInvalidationTracker(_db) steps above have already
        // run.
        if (TvSeriesDatabase_Impl.this.mCallbacks != null) {
          int _size = TvSeriesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks run in list order, after the invalidation tracker is set up.
            TvSeriesDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that every table in the database matches the expected schema.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Initial capacity 16, one slot per tvSeries column.
        HashMap<String, TableInfo.Column> _columnsTvSeries = new HashMap<String, TableInfo.Column>(16);
        // Each column entry must mirror the CREATE TABLE statement in createAllTables(). The name and type must
        // match, every column passes true just as every column there is NOT NULL, and id is the
        // only column given 1, matching its PRIMARY KEY. A mismatch makes the check below fail.
        final TableInfo.Column _columnId = new TableInfo.Column("id", "INTEGER", true, 1);
        _columnsTvSeries.put("id", _columnId);
        final TableInfo.Column _columnOriginalId = new TableInfo.Column("originalId", "TEXT", true, 0);
        _columnsTvSeries.put("originalId", _columnOriginalId);
        final TableInfo.Column _columnImdbId = new TableInfo.Column("imdbId", "TEXT", true, 0);
        _columnsTvSeries.put("imdbId", _columnImdbId);
        final TableInfo.Column _columnOriginalTitle = new TableInfo.Column("originalTitle", "TEXT", true, 0);
        _columnsTvSeries.put("originalTitle", _columnOriginalTitle);
        final TableInfo.Column _columnPosterPath = new TableInfo.Column("posterPath", "TEXT", true, 0);
        _columnsTvSeries.put("posterPath", _columnPosterPath);
        final TableInfo.Column _columnRating = new TableInfo.Column("rating", "TEXT", true, 0);
        _columnsTvSeries.put("rating", _columnRating);
        final TableInfo.Column _columnIsWatched = new TableInfo.Column("isWatched", "INTEGER", true, 0);
        _columnsTvSeries.put("isWatched", _columnIsWatched);
        final TableInfo.Column _columnIsEnded = new TableInfo.Column("isEnded", "TEXT", true, 0);
        _columnsTvSeries.put("isEnded", _columnIsEnded);
        final TableInfo.Column _columnReleaseDate = new TableInfo.Column("releaseDate", "TEXT", true, 0);
        _columnsTvSeries.put("releaseDate", _columnReleaseDate);
        final TableInfo.Column _columnGenres = new TableInfo.Column("genres", "TEXT", true, 0);
        _columnsTvSeries.put("genres", _columnGenres);
        final TableInfo.Column _columnNumOfSeasons = new TableInfo.Column("numOfSeasons", "TEXT", true, 0);
        _columnsTvSeries.put("numOfSeasons", _columnNumOfSeasons);
        final TableInfo.Column _columnIsNotificationOn = new TableInfo.Column("isNotificationOn", "INTEGER", true, 0);
        _columnsTvSeries.put("isNotificationOn", _columnIsNotificationOn);
        final TableInfo.Column _columnIsCalendarOn = new TableInfo.Column("isCalendarOn", "INTEGER", true, 0);
        _columnsTvSeries.put("isCalendarOn", _columnIsCalendarOn);
        final TableInfo.Column _columnEpisodeRunTime = new TableInfo.Column("episodeRunTime", "TEXT", true, 0);
        _columnsTvSeries.put("episodeRunTime", _columnEpisodeRunTime);
        final TableInfo.Column _columnMyRating = new TableInfo.Column("myRating", "INTEGER", true, 0);
        _columnsTvSeries.put("myRating", _columnMyRating);
        final TableInfo.Column _columnNumOfTotalEpisodes = new TableInfo.Column("numOfTotalEpisodes", "TEXT", true, 0);
        _columnsTvSeries.put("numOfTotalEpisodes", _columnNumOfTotalEpisodes);
        // Both sets are empty because the CREATE statements declare no foreign keys or indices.
        // Adding one to a table in createAllTables() needs a matching entry in that table's set here.
        HashSet<TableInfo.ForeignKey> _foreignKeysTvSeries;
        _foreignKeysTvSeries = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTvSeries;
        _indicesTvSeries = new HashSet<TableInfo.Index>(0);
        // The expected description combines the column map with the two empty sets built above.
        TableInfo _infoTvSeries = new TableInfo("tvSeries", _columnsTvSeries, _foreignKeysTvSeries, _indicesTvSeries);
        // Reads the live table's actual columns, foreign keys and indices from _db.
        TableInfo _existingTvSeries = TableInfo.read(_db, "tvSeries");
        // Tables are checked one at a time in this order, and the first mismatch throws. When
        // tvSeries fails, the five tables after it are not checked.
        if (! _infoTvSeries.equals(_existingTvSeries)) {
          // The message prints both the expected and the found descriptions, so the differing
          // column can be read off directly.
          throw new IllegalStateException("Migration didn't properly handle tvSeries(com.briririx.allinfun.databases.TvSeriesEntry).\n"
                  + " Expected:\n" + _infoTvSeries + "\n"
                  + " Found:\n" + _existingTvSeries);
        }
        // Initial capacity 8, matching the eight columns of tvSeriesPeople.
        HashMap<String, TableInfo.Column> _columnsTvSeriesPeople = new HashMap<String, TableInfo.Column>(8);
        final TableInfo.Column _columnId1 = new TableInfo.Column("id", "INTEGER", true, 1);
        _columnsTvSeriesPeople.put("id", _columnId1);
        final TableInfo.Column _columnOriginalId1 = new TableInfo.Column("originalId", "TEXT", true, 0);
        _columnsTvSeriesPeople.put("originalId", _columnOriginalId1);
        final TableInfo.Column _columnImdbId1 = new TableInfo.Column("imdbId", "TEXT", true, 0);
        _columnsTvSeriesPeople.put("imdbId", _columnImdbId1);
        final TableInfo.Column _columnName = new TableInfo.Column("name", "TEXT", true, 0);
        _columnsTvSeriesPeople.put("name", _columnName);
        final TableInfo.Column _columnPosterPath1 = new TableInfo.Column("posterPath", "TEXT", true, 0);
        _columnsTvSeriesPeople.put("posterPath", _columnPosterPath1);
        final TableInfo.Column _columnJob = new TableInfo.Column("job", "TEXT", true, 0);
        _columnsTvSeriesPeople.put("job", _columnJob);
        final TableInfo.Column _columnIsNotificationOn1 = new TableInfo.Column("isNotificationOn", "INTEGER", true, 0);
        _columnsTvSeriesPeople.put("isNotificationOn", _columnIsNotificationOn1);
        final TableInfo.Column _columnIsCalendarOn1 = new TableInfo.Column("isCalendarOn", "INTEGER", true, 0);
        _columnsTvSeriesPeople.put("isCalendarOn", _columnIsCalendarOn1);
        HashSet<TableInfo.ForeignKey> _foreignKeysTvSeriesPeople;
        _foreignKeysTvSeriesPeople = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTvSeriesPeople;
        _indicesTvSeriesPeople = new HashSet<TableInfo.Index>(0);
        TableInfo _infoTvSeriesPeople = new TableInfo("tvSeriesPeople", _columnsTvSeriesPeople, _foreignKeysTvSeriesPeople, _indicesTvSeriesPeople);
        // Same read-and-compare step as for tvSeries. A mismatch here stops validation before
        // tvSeriesEpisodes.
        TableInfo _existingTvSeriesPeople = TableInfo.read(_db, "tvSeriesPeople");
        if (! _infoTvSeriesPeople.equals(_existingTvSeriesPeople)) {
          throw new IllegalStateException("Migration didn't properly handle tvSeriesPeople(com.briririx.allinfun.databases.TvSeriesPersonEntry).\n"
                  + " Expected:\n" + _infoTvSeriesPeople + "\n"
                  + " Found:\n" + _existingTvSeriesPeople);
        }
        // Initial capacity 3, for id, tvSeriesId and episodeCheckBoxes.
        HashMap<String, TableInfo.Column> _columnsTvSeriesEpisodes = new HashMap<String, TableInfo.Column>(3);
        final TableInfo.Column _columnId2 = new TableInfo.Column("id", "INTEGER", true, 1);
        _columnsTvSeriesEpisodes.put("id", _columnId2);
        final TableInfo.Column _columnTvSeriesId = new TableInfo.Column("tvSeriesId", "TEXT", true, 0);
        _columnsTvSeriesEpisodes.put("tvSeriesId", _columnTvSeriesId);
        // episodeCheckBoxes is validated as a single TEXT column.
        final TableInfo.Column _columnEpisodeCheckBoxes = new TableInfo.Column("episodeCheckBoxes", "TEXT", true, 0);
        _columnsTvSeriesEpisodes.put("episodeCheckBoxes", _columnEpisodeCheckBoxes);
        HashSet<TableInfo.ForeignKey> _foreignKeysTvSeriesEpisodes;
        _foreignKeysTvSeriesEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTvSeriesEpisodes;
        _indicesTvSeriesEpisodes = new HashSet<TableInfo.Index>(0);
        TableInfo _infoTvSeriesEpisodes = new TableInfo("tvSeriesEpisodes", _columnsTvSeriesEpisodes, _foreignKeysTvSeriesEpisodes, _indicesTvSeriesEpisodes);
        TableInfo _existingTvSeriesEpisodes = TableInfo.read(_db, "tvSeriesEpisodes");
        if (! _infoTvSeriesEpisodes.equals(_existingTvSeriesEpisodes)) {
          throw new IllegalStateException("Migration didn't properly handle tvSeriesEpisodes(com.briririx.allinfun.databases.TvSeriesEpisodeEntry).\n"
                  + " Expected:\n" + _infoTvSeriesEpisodes + "\n"
                  + " Found:\n" + _existingTvSeriesEpisodes);
        }
        // Initial capacity 8, for the eight columns of tvSeriesPersonTvSeries.
        HashMap<String, TableInfo.Column> _columnsTvSeriesPersonTvSeries = new HashMap<String, TableInfo.Column>(8);
        final TableInfo.Column _columnId3 = new TableInfo.Column("id", "INTEGER", true, 1);
        _columnsTvSeriesPersonTvSeries.put("id", _columnId3);
        final TableInfo.Column _columnOriginalId2 = new TableInfo.Column("originalId", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("originalId", _columnOriginalId2);
        final TableInfo.Column _columnPersonId = new TableInfo.Column("personId", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("personId", _columnPersonId);
        final TableInfo.Column _columnPersonName = new TableInfo.Column("personName", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("personName", _columnPersonName);
        final TableInfo.Column _columnPersonJob = new TableInfo.Column("personJob", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("personJob", _columnPersonJob);
        final TableInfo.Column _columnOriginalTitle1 = new TableInfo.Column("originalTitle", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("originalTitle", _columnOriginalTitle1);
        final TableInfo.Column _columnPosterPath2 = new TableInfo.Column("posterPath", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("posterPath", _columnPosterPath2);
        final TableInfo.Column _columnReleaseDate1 = new TableInfo.Column("releaseDate", "TEXT", true, 0);
        _columnsTvSeriesPersonTvSeries.put("releaseDate", _columnReleaseDate1);
        HashSet<TableInfo.ForeignKey> _foreignKeysTvSeriesPersonTvSeries;
        _foreignKeysTvSeriesPersonTvSeries = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTvSeriesPersonTvSeries;
        _indicesTvSeriesPersonTvSeries = new HashSet<TableInfo.Index>(0);
        TableInfo _infoTvSeriesPersonTvSeries = new TableInfo("tvSeriesPersonTvSeries", _columnsTvSeriesPersonTvSeries, _foreignKeysTvSeriesPersonTvSeries, _indicesTvSeriesPersonTvSeries);
        // A mismatch here means tvSeriesEpisodeDetailed and tvSeriesWatched are left unchecked.
        TableInfo _existingTvSeriesPersonTvSeries = TableInfo.read(_db, "tvSeriesPersonTvSeries");
        if (! _infoTvSeriesPersonTvSeries.equals(_existingTvSeriesPersonTvSeries)) {
          throw new IllegalStateException("Migration didn't properly handle tvSeriesPersonTvSeries(com.briririx.allinfun.databases.TvSeriesPersonTvSeriesEntry).\n"
                  + " Expected:\n" + _infoTvSeriesPersonTvSeries + "\n"
                  + " Found:\n" + _existingTvSeriesPersonTvSeries);
        }
        // Nine columns. seasonNum, episodeNum and episodeTitleNum are TEXT in createAllTables(), so they are
        // TEXT here too.
        HashMap<String, TableInfo.Column> _columnsTvSeriesEpisodeDetailed = new HashMap<String, TableInfo.Column>(9);
        final TableInfo.Column _columnId4 = new TableInfo.Column("id", "INTEGER", true, 1);
        _columnsTvSeriesEpisodeDetailed.put("id", _columnId4);
        final TableInfo.Column _columnTvSeriesId1 = new TableInfo.Column("tvSeriesId", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("tvSeriesId", _columnTvSeriesId1);
        final TableInfo.Column _columnTvSeriesTitle = new TableInfo.Column("tvSeriesTitle", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("tvSeriesTitle", _columnTvSeriesTitle);
        final TableInfo.Column _columnEpisodeTitle = new TableInfo.Column("episodeTitle", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("episodeTitle", _columnEpisodeTitle);
        final TableInfo.Column _columnPosterPath3 = new TableInfo.Column("posterPath", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("posterPath", _columnPosterPath3);
        final TableInfo.Column _columnReleaseDate2 = new TableInfo.Column("releaseDate", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("releaseDate", _columnReleaseDate2);
        final TableInfo.Column _columnSeasonNum = new TableInfo.Column("seasonNum", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("seasonNum", _columnSeasonNum);
        final TableInfo.Column _columnEpisodeNum = new TableInfo.Column("episodeNum", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("episodeNum", _columnEpisodeNum);
        final TableInfo.Column _columnEpisodeTitleNum = new TableInfo.Column("episodeTitleNum", "TEXT", true, 0);
        _columnsTvSeriesEpisodeDetailed.put("episodeTitleNum", _columnEpisodeTitleNum);
        HashSet<TableInfo.ForeignKey> _foreignKeysTvSeriesEpisodeDetailed;
        _foreignKeysTvSeriesEpisodeDetailed = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTvSeriesEpisodeDetailed;
        _indicesTvSeriesEpisodeDetailed = new HashSet<TableInfo.Index>(0);
        TableInfo _infoTvSeriesEpisodeDetailed = new TableInfo("tvSeriesEpisodeDetailed", _columnsTvSeriesEpisodeDetailed, _foreignKeysTvSeriesEpisodeDetailed, _indicesTvSeriesEpisodeDetailed);
        // Compared the same way. This is the fifth of the six checks.
        TableInfo _existingTvSeriesEpisodeDetailed = TableInfo.read(_db, "tvSeriesEpisodeDetailed");
        if (! _infoTvSeriesEpisodeDetailed.equals(_existingTvSeriesEpisodeDetailed)) {
          throw new IllegalStateException("Migration didn't properly handle tvSeriesEpisodeDetailed(com.briririx.allinfun.databases.TvSeriesEpisodeDetailedEntry).\n"
                  + " Expected:\n" + _infoTvSeriesEpisodeDetailed + "\n"
                  + " Found:\n" + _existingTvSeriesEpisodeDetailed);
        }
        // Initial capacity 2, for the two columns of tvSeriesWatched.
        HashMap<String, TableInfo.Column> _columnsTvSeriesWatched = new HashMap<String, TableInfo.Column>(2);
        final TableInfo.Column _columnId5 = new TableInfo.Column("id", "INTEGER", true, 1);
        _columnsTvSeriesWatched.put("id", _columnId5);
        final TableInfo.Column _columnTvSeriesId2 = new TableInfo.Column("tvSeriesId", "TEXT", true, 0);
        _columnsTvSeriesWatched.put("tvSeriesId", _columnTvSeriesId2);
        HashSet<TableInfo.ForeignKey> _foreignKeysTvSeriesWatched;
        _foreignKeysTvSeriesWatched = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTvSeriesWatched;
        _indicesTvSeriesWatched = new HashSet<TableInfo.Index>(0);
        TableInfo _infoTvSeriesWatched = new TableInfo("tvSeriesWatched", _columnsTvSeriesWatched, _foreignKeysTvSeriesWatched, _indicesTvSeriesWatched);
        TableInfo _existingTvSeriesWatched = TableInfo.read(_db, "tvSeriesWatched");
        // The last check. If it passes, validateMigration returns normally and every table
        // matched.
        if (! _infoTvSeriesWatched.equals(_existingTvSeriesWatched)) {
          throw new IllegalStateException("Migration didn't properly handle tvSeriesWatched(com.briririx.allinfun.databases.TvSeriesIsWatchedEntry).\n"
                  + " Expected:\n" + _infoTvSeriesWatched + "\n"
                  + " Found:\n" + _existingTvSeriesWatched);
        }
      }
    }, "b27eff8146c63b2a321f3799d401f49e", "62dccf86d5935cc7a9e8c7a7756293cd");
    // The context and name are read from the configuration passed to createOpenHelper.
    final Context _context = configuration.context;
    // The name is not checked and is passed to the builder as it is, even when null.
    final String _name = configuration.name;
    // The check comes after the RoomOpenHelper is constructed, so a null context throws only once
    // the delegate object already exists.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Registering _openHelper as the callback is what links the delegate above to the file's
    // create and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
    // The helper comes from configuration.sqliteOpenHelperFactory, and createOpenHelper returns it unchanged.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes every row from the six tables but keeps the tables and the schema hash.
   */
  @Override
  public void clearAllTables() {
    // The deletes, checkpoint and VACUUM below are blocking disk work. This call stops them from
    // running on the main thread.
    super.assertNotMainThread();
    // Opening the writable database may itself trigger the delegate's create or open steps on
    // first use.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is never reached and endTransaction in the finally block rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tvSeries`");
      _db.execSQL("DELETE FROM `tvSeriesPeople`");
      _db.execSQL("DELETE FROM `tvSeriesEpisodes`");
      _db.execSQL("DELETE FROM `tvSeriesPersonTvSeries`");
      _db.execSQL("DELETE FROM `tvSeriesEpisodeDetailed`");
      _db.execSQL("DELETE FROM `tvSeriesWatched`");
      // This is reached only when all six deletes succeeded, so the commit covers either every
      // table or none.
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, whether it committed or rolled back.
      super.endTransaction();
      // Runs even after a rollback. A FULL checkpoint copies the write-ahead log into the main
      // database file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables was called within an outer
      // transaction that is still open, the vacuum is skipped and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Called to build the tracker that internalInitInvalidationTracker later starts on each opened
   * connection.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // This list must name exactly the tables created in createAllTables() and dropped in dropAllTables(). A new table has to
    // be added in createAllTables(), dropAllTables(), validateMigration() and here.
    String[] _tableNames = {"tvSeries", "tvSeriesPeople", "tvSeriesEpisodes", "tvSeriesPersonTvSeries",
            "tvSeriesEpisodeDetailed", "tvSeriesWatched"};
    // Left empty, so no table name is mapped to another and each of the six is tracked under its
    // own name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
    // No views are declared, so there is no view-to-table map.
    Map<String, Set<String>> _viewTables = Collections.emptyMap();
    // Passes this database so the tracker can watch the connection stored in mDatabase.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  /**
   * Double-checked locking. On the first call tvSeriesDao is null, so the lock is taken and one
   * TvSeriesDao is built. A second thread arriving at the same time waits at the lock, finds the
   * field set and returns the same instance. Later calls return at the first check without
   * locking.
   */
  @Override
  public TvSeriesDao seriesDao() {
    // This unlocked fast path relies on the field being volatile.
    if (tvSeriesDao != null) {
      return tvSeriesDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock. Without it, two instances could be built.
        if(tvSeriesDao == null) {
          // The DAO receives this database, so every caller shares the same underlying connection
          // helper.
          tvSeriesDao = new TvSeriesDao(this);
        }
        return tvSeriesDao;
      }
    }
  }
}
