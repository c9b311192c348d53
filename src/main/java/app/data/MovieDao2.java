package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each statement below is keyed by a string column (originalId or personId), never by the integer
 * id. The one exception is getAllMovies, which sorts by id.
 */
public final class MovieDao2 implements MovieDao {
    public final l.t.f database;
    public final l.t.b movieInsertAdapter;
    public final l.t.j_2 movieDeleter;
    public final l.t.j_2 movieDetailsUpdater;
    public final l.t.j_2 movieWatchedUpdater;
    public final l.t.j_2 moviePeopleDeleter;
    public final l.t.j_2 moviePeopleNotificationUpdater;
    public final l.t.b moviePeopleInsertAdapter;
    public final l.t.j_2 moviePeopleUpdater;
    public final l.t.b moviePersonMoviesInsertAdapter;
    public final l.t.j_2 personMovieDeleter;

    public MovieDao2(final l.t.f database) {
        this.database = database;
        this.movieInsertAdapter = new l.t.b(database) {
            @Override
            public String b() {
                // nullif(?, 0) stores an id of 0 as NULL, so entities built without an id never
                // insert a literal 0. OR ABORT makes a constraint conflict fail the statement
                // rather than replace the existing row.
                return "INSERT OR ABORT INTO `movies`(`id`,`originalId`,`imdbId`,`originalTitle`,`posterPath`,`rating`,`releaseDate`,`isWatched`,`isNotificationOn`,`genres`,`runTime`,`myRating`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(l.v.a.f.f statement, Object entity) {
                MovieDetail value = (MovieDetail) entity;
                // Each bind index is the 1-based position of its column in the list in b().
                // Reordering either side shifts values into the wrong columns without any error.
                statement.e.bindLong(1, (long) value.id);
                if (value.originalId == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, value.originalId);
                }
                if (value.imdbId == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, value.imdbId);
                }
                if (value.originalTitle == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, value.originalTitle);
                }
                if (value.posterPath == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, value.posterPath);
                }
                if (value.rating == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, value.rating);
                }
                if (value.releaseDate == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, value.releaseDate);
                }
                // Booleans are stored as 1 or 0. The readers below treat any nonzero value as
                // true.
                statement.e.bindLong(8, value.isWatched ? 1 : 0);
                statement.e.bindLong(9, value.isNotificationOn ? 1 : 0);
                if (value.genres == null) {
                    statement.e.bindNull(10);
                } else {
                    statement.e.bindString(10, value.genres);
                }
                if (value.runTime == null) {
                    statement.e.bindNull(11);
                } else {
                    statement.e.bindString(11, value.runTime);
                }
                // myRating is bound as an int widened to long. Every int value fits, so nothing is
                // lost.
                statement.e.bindLong(12, (long) value.myRating);
            }
        };
        this.moviePeopleInsertAdapter = new l.t.b(database) {
            @Override
            public String b() {
                // Same nullif and OR ABORT rules as the movies insert. Here the two trailing
                // booleans take positions 7 and 8.
                return "INSERT OR ABORT INTO `moviePeople`(`id`,`originalId`,`imdbId`,`name`,`posterPath`,`job`,`isNotificationOn`,`isCalendarOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void d(l.v.a.f.f statement, Object entity) {
                CrewMember value = (CrewMember) entity;
                statement.e.bindLong(1, (long) value.id);
                if (value.originalId == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, value.originalId);
                }
                if (value.imdbId == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, value.imdbId);
                }
                if (value.name == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, value.name);
                }
                if (value.posterPath == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, value.posterPath);
                }
                if (value.job == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, value.job);
                }
                statement.e.bindLong(7, value.isNotificationOn ? 1 : 0);
                statement.e.bindLong(8, value.isCalendarOn ? 1 : 0);
            }
        };
        this.moviePersonMoviesInsertAdapter = new l.t.b(database) {
            @Override
            public String b() {
                // Same nullif and OR ABORT rules. All seven string columns bind NULL when the
                // field is null, because nothing here rejects nulls.
                return "INSERT OR ABORT INTO `moviePersonMovies`(`id`,`originalId`,`personId`,`personName`,`personJob`,`originalTitle`,`posterPath`,`releaseDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void d(l.v.a.f.f statement, Object entity) {
                PersonCredit value = (PersonCredit) entity;
                statement.e.bindLong(1, (long) value.id);
                if (value.originalId == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, value.originalId);
                }
                if (value.personId == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, value.personId);
                }
                if (value.personName == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, value.personName);
                }
                if (value.personJob == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, value.personJob);
                }
                if (value.originalTitle == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, value.originalTitle);
                }
                if (value.posterPath == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, value.posterPath);
                }
                if (value.releaseDate == null) {
                    statement.e.bindNull(8);
                } else {
                    statement.e.bindString(8, value.releaseDate);
                }
            }
        };
        this.movieWatchedUpdater = new l.t.j_2(database) {
            @Override
            public String b() {
                // Keyed on originalId, so every row sharing that originalId is updated together.
                return "UPDATE movies SET isWatched= ?, isNotificationOn= ? WHERE originalId = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.movieDetailsUpdater = new l.t.j_2(database) {
            @Override
            public String b() {
                return "UPDATE movies SET originalTitle= ?, posterPath= ?, releaseDate= ? WHERE originalId = ?";
            }
        };
        this.movieDeleter = new l.t.j_2(database) {
            @Override
            public String b() {
                return "DELETE FROM movies WHERE originalId = ?";
            }
        };
        new AtomicBoolean(false);
        this.moviePeopleNotificationUpdater = new l.t.j_2(database) {
            @Override
            public String b() {
                return "UPDATE moviePeople SET isNotificationOn= ?, isCalendarOn= ? WHERE originalId = ?";
            }
        };
        this.moviePeopleUpdater = new l.t.j_2(database) {
            @Override
            public String b() {
                return "UPDATE moviePeople SET name= ?, posterPath= ?, job= ? WHERE originalId = ?";
            }
        };
        this.moviePeopleDeleter = new l.t.j_2(database) {
            @Override
            public String b() {
                return "DELETE FROM moviePeople WHERE originalId = ?";
            }
        };
        new AtomicBoolean(false);
        this.personMovieDeleter = new l.t.j_2(database) {
            @Override
            public String b() {
                // Deletes by personId, so one call removes every credit stored for that person.
                return "DELETE FROM moviePersonMovies WHERE personId = ?";
            }
        };
    }

    /**
     * Deletes every movie row whose originalId matches.
     */
    public void deleteMovie(String originalId) {
        l.v.a.f.f acquire = this.movieDeleter.a();
        this.database.c();
        try {
            if (originalId == null) {
                acquire.e.bindNull(1);
            } else {
                acquire.e.bindString(1, originalId);
            }
            acquire.a();
            this.database.m();
        } catch (Throwable th) {
            // On failure, database.g() and movieDeleter.c(acquire) both run before the original
            // Throwable is rethrown unchanged.
            this.database.g();
            this.movieDeleter.c(acquire);
            throw th;
        }
        // The success path also calls database.g(), exactly once, after m().
        this.database.g();
        l.t.j_2 deleter = this.movieDeleter;
        if (acquire == deleter.c) {
            deleter.a.set(false);
        }
    }

    /**
     * Deletes every moviePeople row whose originalId matches. It follows the same success and
     * failure order as deleteMovie.
     */
    public void deleteMoviePeople(String originalId) {
        l.v.a.f.f acquire = this.moviePeopleDeleter.a();
        this.database.c();
        try {
            if (originalId == null) {
                acquire.e.bindNull(1);
            } else {
                acquire.e.bindString(1, originalId);
            }
            acquire.a();
            this.database.m();
        } catch (Throwable th) {
            this.database.g();
            this.moviePeopleDeleter.c(acquire);
            throw th;
        }
        this.database.g();
        l.t.j_2 deleter = this.moviePeopleDeleter;
        if (acquire == deleter.c) {
            deleter.a.set(false);
        }
    }

    /**
     * Deletes every moviePersonMovies row whose personId matches. It follows the same success and
     * failure order as deleteMovie.
     */
    public void deletePersonMovies(String personId) {
        l.v.a.f.f acquire = this.personMovieDeleter.a();
        this.database.c();
        try {
            if (personId == null) {
                acquire.e.bindNull(1);
            } else {
                acquire.e.bindString(1, personId);
            }
            acquire.a();
            this.database.m();
        } catch (Throwable th) {
            this.database.g();
            this.personMovieDeleter.c(acquire);
            throw th;
        }
        this.database.g();
        l.t.j_2 deleter = this.personMovieDeleter;
        if (acquire == deleter.c) {
            deleter.a.set(false);
        }
    }

    public List<CrewMember> getAllMoviePeople() {
        // There is no ORDER BY, so the row order is unspecified.
        l.t.h acquire = l.t.h.c("SELECT * FROM moviePeople", 0);
        Cursor query = this.database.l(acquire, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing. The
            // finally block still closes the cursor in that case.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("originalId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("imdbId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("posterPath");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("job");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("isNotificationOn");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("isCalendarOn");
            // The list is sized from getCount. An empty table yields an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new CrewMember(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8) != 0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.g();
        }
    }

    public List<PersonCredit> getPersonMovies(String personId) {
        // There is no ORDER BY, so a person's credits come back in unspecified order.
        l.t.h acquire = l.t.h.c("SELECT * FROM moviePersonMovies WHERE personId = ?", 1);
        if (personId == null) {
            acquire.e(1);
        } else {
            acquire.f(1, personId);
        }
        Cursor query = this.database.l(acquire, null);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("originalId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("personId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("personName");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("personJob");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("originalTitle");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("posterPath");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("releaseDate");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new PersonCredit(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getString(columnIndexOrThrow8)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.g();
        }
    }

    public List<MovieDetail> getAllMovies() {
        // This is the only list query with a defined order: ascending id.
        l.t.h acquire = l.t.h.c("SELECT * FROM movies ORDER BY id", 0);
        Cursor query = this.database.l(acquire, null);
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
            acquire.g();
        }
    }

    public List<MovieDetail> getMoviesByWatched(Boolean isWatched) {
        Integer watchedValue;
        // There is no ORDER BY, so the matching rows come back in unspecified order.
        l.t.h acquire = l.t.h.c("SELECT * FROM movies WHERE isWatched = ?", 1);
        // A non-null Boolean maps to 1 or 0, matching how the insert adapter stores isWatched.
        if (isWatched == null) {
            watchedValue = null;
        } else {
            watchedValue = isWatched.booleanValue() ? 1 : 0;
        }
        if (watchedValue == null) {
            acquire.e(1);
        } else {
            acquire.d(1, watchedValue.intValue());
        }
        Cursor query = this.database.l(acquire, null);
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
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new MovieDetail(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8) != 0, query.getInt(columnIndexOrThrow9) != 0, query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.g();
        }
    }

    public MovieDetail getMovieByOriginalId(String originalId) {
        MovieDetail movieDetail;
        l.t.h acquire = l.t.h.c("SELECT * FROM movies WHERE originalId = ?", 1);
        if (originalId == null) {
            acquire.e(1);
        } else {
            acquire.f(1, originalId);
        }
        Cursor query = this.database.l(acquire, null);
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
            // Only the first row is read. With no match the result is null. If several rows share
            // the originalId, which one comes first is unspecified.
            if (query.moveToFirst()) {
                movieDetail = new MovieDetail(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8) != 0, query.getInt(columnIndexOrThrow9) != 0, query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12));
            } else {
                movieDetail = null;
            }
            return movieDetail;
        } finally {
            query.close();
            acquire.g();
        }
    }

    public CrewMember getMoviePeopleByOriginalId(String originalId) {
        CrewMember crewMember;
        l.t.h acquire = l.t.h.c("SELECT * FROM moviePeople WHERE originalId = ?", 1);
        if (originalId == null) {
            acquire.e(1);
        } else {
            acquire.f(1, originalId);
        }
        Cursor query = this.database.l(acquire, null);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("originalId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("imdbId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("posterPath");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("job");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("isNotificationOn");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("isCalendarOn");
            // Only the first row is read, and the result is null when nothing matches. Duplicate
            // originalIds are not detected.
            if (query.moveToFirst()) {
                crewMember = new CrewMember(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8) != 0);
            } else {
                crewMember = null;
            }
            return crewMember;
        } finally {
            query.close();
            acquire.g();
        }
    }

    /**
     * m() is reached only if the insert returns normally. The finally block always calls g(), so a
     * conflict from OR ABORT reaches the caller after that cleanup.
     */
    public void insertMovie(MovieDetail movie) {
        this.database.c();
        try {
            this.movieInsertAdapter.e(movie);
            this.database.m();
        } finally {
            this.database.g();
        }
    }

    /**
     * Same order as insertMovie: m() only after a successful insert, g() always.
     */
    public void insertMoviePerson(CrewMember movieMetaData) {
        this.database.c();
        try {
            this.moviePeopleInsertAdapter.e(movieMetaData);
            this.database.m();
        } finally {
            this.database.g();
        }
    }

    /**
     * Same order as insertMovie: m() only after a successful insert, g() always.
     */
    public void insertPersonMovie(PersonCredit movieMetaData) {
        this.database.c();
        try {
            this.moviePersonMoviesInsertAdapter.e(movieMetaData);
            this.database.m();
        } finally {
            this.database.g();
        }
    }
}
