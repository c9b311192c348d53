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

import l.t.e;
import l.t.g;

/**
 * The CREATE statements in a, the column maps in h and the two hash literals describe one schema
 * and must change together.
 */
public final class MovieDatabase_Impl extends MovieDatabase {
  public static final int RESERVED = 0;
  public volatile MovieDao cachedMovieDao;

  @Override
  public e e() {
    // There are no shadow tables and no views. The three names below are every table this database
    // declares.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
    Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new e(this, _shadowTablesMap, _viewTables, "movies","moviePeople","moviePersonMovies");
  }

  @Override
  public l.v.a.c f(l.t.a configuration) {
    // a writes the same identity hash literal that is passed as the first hash below, so a newly
    // created file carries that hash.
    final g _openCallback = new g(configuration, new g.a(1) {
      // IF NOT EXISTS lets this run on a file that already holds the tables. INSERT OR REPLACE
      // keeps room_master_table at one row, with id 42.
      @Override
      public void a(l.v.a.b _db) {
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `imdbId` TEXT NOT NULL, `originalTitle` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `rating` TEXT NOT NULL, `releaseDate` TEXT NOT NULL, `isWatched` INTEGER NOT NULL, `isNotificationOn` INTEGER NOT NULL, `genres` TEXT NOT NULL, `runTime` TEXT NOT NULL, `myRating` INTEGER NOT NULL)");
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `moviePeople` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `imdbId` TEXT NOT NULL, `name` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `job` TEXT NOT NULL, `isNotificationOn` INTEGER NOT NULL, `isCalendarOn` INTEGER NOT NULL)");
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `moviePersonMovies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalId` TEXT NOT NULL, `personId` TEXT NOT NULL, `personName` TEXT NOT NULL, `personJob` TEXT NOT NULL, `originalTitle` TEXT NOT NULL, `posterPath` TEXT NOT NULL, `releaseDate` TEXT NOT NULL)");
        ((l.v.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((l.v.a.f.a) _db).e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"82914ee6d42a19d5cf2179f06f428055\")");
      }

      // Drops only the three entity tables. room_master_table is left in place.
      @Override
      public void b(l.v.a.b _db) {
        ((l.v.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `movies`");
        ((l.v.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `moviePeople`");
        ((l.v.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `moviePersonMovies`");
      }

      @Override
      public void c(l.v.a.b _db) {
        // This only checks that no registered callback is null. A null entry throws
        // NullPointerException.
        if (MovieDatabase_Impl.this.g != null) {
          // Registered callbacks must not be null
          for (int _i = 0, _size = MovieDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(MovieDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(l.v.a.b _db) {
        // Keep this order: a_4 is assigned before i(_db) runs and before any registered callback
        // receives _db.
        MovieDatabase_Impl.this.a_4 = _db;
        MovieDatabase_Impl.this.i(_db);
        if (MovieDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = MovieDatabase_Impl.this.g.size(); _i < _size; _i++) {
            MovieDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      // Compares each declared table with the one read from the open file, in the order movies,
      // moviePeople, moviePersonMovies. The first mismatch throws IllegalStateException showing
      // both versions.
      @Override
      public void h(l.v.a.b _db) {
        // Capacity 12 equals the column count of movies. The other two tables use 8.
        final HashMap<String, l.t.l.c.a> _columnsMovies = new HashMap<String, l.t.l.c.a>(12);
        // true matches NOT NULL in the CREATE statement. 1 marks id, the only primary key column,
        // and 0 marks every other column.
        _columnsMovies.put("id", new l.t.l.c.a("id", "INTEGER", true, 1));
        _columnsMovies.put("originalId", new l.t.l.c.a("originalId", "TEXT", true, 0));
        _columnsMovies.put("imdbId", new l.t.l.c.a("imdbId", "TEXT", true, 0));
        _columnsMovies.put("originalTitle", new l.t.l.c.a("originalTitle", "TEXT", true, 0));
        _columnsMovies.put("posterPath", new l.t.l.c.a("posterPath", "TEXT", true, 0));
        _columnsMovies.put("rating", new l.t.l.c.a("rating", "TEXT", true, 0));
        _columnsMovies.put("releaseDate", new l.t.l.c.a("releaseDate", "TEXT", true, 0));
        _columnsMovies.put("isWatched", new l.t.l.c.a("isWatched", "INTEGER", true, 0));
        _columnsMovies.put("isNotificationOn", new l.t.l.c.a("isNotificationOn", "INTEGER", true, 0));
        _columnsMovies.put("genres", new l.t.l.c.a("genres", "TEXT", true, 0));
        _columnsMovies.put("runTime", new l.t.l.c.a("runTime", "TEXT", true, 0));
        _columnsMovies.put("myRating", new l.t.l.c.a("myRating", "INTEGER", true, 0));
        // Empty sets, because none of the three tables declares foreign keys or indices.
        final HashSet<l.t.l.c.b> _foreignKeysMovies = new HashSet<l.t.l.c.b>(0);
        final HashSet<l.t.l.c.d> _indicesMovies = new HashSet<l.t.l.c.d>(0);
        final l.t.l.c _infoMovies = new l.t.l.c("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
        final l.t.l.c _existingMovies = l.t.l.c.a(_db, "movies");
        if (!_infoMovies.equals(_existingMovies)) {
          throw new IllegalStateException("Migration didn't properly handle movies(com.briririx.allinfun.databases.MovieEntry).\n"
                  + " Expected:\n" + _infoMovies + "\n"
                  + " Found:\n" + _existingMovies);
        }
        final HashMap<String, l.t.l.c.a> _columnsMoviePeople = new HashMap<String, l.t.l.c.a>(8);
        _columnsMoviePeople.put("id", new l.t.l.c.a("id", "INTEGER", true, 1));
        _columnsMoviePeople.put("originalId", new l.t.l.c.a("originalId", "TEXT", true, 0));
        _columnsMoviePeople.put("imdbId", new l.t.l.c.a("imdbId", "TEXT", true, 0));
        _columnsMoviePeople.put("name", new l.t.l.c.a("name", "TEXT", true, 0));
        _columnsMoviePeople.put("posterPath", new l.t.l.c.a("posterPath", "TEXT", true, 0));
        _columnsMoviePeople.put("job", new l.t.l.c.a("job", "TEXT", true, 0));
        _columnsMoviePeople.put("isNotificationOn", new l.t.l.c.a("isNotificationOn", "INTEGER", true, 0));
        _columnsMoviePeople.put("isCalendarOn", new l.t.l.c.a("isCalendarOn", "INTEGER", true, 0));
        final HashSet<l.t.l.c.b> _foreignKeysMoviePeople = new HashSet<l.t.l.c.b>(0);
        final HashSet<l.t.l.c.d> _indicesMoviePeople = new HashSet<l.t.l.c.d>(0);
        final l.t.l.c _infoMoviePeople = new l.t.l.c("moviePeople", _columnsMoviePeople, _foreignKeysMoviePeople, _indicesMoviePeople);
        final l.t.l.c _existingMoviePeople = l.t.l.c.a(_db, "moviePeople");
        if (!_infoMoviePeople.equals(_existingMoviePeople)) {
          throw new IllegalStateException("Migration didn't properly handle moviePeople(com.briririx.allinfun.databases.MoviePersonEntry).\n"
                  + " Expected:\n" + _infoMoviePeople + "\n"
                  + " Found:\n" + _existingMoviePeople);
        }
        final HashMap<String, l.t.l.c.a> _columnsMoviePersonMovies = new HashMap<String, l.t.l.c.a>(8);
        _columnsMoviePersonMovies.put("id", new l.t.l.c.a("id", "INTEGER", true, 1));
        _columnsMoviePersonMovies.put("originalId", new l.t.l.c.a("originalId", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("personId", new l.t.l.c.a("personId", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("personName", new l.t.l.c.a("personName", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("personJob", new l.t.l.c.a("personJob", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("originalTitle", new l.t.l.c.a("originalTitle", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("posterPath", new l.t.l.c.a("posterPath", "TEXT", true, 0));
        _columnsMoviePersonMovies.put("releaseDate", new l.t.l.c.a("releaseDate", "TEXT", true, 0));
        final HashSet<l.t.l.c.b> _foreignKeysMoviePersonMovies = new HashSet<l.t.l.c.b>(0);
        final HashSet<l.t.l.c.d> _indicesMoviePersonMovies = new HashSet<l.t.l.c.d>(0);
        final l.t.l.c _infoMoviePersonMovies = new l.t.l.c("moviePersonMovies", _columnsMoviePersonMovies, _foreignKeysMoviePersonMovies, _indicesMoviePersonMovies);
        final l.t.l.c _existingMoviePersonMovies = l.t.l.c.a(_db, "moviePersonMovies");
        if (!_infoMoviePersonMovies.equals(_existingMoviePersonMovies)) {
          throw new IllegalStateException("Migration didn't properly handle moviePersonMovies(com.briririx.allinfun.databases.MoviePersonMoviesEntry).\n"
                  + " Expected:\n" + _infoMoviePersonMovies + "\n"
                  + " Found:\n" + _existingMoviePersonMovies);
        }
      }
    }, "82914ee6d42a19d5cf2179f06f428055", "ea366e9c3dcbd1de9214f8fc8c5a12e7");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // This is checked only after the open callback is built. A missing context throws
    // IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final l.v.a.c.b _sqliteConfig = new l.v.a.c.b(_context, _name, _openCallback, false);
    final l.v.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public MovieDao movieDao() {
    // The volatile field gives a lock-free path once set. The recheck inside the lock ensures only
    // one MovieDao2 is created per database object.
    if (cachedMovieDao != null) {
      return cachedMovieDao;
    } else {
      synchronized(this) {
        if(cachedMovieDao == null) {
          cachedMovieDao = new MovieDao2(this);
        }
        return cachedMovieDao;
      }
    }
  }
}
