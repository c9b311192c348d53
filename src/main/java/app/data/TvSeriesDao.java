/*
 * Reads and writes six series tables of a Room database through SQL text fixed in the constructor.
 * Six insertion adapters each turn one entity object into an INSERT OR ABORT row, binding its
 * fields in the column order of their SQL. Twelve shared statements hold UPDATE and DELETE text
 * keyed by originalId, tvSeriesId or personId. Write methods acquire a statement, bind arguments,
 * run it inside a transaction and hand it back. Read methods bind a pooled query, walk the cursor
 * and rebuild entities by passing column values to their constructors in the order the adapters
 * stored them.
 */
package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access for the series tables: tvSeries, tvSeriesPeople, tvSeriesEpisodes,
 * tvSeriesPersonTvSeries, tvSeriesEpisodeDetailed and tvSeriesWatched. Each insert and delete runs
 * between __db.beginTransaction() and __db.endTransaction(). Each query closes its cursor and calls release() on its statement in a
 * finally block, so these steps also run when reading throws.
 */
public final class TvSeriesDao implements DetailItem {
  /**
   * Every adapter, shared statement, transaction and query in this class runs against this one
   * database.
   */
  public final RoomDatabase __db;

  /**
   * The same RoomDatabase as __db, under the name the query classes and view models read.
   */
  public final RoomDatabase database;

  /**
   * Writes one tvSeries row per TvSeriesDetail; its createQuery column list and the positions used
   * in bind must change together.
   */
  public final EntityInsertionAdapter __insertionAdapterOfTvSeries;

  /**
   * Writes one tvSeriesPeople row per CastMember, with the same pairing of column list and bind
   * positions.
   */
  public final EntityInsertionAdapter __insertionAdapterOfTvSeriesPeople;

  /**
   * Writes one tvSeriesEpisodes row per EpisodeCheckBoxes object: an id, the series key and one
   * checkbox string.
   */
  public final EntityInsertionAdapter __insertionAdapterOfTvSeriesEpisodes;

  /**
   * Writes one tvSeriesPersonTvSeries row per MoviePersonInput, linking a personId to a series
   * title and poster.
   */
  public final EntityInsertionAdapter __insertionAdapterOfTvSeriesPersonTvSeries;

  /**
   * Writes one tvSeriesEpisodeDetailed row per EpisodeInfo, keyed by tvSeriesId like the episode
   * and watched tables.
   */
  public final EntityInsertionAdapter __insertionAdapterOfTvSeriesEpisodeDetailed;

  /**
   * Writes one tvSeriesWatched row per TvSeriesRef, holding only an id and a tvSeriesId.
   */
  public final EntityInsertionAdapter __insertionAdapterOfTvSeriesWatched;

