/*
 * Implements the movie database on Room's runtime for three tables: movies, moviePeople and
 * moviePersonMovies. createOpenHelper wraps a RoomOpenHelper delegate in the SQLite helper named
 * by the configuration. The delegate creates the tables and master row for a new file and checks
 * each table's layout in validateMigration. On open it stores the database and starts invalidation
 * tracking before user callbacks run. clearAllTables works through that open helper, and movieDao
 * hands out one lazily built MovieDao2 shared by all callers.
 */
package com.briririx.allinfun.databases;

import android.content.Context;

import app.data.MovieDao;
import app.data.MovieDao2;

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
 * The CREATE statements in createAllTables, the column maps in validateMigration and the two hash literals describe one schema
 * and must change together.
 */
public final class MovieDatabase_Impl extends MovieDatabase {
  public static final int RESERVED = 0;
  /**
   * Written only under the lock in movieDao and volatile, so a thread taking the unlocked fast
   * path sees a fully constructed DAO rather than a partly built one.
   */
  public volatile MovieDao cachedMovieDao;

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, because the deletes and the VACUUM below
    // block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or, if a
      // statement throws, endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `movies`");
      _db.execSQL("DELETE FROM `moviePeople`");
      _db.execSQL("DELETE FROM `moviePersonMovies`");
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is always closed; it commits only if
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file so the VACUUM below can
      // shrink it; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller still holds an outer
      // transaction the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has a shadow table and there are no views, so only
    // the three listed table names are watched for changes.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
    Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "movies","moviePeople","moviePersonMovies");
  }

  /**
   * The returned helper opens the file lazily, on the first getWritableDatabase or
   * getReadableDatabase call, and that open is what runs the delegate's methods below.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // createAllTables writes the same identity hash literal that is passed as the first hash below, so a newly
    // created file carries that hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // The delegate is built for schema version 1; IF NOT EXISTS keeps these statements from
      // failing on a table that already exists.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, and isWatched, isNotificationOn and myRating are INTEGER.
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows, so after clearAllTables new
        // rows continue from the old highest id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `imdbId` TEXT NOT NULL, `originalTitle` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `rating` TEXT NOT NULL, `releaseDate` TEXT NOT NULL, `isWatched` INTEGER NOT NULL, `isNotificationOn` INTEGER NOT NULL, `genres` TEXT NOT NULL, `runTime` TEXT NOT NULL, `myRating` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `moviePeople` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `imdbId` TEXT NOT NULL, `name` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `job` TEXT NOT NULL, `isNotificationOn` INTEGER NOT NULL, `isCalendarOn` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `moviePersonMovies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `personId` TEXT NOT NULL, `personName` TEXT NOT NULL, `personJob` TEXT NOT NULL, `originalTitle` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `releaseDate` TEXT NOT NULL)");
        // room_master_table keeps the identity hash in a fixed row with id 42, and INSERT OR
        // REPLACE rewrites that row instead of adding a second one if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"82914ee6d42a19d5cf2179f06f428055\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three data tables are dropped; room_master_table and its hash row are left in
        // place.
        _db.execSQL("DROP TABLE IF EXISTS `movies`");
        _db.execSQL("DROP TABLE IF EXISTS `moviePeople`");
        _db.execSQL("DROP TABLE IF EXISTS `moviePersonMovies`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // This passes _db to each registered callback's onCreate. A null entry throws
        // NullPointerException.
        if (MovieDatabase_Impl.this.mCallbacks != null) {
          // Registered callbacks must not be null
          for (int _i = 0, _size = MovieDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(MovieDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keep this order: mDatabase is assigned before internalInitInvalidationTracker(_db) runs and before any registered callback
        // receives _db.
        MovieDatabase_Impl.this.mDatabase = _db;
        MovieDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MovieDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MovieDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Unlike onCreate, entries are called here without a requireNonNull check.
            MovieDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Column takes the name, type, not-null flag and primary key position: 1 marks id as the
        // only key column, 0 means the column is not part of the key. The capacity of 12 matches
        // the table's 12 columns.
        final HashMap<String, TableInfo.Column> _columnsMovies = new HashMap<String, TableInfo.Column>(12);
        _columnsMovies.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMovies.put("originalId", new TableInfo.Column("originalId", "TEXT", true, 0));
        _columnsMovies.put("imdbId", new TableInfo.Column("imdbId", "TEXT", true, 0));
        _columnsMovies.put("originalTitle", new TableInfo.Column("originalTitle", "TEXT", true, 0));
        _columnsMovies.put("posterPath", new TableInfo.Column("posterPath", "TEXT", true, 0));
        _columnsMovies.put("rating", new TableInfo.Column("rating", "TEXT", true, 0));
        _columnsMovies.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", true, 0));
        _columnsMovies.put("isWatched", new TableInfo.Column("isWatched", "INTEGER", true, 0));
        _columnsMovies.put("isNotificationOn", new TableInfo.Column("isNotificationOn", "INTEGER", true, 0));
        _columnsMovies.put("genres", new TableInfo.Column("genres", "TEXT", true, 0));
        _columnsMovies.put("runTime", new TableInfo.Column("runTime", "TEXT", true, 0));
        _columnsMovies.put("myRating", new TableInfo.Column("myRating", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovies = new TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
        final TableInfo _existingMovies = TableInfo.read(_db, "movies");
        // TableInfo.read describes the table as found in the file, and any mismatch with the
        // expected description stops opening here with both descriptions in the message.
        // moviePeople is checked only after movies matches.
        if (!_infoMovies.equals(_existingMovies)) {
          throw new IllegalStateException("Migration didn't properly handle movies(com.briririx.allinfun.databases.MovieEntry).\n"
                  + " Expected:\n" + _infoMovies + "\n"
                  + " Found:\n" + _existingMovies);
        }
        // The same check for moviePeople and its 8 columns; it runs only once movies has matched.
        final HashMap<String, TableInfo.Column> _columnsMoviePeople = new HashMap<String, TableInfo.Column>(8);
        _columnsMoviePeople.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMoviePeople.put("originalId", new TableInfo.Column("originalId", "TEXT", true, 0));
        _columnsMoviePeople.put("imdbId", new TableInfo.Column("imdbId", "TEXT", true, 0));
        _columnsMoviePeople.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsMoviePeople.put("posterPath", new TableInfo.Column("posterPath", "TEXT", true, 0));
        _columnsMoviePeople.put("job", new TableInfo.Column("job", "TEXT", true, 0));
        _columnsMoviePeople.put("isNotificationOn", new TableInfo.Column("isNotificationOn", "INTEGER", true, 0));
        _columnsMoviePeople.put("isCalendarOn", new TableInfo.Column("isCalendarOn", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviePeople = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviePeople = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviePeople = new TableInfo("moviePeople", _columnsMoviePeople, _foreignKeysMoviePeople, _indicesMoviePeople);
        final TableInfo _existingMoviePeople = TableInfo.read(_db, "moviePeople");
        if (!_infoMoviePeople.equals(_existingMoviePeople)) {
          throw new IllegalStateException("Migration didn't properly handle moviePeople(com.briririx.allinfun.databases.MoviePersonEntry).\n"
                  + " Expected:\n" + _infoMoviePeople + "\n"
                  + " Found:\n" + _existingMoviePeople);
        }
        // personId is TEXT and the foreign key set is empty, so SQLite does not enforce that a row
        // here points to an existing person.
        final HashMap<String, TableInfo.Column> _columnsMoviePersonMovies = new HashMap<String, TableInfo.Column>(8);
        _columnsMoviePersonMovies.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMoviePersonMovies.put("originalId", new TableInfo.Column("originalId", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("personId", new TableInfo.Column("personId", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("personName", new TableInfo.Column("personName", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("personJob", new TableInfo.Column("personJob", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("originalTitle", new TableInfo.Column("originalTitle", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("posterPath", new TableInfo.Column("posterPath", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviePersonMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviePersonMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviePersonMovies = new TableInfo("moviePersonMovies", _columnsMoviePersonMovies, _foreignKeysMoviePersonMovies, _indicesMoviePersonMovies);
        final TableInfo _existingMoviePersonMovies = TableInfo.read(_db, "moviePersonMovies");
        if (!_infoMoviePersonMovies.equals(_existingMoviePersonMovies)) {
          throw new IllegalStateException("Migration didn't properly handle moviePersonMovies(com.briririx.allinfun.databases.MoviePersonMoviesEntry).\n"
                  + " Expected:\n" + _infoMoviePersonMovies + "\n"
                  + " Found:\n" + _existingMoviePersonMovies);
        }
      }
    }, "82914ee6d42a19d5cf2179f06f428055", "ea366e9c3dcbd1de9214f8fc8c5a12e7");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context fails here with a clear message; a null name is passed on as it is, which
    // SupportSQLiteOpenHelper treats as an in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The concrete SQLite implementation comes from the factory set in the configuration, not from
    // this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public MovieDao movieDao() {
    // This is the fast path: once the DAO exists it is returned without taking the lock.
    if (cachedMovieDao != null) {
      return cachedMovieDao;
    } else {
      synchronized(this) {
        // The field is checked again under the lock, so two threads that both passed the first
        // check still create only one MovieDao2, and every later call returns that same object.
        if(cachedMovieDao == null) {
          cachedMovieDao = new MovieDao2(this);
        }
        return cachedMovieDao;
      }
    }
  }
}
