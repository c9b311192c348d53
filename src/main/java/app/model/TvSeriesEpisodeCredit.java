/*
 * Immutable credit linking a person and a job to one TV episode. It carries the series and episode
 * titles, poster path and release date, the season and episode numbers as strings, and a watched
 * flag. The constructor checks the ten string arguments for null in parameter order and throws via
 * Intrinsics.checkNotNullParameter at the first null, so every string field is non-null once
 * built.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class TvSeriesEpisodeCredit {
    /**
     * watched is a primitive boolean, so it is the one argument left unchecked; a null cannot
     * reach it.
     */
    public TvSeriesEpisodeCredit(boolean watched, String id, String originalTitle, String episodeTitle, String posterPath, String job, String releaseDate, String personName, String seasonNum, String episodeNum, String episodeTitleNum) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if (originalTitle == null) {
            Intrinsics.checkNotNullParameter(null, "originalTitle");
            throw null;
        }
        if (episodeTitle == null) {
            Intrinsics.checkNotNullParameter(null, "episodeTitle");
            throw null;
        }
        if (posterPath == null) {
            Intrinsics.checkNotNullParameter(null, "posterPath");
            throw null;
        }
        if (job == null) {
            Intrinsics.checkNotNullParameter(null, "job");
            throw null;
        }
        if (releaseDate == null) {
            Intrinsics.checkNotNullParameter(null, "releaseDate");
            throw null;
        }
        if (personName == null) {
            Intrinsics.checkNotNullParameter(null, "personName");
            throw null;
        }
        // Season and episode numbers are strings, so a value such as "01" is kept exactly as
        // given, with no numeric parsing or range check.
        if (seasonNum == null) {
            Intrinsics.checkNotNullParameter(null, "seasonNum");
            throw null;
        }
        if (episodeNum == null) {
            Intrinsics.checkNotNullParameter(null, "episodeNum");
            throw null;
        }
        if (episodeTitleNum == null) {
            Intrinsics.checkNotNullParameter(null, "episodeTitleNum");
            throw null;
        }
        // All assignments come after the checks, so a failed check leaves no partly built object
        // reachable.
        this.watched = watched;
        this.id = id;
        this.originalTitle = originalTitle;
        this.episodeTitle = episodeTitle;
        this.posterPath = posterPath;
        this.job = job;
        this.releaseDate = releaseDate;
        this.personName = personName;
        this.seasonNum = seasonNum;
        this.episodeNum = episodeNum;
        this.episodeTitleNum = episodeTitleNum;
    }

    public final String id;
    public final String originalTitle;
    public final String posterPath;
    public final String job;
    public final String releaseDate;
    public final String personName;
    public final boolean watched;
    public final String episodeTitle;
    public final String seasonNum;
    public final String episodeNum;
    public final String episodeTitleNum;
}