  /**
   * Parameters in order: isWatched, isNotificationOn, isCalendarOn, then the originalId that
   * selects the tvSeries rows.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTvSeriesStatus;

  /**
   * Parameters: isWatched first, originalId second; used by updateWatched.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateWatched;

  /**
   * Seven parameters: originalTitle, posterPath, isEnded, releaseDate, numOfSeasons,
   * numOfTotalEpisodes, and originalId last as the row filter.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTvSeriesDetails;

  /**
   * One parameter, originalId; used by deleteTvSeries.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteTvSeries;

  /**
   * Holds the people UPDATE whose parameter order is described where it is built.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePeopleStatus;

  /**
   * Parameters: name, posterPath, job, then originalId as the filter on tvSeriesPeople.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePeopleDetails;

  /**
   * One parameter, originalId; used by deletePeople.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeletePeople;

  /**
   * Parameters: the new episodeCheckBoxes string, then tvSeriesId; used by
   * updateEpisodeCheckBoxes.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateEpisodeCheckBoxes;

  /**
   * One parameter, tvSeriesId; used by deleteEpisodes.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteEpisodes;

  /**
   * One parameter, personId; used by deletePersonTvSeries, so it removes all rows for that person
   * at once.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeletePersonTvSeries;

  /**
   * One parameter, tvSeriesId; used by deleteEpisodeDetailed.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteEpisodeDetailed;

  /**
   * One parameter, tvSeriesId; used by deleteWatched.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteWatched;

  /**
   * Builds each adapter and statement object up front and does not run SQL itself; the library
   * calls each createQuery when that statement is first needed.
   */
  public TvSeriesDao(RoomDatabase __db) {
    this.__db = __db;
    this.database = __db;
    this.__insertionAdapterOfTvSeries = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL in the id column; any other value, such as 5,
        // is written as given. INSERT OR ABORT makes a constraint conflict fail the statement
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `tvSeries`(`id`,`originalId`,`imdbId`,`originalTitle`,`posterPath`,`rating`,`isWatched`,`isEnded`,`releaseDate`,`genres`,`numOfSeasons`,`isNotificationOn`,`isCalendarOn`,`episodeRunTime`,`myRating`,`numOfTotalEpisodes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 16 in the column order of createQuery, id first and
      // numOfTotalEpisodes last; swapping two bind positions writes values into the wrong columns
      // without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, Object obj) {
        // The adapter takes Object, so passing anything other than a TvSeriesDetail throws
        // ClassCastException here, inside the caller's transaction.
        final TvSeriesDetail value = (TvSeriesDetail) obj;
        // id is a primitive int with no null branch; the 0 case is handled by nullif in the SQL,
        // not here.
        stmt.bindLong(1, value.id);
        // Each nullable String field gets this branch because bindString rejects null; a null
        // originalId is stored as SQL NULL.
        if (value.originalId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.originalId);
        }
        if (value.imdbId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.imdbId);
        }
        if (value.originalTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.originalTitle);
        }
        if (value.posterPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.posterPath);
        }
        // rating is a String field and is stored as text, not as a number.
        if (value.rating == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rating);
        }
        // The isWatched field is stored in the isWatched column as 1 or 0. getAllTvSeries and
        // getTvSeriesByOriginalId read that same column back into isWatched, so this pairing must
        // change on both sides at once.
        final int _tmp;
        _tmp = value.isWatched ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // isEnded is a String field, unlike the boolean flags, so it is stored as text or NULL
        // rather than 1 or 0.
        if (value.isEnded == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.isEnded);
        }
        if (value.releaseDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.releaseDate);
        }
        if (value.genres == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.genres);
        }
        // numOfSeasons is held as a String and stored as text; the read methods take it back with
        // getString.
        if (value.numOfSeasons == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.numOfSeasons);
        }
        // isNotificationOn is stored in the isNotificationOn column, and the read methods map it
        // back the same way.
        final int _tmp_1;
        _tmp_1 = value.isNotificationOn ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        // isCalendarOn is stored in the isCalendarOn column.
        final int _tmp_2;
        _tmp_2 = value.isCalendarOn ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // episodeRunTime is a String field, stored as text or NULL.
        if (value.episodeRunTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.episodeRunTime);
        }
        // myRating is always bound as a number and never as NULL; it fills the myRating column
        // and is read back from it.
        stmt.bindLong(15, value.myRating);
        // Position 16 is the last placeholder; adding a column means extending both the
        // createQuery text and this sequence.
        if (value.numOfTotalEpisodes == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.numOfTotalEpisodes);
        }
      }
    };
    // Eight placeholders, id through isCalendarOn, filled by bind in that order.
    this.__insertionAdapterOfTvSeriesPeople = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tvSeriesPeople`(`id`,`originalId`,`imdbId`,`name`,`posterPath`,`job`,`isNotificationOn`,`isCalendarOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object obj) {
        // Passing anything other than a CastMember throws ClassCastException.
        final CastMember value = (CastMember) obj;
        // A CastMember with id 0 is stored with NULL in id through the nullif in createQuery.
        stmt.bindLong(1, value.id);
        if (value.originalId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.originalId);
        }
        if (value.imdbId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.imdbId);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.posterPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.posterPath);
        }
        // job is free text stored as given; null becomes SQL NULL.
        if (value.job == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.job);
        }
        // isNotificationOn and isCalendarOn are stored in their columns, both as 1 or 0.
        // getAllPeople and getPeopleByOriginalId read them back from the same columns.
        final int _tmp;
        _tmp = value.isNotificationOn ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCalendarOn ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    // Three placeholders; the episode state for a series is kept as one string in a single column.
    this.__insertionAdapterOfTvSeriesEpisodes = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tvSeriesEpisodes`(`id`,`tvSeriesId`,`episodeCheckBoxes`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object obj) {
        // Passing anything other than an EpisodeCheckBoxes throws ClassCastException.
        final EpisodeCheckBoxes value = (EpisodeCheckBoxes) obj;
        stmt.bindLong(1, value.id);
        // tvSeriesId is the key that getEpisodesByTvSeriesId, updateEpisodeCheckBoxes and
        // deleteEpisodes match on.
        if (value.tvSeriesId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.tvSeriesId);
        }
        // The whole checkbox state goes in as one string; a null string stores NULL.
        if (value.episodeCheckBoxes == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.episodeCheckBoxes);
        }
      }
    };
    // Eight placeholders, id through releaseDate, filled in that order by bind.
    this.__insertionAdapterOfTvSeriesPersonTvSeries = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tvSeriesPersonTvSeries`(`id`,`originalId`,`personId`,`personName`,`personJob`,`originalTitle`,`posterPath`,`releaseDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object obj) {
        // Passing anything other than a MoviePersonInput throws ClassCastException.
        final MoviePersonInput value = (MoviePersonInput) obj;
        // This entity supplies its key through the field id, like the other entities. A value of 0 still becomes
        // NULL.
        stmt.bindLong(1, value.id);
        if (value.originalId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.originalId);
        }
        // personId is the column that getPersonTvSeriesByPersonId and deletePersonTvSeries match
        // on.
        if (value.personId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.personId);
        }
        if (value.personName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.personName);
        }
        if (value.personJob == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.personJob);
        }
        if (value.originalTitle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.originalTitle);
        }
        if (value.posterPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.posterPath);
        }
        if (value.releaseDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.releaseDate);
        }
      }
    };
    // Nine placeholders, id through episodeTitleNum, filled in that order by bind.
    this.__insertionAdapterOfTvSeriesEpisodeDetailed = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tvSeriesEpisodeDetailed`(`id`,`tvSeriesId`,`tvSeriesTitle`,`episodeTitle`,`posterPath`,`releaseDate`,`seasonNum`,`episodeNum`,`episodeTitleNum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object obj) {
        // Passing anything other than an EpisodeInfo throws ClassCastException.
        final EpisodeInfo value = (EpisodeInfo) obj;
        stmt.bindLong(1, value.id);
        if (value.tvSeriesId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.tvSeriesId);
        }
        if (value.tvSeriesTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.tvSeriesTitle);
        }
        if (value.episodeTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.episodeTitle);
        }
        if (value.posterPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.posterPath);
        }
        if (value.releaseDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.releaseDate);
        }
        // seasonNum, episodeNum and episodeTitleNum are String fields, stored as text and read
        // back with getString.
        if (value.seasonNum == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.seasonNum);
        }
        if (value.episodeNum == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.episodeNum);
        }
        if (value.episodeTitleNum == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.episodeTitleNum);
        }
      }
    };
    // Two placeholders: id, then tvSeriesId.
    this.__insertionAdapterOfTvSeriesWatched = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tvSeriesWatched`(`id`,`tvSeriesId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object obj) {
        // Passing anything other than a TvSeriesRef throws ClassCastException.
        final TvSeriesRef value = (TvSeriesRef) obj;
        stmt.bindLong(1, value.id);
        // tvSeriesId is the column that getWatchedByTvSeriesId and deleteWatched match on.
        if (value.tvSeriesId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.tvSeriesId);
        }
      }
    };
    // Updates every tvSeries row whose originalId matches, so rows that share an originalId all
    // change together.
    this.__preparedStmtOfUpdateTvSeriesStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tvSeries SET isWatched= ?, isNotificationOn= ?, isCalendarOn= ? WHERE originalId = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    // Changes only isWatched, leaving the notification and calendar flags as they are.
    this.__preparedStmtOfUpdateWatched = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tvSeries SET isWatched= ? WHERE originalId = ?";
        return _query;
      }
    };
    // Refreshes six descriptive columns and leaves id, imdbId, rating, genres, the flags and
    // myRating untouched.
    this.__preparedStmtOfUpdateTvSeriesDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tvSeries SET originalTitle= ?, posterPath= ?, isEnded= ?, releaseDate= ?, numOfSeasons= ?, numOfTotalEpisodes= ?  WHERE originalId = ?";
        return _query;
      }
    };
    // Deletes only from tvSeries; episode, watched and detailed-episode rows for the series have
    // their own delete methods keyed by tvSeriesId.
    this.__preparedStmtOfDeleteTvSeries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tvSeries WHERE originalId = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    // Parameters: isNotificationOn, isCalendarOn, then originalId. These are the columns of the fields
    // isNotificationOn and isCalendarOn.
    this.__preparedStmtOfUpdatePeopleStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tvSeriesPeople SET isNotificationOn= ?, isCalendarOn= ? WHERE originalId = ?";
        return _query;
      }
    };
    // Refreshes name, posterPath and job for the matching tvSeriesPeople rows, leaving the two
    // flags unchanged.
    this.__preparedStmtOfUpdatePeopleDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tvSeriesPeople SET name= ?, posterPath= ?, job= ? WHERE originalId = ?";
        return _query;
      }
    };
    // Deletes every tvSeriesPeople row with the given originalId.
    this.__preparedStmtOfDeletePeople = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tvSeriesPeople WHERE originalId = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    // Matches on tvSeriesId rather than id, so every episode row of that series receives the same
    // new string.
    this.__preparedStmtOfUpdateEpisodeCheckBoxes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tvSeriesEpisodes SET episodeCheckBoxes= ? WHERE tvSeriesId = ?";
        return _query;
      }
    };
    // Deletes every tvSeriesEpisodes row of one series.
    this.__preparedStmtOfDeleteEpisodes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tvSeriesEpisodes WHERE tvSeriesId = ?";
        return _query;
      }
    };
    // Deletes every link row of one person across all series.
    this.__preparedStmtOfDeletePersonTvSeries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tvSeriesPersonTvSeries WHERE personId = ?";
        return _query;
      }
    };
    // Deletes every detailed episode row of one series.
    this.__preparedStmtOfDeleteEpisodeDetailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tvSeriesEpisodeDetailed WHERE tvSeriesId = ?";
        return _query;
      }
    };
    // Deletes every watched row of one series.
    this.__preparedStmtOfDeleteWatched = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tvSeriesWatched WHERE tvSeriesId = ?";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful() is reached only when the insert returns normally. endTransaction() sits in finally, so it runs on both
   * success and failure. An insert that aborts on a conflict therefore skips setTransactionSuccessful() and throws to the
   * caller.
   */
  @Override
  public void insertTvSeries(final TvSeriesDetail tvSeries) {
    // beginTransaction sits before the try so that endTransaction in finally is reached only after
    // a transaction has really started.
    __db.beginTransaction();
    try {
      // The adapter binds tvSeries through bind above and executes the insert on a statement it
      // acquires and releases itself.
      __insertionAdapterOfTvSeries.insert(tvSeries);
      // Marking success after the insert means an exception from insert skips it, and
      // endTransaction then rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same single-insert transaction as insertTvSeries; a conflict on tvSeriesPeople aborts the
   * statement, rolls back and throws to the caller.
   */
  @Override
  public void insertPeople(final CastMember tvSeriesPeople) {
    __db.beginTransaction();
    try {
      // Binds the CastMember through the people adapter's bind and runs its INSERT OR ABORT.
      __insertionAdapterOfTvSeriesPeople.insert(tvSeriesPeople);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds one episode row; it does not check for an existing row with the same tvSeriesId, so any
   * limit on duplicates comes from the table's constraints.
   */
  @Override
  public void insertEpisodes(final EpisodeCheckBoxes tvSeriesEpisodes) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTvSeriesEpisodes.insert(tvSeriesEpisodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds one person-to-series link row in its own transaction.
   */
  @Override
  public void insertPersonTvSeries(final MoviePersonInput tvSeriesPersonTvSeries) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTvSeriesPersonTvSeries.insert(tvSeriesPersonTvSeries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds one detailed episode row in its own transaction.
   */
  @Override
  public void insertEpisodeDetailed(final EpisodeInfo tvSeriesEpisodeDetailed) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTvSeriesEpisodeDetailed.insert(tvSeriesEpisodeDetailed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds one watched row in its own transaction; calling it twice for the same series adds two
   * rows unless a constraint aborts the second.
   */
  @Override
  public void insertWatched(final TvSeriesRef tvSeriesWatched) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTvSeriesWatched.insert(tvSeriesWatched);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTvSeries(final String originalId) {
    // The statement taken here is handed back with release(_stmt) in finally, after endTransaction(), so it is
    // returned even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTvSeries.acquire();
    __db.beginTransaction();
    try {
      // SQL parameters are numbered from 1, so the single ? of the DELETE is index 1.
      int _argIndex = 1;
      // Passing null binds NULL, and because originalId = NULL is never true in SQL, no row is
      // deleted.
      if (originalId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, originalId);
      }
      // The returned count of deleted rows is not used; deleting an originalId with no rows is not
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTvSeries.release(_stmt);
    }
  }

  /**
   * Removes every tvSeriesPeople row with this originalId; a null argument deletes nothing, since
   * = NULL never matches.
   */
  @Override
  public void deletePeople(final String originalId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePeople.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (originalId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, originalId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction comes before release, the same order as in deleteTvSeries, so the statement
      // is handed back only after the transaction has ended.
      __db.endTransaction();
      __preparedStmtOfDeletePeople.release(_stmt);
    }
  }

  /**
   * Removes the checkbox rows of one series; a null tvSeriesId deletes nothing.
   */
  @Override
  public void deleteEpisodes(final String tvSeriesId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpisodes.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (tvSeriesId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tvSeriesId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEpisodes.release(_stmt);
    }
  }

  /**
   * Removes all link rows for one personId; a null personId deletes nothing.
   */
  @Override
  public void deletePersonTvSeries(final String personId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePersonTvSeries.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (personId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, personId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePersonTvSeries.release(_stmt);
    }
  }

  /**
   * Removes the detailed episode rows of one series; a null tvSeriesId deletes nothing.
   */
  @Override
  public void deleteEpisodeDetailed(final String tvSeriesId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpisodeDetailed.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (tvSeriesId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tvSeriesId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEpisodeDetailed.release(_stmt);
    }
  }

  /**
   * Removes the watched rows of one series; a null tvSeriesId deletes nothing.
   */
  @Override
  public void deleteWatched(final String tvSeriesId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWatched.acquire();
    __db.beginTransaction();
    try {
      // Binds position 1 directly instead of through an index variable; the effect matches the
      // other delete methods.
      if (tvSeriesId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, tvSeriesId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWatched.release(_stmt);
    }
  }

  /**
   * Sets isWatched on the tvSeries rows matching originalId; the Boolean is boxed, so null is a
   * possible value as well as true and false.
   */
  @Override
  public void updateWatched(final Boolean isWatched, final String originalId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWatched.acquire();
    __db.beginTransaction();
    try {
      // Maps TRUE to 1, FALSE to 0 and null to null; a null isWatched then goes through bindNull
      // and stores SQL NULL in the column.
      final Integer _tmp1 = isWatched == null ? null : (isWatched ? 1 : 0);
      if (_tmp1 == null) {
        _stmt.bindNull(1);
      } else {
        // The Integer unboxes to int and widens to the long that bindLong takes.
        _stmt.bindLong(1, _tmp1);
      }
      if (originalId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, originalId);
      }
      // If no row has this originalId, zero rows change and no row is created.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWatched.release(_stmt);
    }
  }

  /**
   * Parameter 1 is the new string and parameter 2 the series key, in the same order as the
   * method's arguments and the SQL.
   */
  @Override
  public void updateEpisodeCheckBoxes(final String episodeCheckBoxes, final String tvSeriesId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodeCheckBoxes.acquire();
    __db.beginTransaction();
    try {
      // A null episodeCheckBoxes writes NULL over the stored string.
      if (episodeCheckBoxes == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, episodeCheckBoxes);
      }
      if (tvSeriesId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, tvSeriesId);
      }
      // Changes only existing rows; a series with no tvSeriesEpisodes row stays without one until
      // insertEpisodes adds it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEpisodeCheckBoxes.release(_stmt);
    }
  }

  /**
   * Returns every tvSeries row, sorted by id ascending.
   */
  @Override
  public List<TvSeriesDetail> getAllTvSeries() {
    final String _sql = "SELECT * FROM tvSeries ORDER BY id";
    // The second argument is the number of ? placeholders, which is 0 for this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The null second argument means the query runs without a cancellation signal.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up once by name before the loop, so the column order that
      // SELECT * yields does not matter; a missing column throws IllegalArgumentException, and
      // finally still closes the cursor.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOriginalId = _cursor.getColumnIndexOrThrow("originalId");
      final int _cursorIndexOfImdbId = _cursor.getColumnIndexOrThrow("imdbId");
      final int _cursorIndexOfOriginalTitle = _cursor.getColumnIndexOrThrow("originalTitle");
      final int _cursorIndexOfPosterPath = _cursor.getColumnIndexOrThrow("posterPath");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      // Reads isWatched into isWatched, mirroring how the insert adapter stores it.
      final int _cursorIndexOfIsAdult = _cursor.getColumnIndexOrThrow("isWatched");
      final int _cursorIndexOfIsEnded = _cursor.getColumnIndexOrThrow("isEnded");
      final int _cursorIndexOfReleaseDate = _cursor.getColumnIndexOrThrow("releaseDate");
      final int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres");
      final int _cursorIndexOfNumOfSeasons = _cursor.getColumnIndexOrThrow("numOfSeasons");
      // isNotificationOn feeds isNotificationOn, and isCalendarOn feeds isCalendarOn on the next line.
      final int _cursorIndexOfIsInProduction = _cursor.getColumnIndexOrThrow("isNotificationOn");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isCalendarOn");
      final int _cursorIndexOfEpisodeRunTime = _cursor.getColumnIndexOrThrow("episodeRunTime");
      // myRating is read into myRating.
      final int _cursorIndexOfVoteCount = _cursor.getColumnIndexOrThrow("myRating");
      final int _cursorIndexOfNumOfTotalEpisodes = _cursor.getColumnIndexOrThrow("numOfTotalEpisodes");
      // Capacity comes from the row count; an empty table yields an empty list, never null.
      final List<TvSeriesDetail> _result = new ArrayList<TvSeriesDetail>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext both advances and ends the loop
      // when it returns false.
      while (_cursor.moveToNext()) {
        final TvSeriesDetail _item;
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpOriginalId;
        _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        final String _tmpImdbId;
        _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
        final String _tmpOriginalTitle;
        _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
        final String _tmpPosterPath;
        _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
        final String _tmpRating;
        _tmpRating = _cursor.getString(_cursorIndexOfRating);
        final boolean _tmpIsAdult;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdult);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        _tmpIsAdult = _tmp != 0;
        final String _tmpIsEnded;
        _tmpIsEnded = _cursor.getString(_cursorIndexOfIsEnded);
        final String _tmpReleaseDate;
        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        final String _tmpGenres;
        _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
        final String _tmpNumOfSeasons;
        _tmpNumOfSeasons = _cursor.getString(_cursorIndexOfNumOfSeasons);
        final boolean _tmpIsInProduction;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInProduction);
        _tmpIsInProduction = _tmp_1 != 0;
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        final String _tmpEpisodeRunTime;
        _tmpEpisodeRunTime = _cursor.getString(_cursorIndexOfEpisodeRunTime);
        final int _tmpVoteCount;
        // myRating is read with getInt, matching the bindLong used when it was written.
        _tmpVoteCount = _cursor.getInt(_cursorIndexOfVoteCount);
        final String _tmpNumOfTotalEpisodes;
        _tmpNumOfTotalEpisodes = _cursor.getString(_cursorIndexOfNumOfTotalEpisodes);
        // Values are passed by position, so this argument order must match TvSeriesDetail's
        // constructor as well as the column order.
        _item = new TvSeriesDetail(_tmpRowId,_tmpOriginalId,_tmpImdbId,_tmpOriginalTitle,_tmpPosterPath,_tmpRating,_tmpIsAdult,_tmpIsEnded,_tmpReleaseDate,_tmpGenres,_tmpNumOfSeasons,_tmpIsInProduction,_tmpIsFavorite,_tmpEpisodeRunTime,_tmpVoteCount,_tmpNumOfTotalEpisodes);
        _result.add(_item);
      }
      // The return inside try still lets finally close the cursor and release the query before the
      // caller receives the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first tvSeries row whose originalId matches, or null when there is none.
   */
  @Override
  public TvSeriesDetail getTvSeriesByOriginalId(final String originalId) {
    final String _sql = "SELECT * FROM tvSeries WHERE originalId = ?";
    // One placeholder, for originalId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null originalId binds NULL, which matches no row, so the method then returns null.
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOriginalId = _cursor.getColumnIndexOrThrow("originalId");
      final int _cursorIndexOfImdbId = _cursor.getColumnIndexOrThrow("imdbId");
      final int _cursorIndexOfOriginalTitle = _cursor.getColumnIndexOrThrow("originalTitle");
      final int _cursorIndexOfPosterPath = _cursor.getColumnIndexOrThrow("posterPath");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfIsAdult = _cursor.getColumnIndexOrThrow("isWatched");
      final int _cursorIndexOfIsEnded = _cursor.getColumnIndexOrThrow("isEnded");
      final int _cursorIndexOfReleaseDate = _cursor.getColumnIndexOrThrow("releaseDate");
      final int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres");
      final int _cursorIndexOfNumOfSeasons = _cursor.getColumnIndexOrThrow("numOfSeasons");
      final int _cursorIndexOfIsInProduction = _cursor.getColumnIndexOrThrow("isNotificationOn");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isCalendarOn");
      final int _cursorIndexOfEpisodeRunTime = _cursor.getColumnIndexOrThrow("episodeRunTime");
      final int _cursorIndexOfVoteCount = _cursor.getColumnIndexOrThrow("myRating");
      final int _cursorIndexOfNumOfTotalEpisodes = _cursor.getColumnIndexOrThrow("numOfTotalEpisodes");
      final TvSeriesDetail _result;
      // moveToFirst is false on an empty result, which leads to the null return; with several
      // matching rows only the first is read, and with no ORDER BY which row comes first is not
      // fixed.
      if (_cursor.moveToFirst()) {
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpOriginalId;
        _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        final String _tmpImdbId;
        _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
        final String _tmpOriginalTitle;
        _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
        final String _tmpPosterPath;
        _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
        final String _tmpRating;
        _tmpRating = _cursor.getString(_cursorIndexOfRating);
        final boolean _tmpIsAdult;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdult);
        _tmpIsAdult = _tmp != 0;
        final String _tmpIsEnded;
        _tmpIsEnded = _cursor.getString(_cursorIndexOfIsEnded);
        final String _tmpReleaseDate;
        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        final String _tmpGenres;
        _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
        final String _tmpNumOfSeasons;
        _tmpNumOfSeasons = _cursor.getString(_cursorIndexOfNumOfSeasons);
        final boolean _tmpIsInProduction;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInProduction);
        _tmpIsInProduction = _tmp_1 != 0;
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        final String _tmpEpisodeRunTime;
        _tmpEpisodeRunTime = _cursor.getString(_cursorIndexOfEpisodeRunTime);
        final int _tmpVoteCount;
        _tmpVoteCount = _cursor.getInt(_cursorIndexOfVoteCount);
        final String _tmpNumOfTotalEpisodes;
        _tmpNumOfTotalEpisodes = _cursor.getString(_cursorIndexOfNumOfTotalEpisodes);
        // Built in the same argument order as in getAllTvSeries, so both reads give the same
        // object for the same row.
        _result = new TvSeriesDetail(_tmpRowId,_tmpOriginalId,_tmpImdbId,_tmpOriginalTitle,_tmpPosterPath,_tmpRating,_tmpIsAdult,_tmpIsEnded,_tmpReleaseDate,_tmpGenres,_tmpNumOfSeasons,_tmpIsInProduction,_tmpIsFavorite,_tmpEpisodeRunTime,_tmpVoteCount,_tmpNumOfTotalEpisodes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first tvSeriesEpisodes row of the series, or null when the series has none or
   * tvSeriesId is null.
   */
  @Override
  public EpisodeCheckBoxes getEpisodesByTvSeriesId(final String tvSeriesId) {
    final String _sql = "SELECT * FROM tvSeriesEpisodes WHERE tvSeriesId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tvSeriesId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tvSeriesId);
    }
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTvSeriesId = _cursor.getColumnIndexOrThrow("tvSeriesId");
      final int _cursorIndexOfEpisodeCheckBoxes = _cursor.getColumnIndexOrThrow("episodeCheckBoxes");
      final EpisodeCheckBoxes _result;
      // Only the first row is read; further rows for the same series, if any, are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpTvSeriesId;
        _tmpTvSeriesId = _cursor.getString(_cursorIndexOfTvSeriesId);
        final String _tmpEpisodeCheckBoxes;
        _tmpEpisodeCheckBoxes = _cursor.getString(_cursorIndexOfEpisodeCheckBoxes);
        // Arguments go in the order id, tvSeriesId, episodeCheckBoxes, matching EpisodeCheckBoxes'
        // constructor.
        _result = new EpisodeCheckBoxes(_tmpRowId,_tmpTvSeriesId,_tmpEpisodeCheckBoxes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every tvSeriesPeople row; with no ORDER BY the list order is whatever SQLite returns.
   */
  @Override
  public List<CastMember> getAllPeople() {
    final String _sql = "SELECT * FROM tvSeriesPeople";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOriginalId = _cursor.getColumnIndexOrThrow("originalId");
      final int _cursorIndexOfImdbId = _cursor.getColumnIndexOrThrow("imdbId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPosterPath = _cursor.getColumnIndexOrThrow("posterPath");
      final int _cursorIndexOfJob = _cursor.getColumnIndexOrThrow("job");
      // isNotificationOn and isCalendarOn are read from their columns, mirroring the insert
      // adapter.
      final int _cursorIndexOfIsCast = _cursor.getColumnIndexOrThrow("isNotificationOn");
      final int _cursorIndexOfIsCrew = _cursor.getColumnIndexOrThrow("isCalendarOn");
      // An empty table gives an empty list, never null.
      final List<CastMember> _result = new ArrayList<CastMember>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CastMember _item;
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpOriginalId;
        _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        final String _tmpImdbId;
        _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPosterPath;
        _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
        final String _tmpJob;
        _tmpJob = _cursor.getString(_cursorIndexOfJob);
        final boolean _tmpIsCast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCast);
        // Nonzero means true, so a stored 1 gives true and 0 gives false, mirroring the 1 or 0
        // written by the adapter.
        _tmpIsCast = _tmp != 0;
        final boolean _tmpIsCrew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCrew);
        _tmpIsCrew = _tmp_1 != 0;
        // Eight values go in positionally, in the same order as the adapter's columns.
        _item = new CastMember(_tmpRowId,_tmpOriginalId,_tmpImdbId,_tmpName,_tmpPosterPath,_tmpJob,_tmpIsCast,_tmpIsCrew);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first tvSeriesPeople row with this originalId, or null when none matches or
   * originalId is null.
   */
  @Override
  public CastMember getPeopleByOriginalId(final String originalId) {
    final String _sql = "SELECT * FROM tvSeriesPeople WHERE originalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOriginalId = _cursor.getColumnIndexOrThrow("originalId");
      final int _cursorIndexOfImdbId = _cursor.getColumnIndexOrThrow("imdbId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPosterPath = _cursor.getColumnIndexOrThrow("posterPath");
      final int _cursorIndexOfJob = _cursor.getColumnIndexOrThrow("job");
      final int _cursorIndexOfIsCast = _cursor.getColumnIndexOrThrow("isNotificationOn");
      final int _cursorIndexOfIsCrew = _cursor.getColumnIndexOrThrow("isCalendarOn");
      final CastMember _result;
      // Several rows with the same originalId would still give one object, from whichever row
      // comes first.
      if (_cursor.moveToFirst()) {
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpOriginalId;
        _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        final String _tmpImdbId;
        _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPosterPath;
        _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
        final String _tmpJob;
        _tmpJob = _cursor.getString(_cursorIndexOfJob);
        final boolean _tmpIsCast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCast);
        _tmpIsCast = _tmp != 0;
        final boolean _tmpIsCrew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCrew);
        _tmpIsCrew = _tmp_1 != 0;
        _result = new CastMember(_tmpRowId,_tmpOriginalId,_tmpImdbId,_tmpName,_tmpPosterPath,_tmpJob,_tmpIsCast,_tmpIsCrew);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every tvSeriesWatched row of the series as a list, so repeated inserts for one series
   * show up as separate entries.
   */
  @Override
  public List<TvSeriesRef> getWatchedByTvSeriesId(final String tvSeriesId) {
    final String _sql = "SELECT * FROM tvSeriesWatched WHERE tvSeriesId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tvSeriesId matches no row and yields an empty list.
    if (tvSeriesId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tvSeriesId);
    }
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTvSeriesId = _cursor.getColumnIndexOrThrow("tvSeriesId");
      final List<TvSeriesRef> _result = new ArrayList<TvSeriesRef>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TvSeriesRef _item;
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpTvSeriesId;
        _tmpTvSeriesId = _cursor.getString(_cursorIndexOfTvSeriesId);
        // Each row gives one TvSeriesRef built from id and tvSeriesId.
        _item = new TvSeriesRef(_tmpRowId,_tmpTvSeriesId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every link row for one personId; a null personId matches nothing and yields an empty
   * list.
   */
  @Override
  public List<MoviePersonInput> getPersonTvSeriesByPersonId(final String personId) {
    final String _sql = "SELECT * FROM tvSeriesPersonTvSeries WHERE personId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (personId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, personId);
    }
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // The id column is read here like in the other queries, only under a different index name.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOriginalId = _cursor.getColumnIndexOrThrow("originalId");
      final int _cursorIndexOfPersonId = _cursor.getColumnIndexOrThrow("personId");
      final int _cursorIndexOfPersonName = _cursor.getColumnIndexOrThrow("personName");
      final int _cursorIndexOfPersonJob = _cursor.getColumnIndexOrThrow("personJob");
      final int _cursorIndexOfOriginalTitle = _cursor.getColumnIndexOrThrow("originalTitle");
      final int _cursorIndexOfPosterPath = _cursor.getColumnIndexOrThrow("posterPath");
      final int _cursorIndexOfReleaseDate = _cursor.getColumnIndexOrThrow("releaseDate");
      final List<MoviePersonInput> _result = new ArrayList<MoviePersonInput>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MoviePersonInput _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOriginalId;
        _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        final String _tmpPersonId;
        _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
        final String _tmpPersonName;
        _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        final String _tmpPersonJob;
        _tmpPersonJob = _cursor.getString(_cursorIndexOfPersonJob);
        final String _tmpOriginalTitle;
        _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
        final String _tmpPosterPath;
        _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
        final String _tmpReleaseDate;
        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        // Arguments are passed positionally in the adapter's column order, id through releaseDate.
        _item = new MoviePersonInput(_tmpId,_tmpOriginalId,_tmpPersonId,_tmpPersonName,_tmpPersonJob,_tmpOriginalTitle,_tmpPosterPath,_tmpReleaseDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every detailed episode row of the series; with no ORDER BY the order of episodes is
   * not fixed.
   */
  @Override
  public List<EpisodeInfo> getEpisodeDetailedByTvSeriesId(final String tvSeriesId) {
    final String _sql = "SELECT * FROM tvSeriesEpisodeDetailed WHERE tvSeriesId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tvSeriesId matches no row and yields an empty list.
    if (tvSeriesId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tvSeriesId);
    }
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTvSeriesId = _cursor.getColumnIndexOrThrow("tvSeriesId");
      final int _cursorIndexOfTvSeriesTitle = _cursor.getColumnIndexOrThrow("tvSeriesTitle");
      final int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episodeTitle");
      final int _cursorIndexOfPosterPath = _cursor.getColumnIndexOrThrow("posterPath");
      final int _cursorIndexOfReleaseDate = _cursor.getColumnIndexOrThrow("releaseDate");
      final int _cursorIndexOfSeasonNum = _cursor.getColumnIndexOrThrow("seasonNum");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfEpisodeTitleNum = _cursor.getColumnIndexOrThrow("episodeTitleNum");
      final List<EpisodeInfo> _result = new ArrayList<EpisodeInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EpisodeInfo _item;
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpTvSeriesId;
        _tmpTvSeriesId = _cursor.getString(_cursorIndexOfTvSeriesId);
        final String _tmpTvSeriesTitle;
        _tmpTvSeriesTitle = _cursor.getString(_cursorIndexOfTvSeriesTitle);
        final String _tmpEpisodeTitle;
        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
        final String _tmpPosterPath;
        _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
        final String _tmpReleaseDate;
        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        final String _tmpSeasonNum;
        _tmpSeasonNum = _cursor.getString(_cursorIndexOfSeasonNum);
        final String _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getString(_cursorIndexOfEpisodeNum);
        final String _tmpEpisodeTitleNum;
        _tmpEpisodeTitleNum = _cursor.getString(_cursorIndexOfEpisodeTitleNum);
        // Nine values are passed positionally in the same order as the columns written by the
        // detailed-episode adapter.
        _item = new EpisodeInfo(_tmpRowId,_tmpTvSeriesId,_tmpTvSeriesTitle,_tmpEpisodeTitle,_tmpPosterPath,_tmpReleaseDate,_tmpSeasonNum,_tmpEpisodeNum,_tmpEpisodeTitleNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen whether the loop completes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
