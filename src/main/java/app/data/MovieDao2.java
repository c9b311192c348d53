/*
 * Room-style data access over three SQLite tables: movies, moviePeople and moviePersonMovies. The
 * constructor builds, once, three insertion adapters and several shared statements on the one
 * RoomDatabase. Insert and delete methods run inside a database transaction that they begin and
 * end themselves. Read methods acquire a RoomSQLiteQuery, map cursor rows by column name into
 * MovieDetail, CrewMember or PersonCredit objects, and close the cursor and release the query in a
 * finally block. Every write statement is acquired and released around each call so it can be
 * reused by the next one.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MovieDao2 implements MovieDao {
    /**
     * Shared by every adapter, statement and query below; the insert and delete methods begin and
     * end their transactions on it.
     */
    public final RoomDatabase database;
    /**
     * Writes MovieDetail objects to the movies table through the SQL and bind() defined in the
     * constructor.
     */
    public final EntityInsertionAdapter movieInsertAdapter;
    /**
     * Each SharedSQLiteStatement field is compiled from its createQuery() text; callers pair
     * acquire() with release() so the same statement object can be handed out again.
     */
    public final SharedSQLiteStatement movieDeleter;
    public final SharedSQLiteStatement movieDetailsUpdater;
    public final SharedSQLiteStatement movieWatchedUpdater;
    public final SharedSQLiteStatement moviePeopleDeleter;
    public final SharedSQLiteStatement moviePeopleNotificationUpdater;
    /**
     * Writes CrewMember objects to the moviePeople table.
     */
    public final EntityInsertionAdapter moviePeopleInsertAdapter;
    public final SharedSQLiteStatement moviePeopleUpdater;
    /**
     * Writes PersonCredit objects to the moviePersonMovies table.
     */
    public final EntityInsertionAdapter moviePersonMoviesInsertAdapter;
    public final SharedSQLiteStatement personMovieDeleter;

    public MovieDao2(final RoomDatabase database) {
        this.database = database;
        this.movieInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so 0 means no explicit id, while
                // for example an id of 7 is inserted as 7. OR ABORT makes a constraint conflict
                // fail this statement with an exception.
                return "INSERT OR ABORT INTO `movies`(`id`,`originalId`,`imdbId`,`originalTitle`,`posterPath`,`rating`,`releaseDate`,`isWatched`,`isNotificationOn`,`genres`,`runTime`,`myRating`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // The adapter accepts any Object, so passing anything other than a MovieDetail
                // fails here with a ClassCastException.
                MovieDetail value = (MovieDetail) entity;
                // Each bind index is the 1-based position of its column in the list in createQuery().
                // Reordering either side shifts values into the wrong columns without any error.
                statement.bindLong(1, (long) value.id);
                // Each nullable String field binds SQL NULL when it is null, since bindString is
                // not given a null value here.
                if (value.originalId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.originalId);
                }
                if (value.imdbId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.imdbId);
                }
                if (value.originalTitle == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.originalTitle);
                }
                if (value.posterPath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.posterPath);
                }
                if (value.rating == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.rating);
                }
                if (value.releaseDate == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.releaseDate);
                }
                // Booleans are stored as 1 or 0; the read methods turn them back into booleans
                // with getInt(...) != 0.
                statement.bindLong(8, value.isWatched ? 1 : 0);
                statement.bindLong(9, value.isNotificationOn ? 1 : 0);
                if (value.genres == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.genres);
                }
                if (value.runTime == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.runTime);
                }
                // myRating is widened to long for binding and read back with getInt in the queries
                // below.
                statement.bindLong(12, (long) value.myRating);
            }
        };
        this.moviePeopleInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The same nullif(?, 0) rule applies, so a CrewMember with id 0 is inserted with a
                // NULL id.
                return "INSERT OR ABORT INTO `moviePeople`(`id`,`originalId`,`imdbId`,`name`,`posterPath`,`job`,`isNotificationOn`,`isCalendarOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Bind positions 1 to 8 follow the column list in the query above.
                CrewMember value = (CrewMember) entity;
                statement.bindLong(1, (long) value.id);
                if (value.originalId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.originalId);
                }
                if (value.imdbId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.imdbId);
                }
                if (value.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.name);
                }
                if (value.posterPath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.posterPath);
                }
                if (value.job == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.job);
                }
                // isNotificationOn and isCalendarOn are stored as 1 or 0.
                statement.bindLong(7, value.isNotificationOn ? 1 : 0);
                statement.bindLong(8, value.isCalendarOn ? 1 : 0);
            }
        };
        this.moviePersonMoviesInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // PersonCredit rows use the same nullif(?, 0) id rule; personId is what
                // deletePersonMovies and getPersonMovies match on.
                return "INSERT OR ABORT INTO `moviePersonMovies`(`id`,`originalId`,`personId`,`personName`,`personJob`,`originalTitle`,`posterPath`,`releaseDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                PersonCredit value = (PersonCredit) entity;
                statement.bindLong(1, (long) value.id);
                if (value.originalId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.originalId);
                }
                if (value.personId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.personId);
                }
                if (value.personName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.personName);
                }
                if (value.personJob == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.personJob);
                }
                if (value.originalTitle == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.originalTitle);
                }
                if (value.posterPath == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.posterPath);
                }
                if (value.releaseDate == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.releaseDate);
                }
            }
        };
        this.movieWatchedUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Bind order is isWatched at 1, isNotificationOn at 2 and originalId at 3; every
                // movies row with that originalId is changed.
                return "UPDATE movies SET isWatched= ?, isNotificationOn= ? WHERE originalId = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.movieDetailsUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Bind order is originalTitle, posterPath, releaseDate, then originalId at 4.
                return "UPDATE movies SET originalTitle= ?, posterPath= ?, releaseDate= ? WHERE originalId = ?";
            }
        };
        this.movieDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every movies row whose originalId equals the bound value; deleteMovie is
                // the caller.
                return "DELETE FROM movies WHERE originalId = ?";
            }
        };
        new AtomicBoolean(false);
        this.moviePeopleNotificationUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Bind order is isNotificationOn, isCalendarOn, then originalId at 3, all applied
                // to the moviePeople table.
                return "UPDATE moviePeople SET isNotificationOn= ?, isCalendarOn= ? WHERE originalId = ?";
            }
        };
        this.moviePeopleUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Bind order is name, posterPath, job, then originalId at 4.
                return "UPDATE moviePeople SET name= ?, posterPath= ?, job= ? WHERE originalId = ?";
            }
        };
        this.moviePeopleDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Used by deleteMoviePeople to remove moviePeople rows by originalId.
                return "DELETE FROM moviePeople WHERE originalId = ?";
            }
        };
        new AtomicBoolean(false);
        this.personMovieDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on personId, not originalId, so one call removes all credit rows stored
                // for that person.
                return "DELETE FROM moviePersonMovies WHERE personId = ?";
            }
        };
    }

    /**
     * The statement is acquired before the transaction begins, and it is released only after the
     * transaction ends, on both the normal and the exception path.
     */
    public void deleteMovie(String originalId) {
        SupportSQLiteStatement acquire = this.movieDeleter.acquire();
        this.database.beginTransaction();
        try {
            // A null id binds NULL, and in SQL `originalId = NULL` is never true, so null deletes
            // no rows.
            if (originalId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, originalId);
            }
            // The count of deleted rows is not passed back to the caller.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
            // On failure, database.endTransaction() and movieDeleter.release(acquire) both run before the original
            // Throwable is rethrown unchanged.
            this.database.endTransaction();
            this.movieDeleter.release(acquire);
            throw th;
        }
        // The success path also calls database.endTransaction(), exactly once, after setTransactionSuccessful().
        this.database.endTransaction();
        this.movieDeleter.release(acquire);
    }

    /**
     * Same acquire, bind, execute, end and release order as deleteMovie, but applied to the
     * moviePeople table.
     */
    public void deleteMoviePeople(String originalId) {
        SupportSQLiteStatement acquire = this.moviePeopleDeleter.acquire();
        this.database.beginTransaction();
        try {
            // As in deleteMovie, a null originalId matches nothing.
            if (originalId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, originalId);
            }
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
            this.database.endTransaction();
            this.moviePeopleDeleter.release(acquire);
            throw th;
        }
        this.database.endTransaction();
        this.moviePeopleDeleter.release(acquire);
    }

    /**
     * Deletes all credits for one person, following the same transaction and release order as
     * deleteMovie.
     */
    public void deletePersonMovies(String personId) {
        SupportSQLiteStatement acquire = this.personMovieDeleter.acquire();
        this.database.beginTransaction();
        try {
            if (personId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, personId);
            }
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
            this.database.endTransaction();
            this.personMovieDeleter.release(acquire);
            throw th;
        }
        this.database.endTransaction();
        this.personMovieDeleter.release(acquire);
    }

    /**
     * Returns every moviePeople row; there is no ORDER BY, so the list order is whatever order
     * SQLite produces.
     */
    public List<CrewMember> getAllMoviePeople() {
        // The 0 is the number of bind arguments; the query has none.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM moviePeople", 0);
        Cursor query = this.database.query(acquire, null);
        try {
            // Columns are found by name, so SELECT * column order does not matter, but a missing
            // column throws IllegalArgumentException before any row is read.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("originalId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("imdbId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("posterPath");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("job");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("isNotificationOn");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("isCalendarOn");
            // getCount() only sizes the list; an empty table yields an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The two flag columns become true for any nonzero value, so a stored 1 reads back
                // as true.
                arrayList.add(new CrewMember(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8) != 0));
            }
            return arrayList;
        } finally {
            // The finally block closes the cursor and releases the query even if mapping a row
            // throws; the query object must not be used after release().
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the credits whose personId equals the argument; a null argument binds NULL and so
     * yields an empty list.
     */
    public List<PersonCredit> getPersonMovies(String personId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM moviePersonMovies WHERE personId = ?", 1);
        if (personId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, personId);
        }
        Cursor query = this.database.query(acquire, null);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("originalId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("personId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("personName");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("personJob");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("originalTitle");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("posterPath");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("releaseDate");
            // Each row becomes one PersonCredit, read in the column order of the moviePersonMovies
            // insert.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new PersonCredit(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getString(columnIndexOrThrow8)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    public List<MovieDetail> getAllMovies() {
        // ORDER BY id returns movies in ascending id order, for example ids 3, 5, 9.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY id", 0);
        Cursor query = this.database.query(acquire, null);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("originalId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("imdbId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("originalTitle");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("posterPath");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("rating");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("releaseDate");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("isWatched");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("isNotificationOn");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("genres");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("runTime");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("myRating");
            // Rows map to MovieDetail with the same twelve-column layout that movieInsertAdapter
            // writes.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new MovieDetail(
                        query.getInt(columnIndexOrThrow),
                        query.getString(columnIndexOrThrow2),
                        query.getString(columnIndexOrThrow3),
                        query.getString(columnIndexOrThrow4),
                        query.getString(columnIndexOrThrow5),
                        query.getString(columnIndexOrThrow6),
                        query.getString(columnIndexOrThrow7),
                        query.getInt(columnIndexOrThrow8) != 0,
                        query.getInt(columnIndexOrThrow9) != 0,
                        query.getString(columnIndexOrThrow10),
                        query.getString(columnIndexOrThrow11),
                        query.getInt(columnIndexOrThrow12)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Maps the Boolean to the 1 or 0 stored by bind(): true becomes 1, so only rows written with
     * isWatched true match. A null Boolean binds NULL, which no row equals, so the result is
     * empty.
     */
    public List<MovieDetail> getMoviesByWatched(Boolean isWatched) {
        Integer watchedValue;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE isWatched = ?", 1);
        if (isWatched == null) {
            watchedValue = null;
        } else {
            watchedValue = isWatched.booleanValue() ? 1 : 0;
        }
        if (watchedValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, watchedValue.intValue());
        }
        Cursor query = this.database.query(acquire, null);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("originalId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("imdbId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("originalTitle");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("posterPath");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("rating");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("releaseDate");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("isWatched");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("isNotificationOn");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("genres");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("runTime");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("myRating");
            // The mapping is the same as in getAllMovies, but no ORDER BY is applied here.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new MovieDetail(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8) != 0, query.getInt(columnIndexOrThrow9) != 0, query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns null when no row matches. If several rows share the originalId, only the first row
     * the cursor yields is returned, and the query does not fix which one that is.
     */
    public MovieDetail getMovieByOriginalId(String originalId) {
        MovieDetail movieDetail;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE originalId = ?", 1);
        if (originalId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, originalId);
        }
        Cursor query = this.database.query(acquire, null);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("originalId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("imdbId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("originalTitle");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("posterPath");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("rating");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("releaseDate");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("isWatched");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("isNotificationOn");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("genres");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("runTime");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("myRating");
            // moveToFirst() is false on an empty cursor, which is the case that produces null.
            if (query.moveToFirst()) {
                movieDetail = new MovieDetail(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8) != 0, query.getInt(columnIndexOrThrow9) != 0, query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12));
            } else {
                movieDetail = null;
            }
            return movieDetail;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Same lookup rule as getMovieByOriginalId but on moviePeople: first matching row, or null
     * when none match or originalId is null.
     */
    public CrewMember getMoviePeopleByOriginalId(String originalId) {
        CrewMember crewMember;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM moviePeople WHERE originalId = ?", 1);
        if (originalId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, originalId);
        }
        Cursor query = this.database.query(acquire, null);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("originalId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("imdbId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("posterPath");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("job");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("isNotificationOn");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("isCalendarOn");
            if (query.moveToFirst()) {
                crewMember = new CrewMember(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8) != 0);
            } else {
                crewMember = null;
            }
            return crewMember;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * setTransactionSuccessful() is reached only if the insert returns normally. The finally block always calls endTransaction(), so a
     * conflict from OR ABORT reaches the caller after that cleanup.
     */
    public void insertMovie(MovieDetail movie) {
        this.database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful() is skipped, so endTransaction() ends
            // the transaction without committing the row.
            this.movieInsertAdapter.insert(movie);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same order as insertMovie: setTransactionSuccessful() only after a successful insert, endTransaction() always.
     */
    public void insertMoviePerson(CrewMember movieMetaData) {
        this.database.beginTransaction();
        try {
            // The adapter binds the CrewMember through moviePeopleInsertAdapter.bind, using the
            // nullif(?, 0) id rule.
            this.moviePeopleInsertAdapter.insert(movieMetaData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same order as insertMovie: setTransactionSuccessful() only after a successful insert, endTransaction() always.
     */
    public void insertPersonMovie(PersonCredit movieMetaData) {
        this.database.beginTransaction();
        try {
            // A PersonCredit that clashes with a table constraint aborts here, and the transaction
            // is not marked successful.
            this.moviePersonMoviesInsertAdapter.insert(movieMetaData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
