package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * One person's credit on a single episode, with a watched flag. Season, episode and
 * episodeTitleNum values are kept as strings and never parsed here.
 */
public final class TvSeriesEpisodeCredit {
    public TvSeriesEpisodeCredit(boolean watched, String id, String originalTitle, String episodeTitle, String posterPath, String job, String releaseDate, String personName, String seasonNum, String episodeNum, String episodeTitleNum) {
        // Every string argument is null-checked in parameter order, while watched is a primitive
        // and needs no check. The first null argument is reported and no field is assigned.
        if (id == null) {
            Intrinsics.throwParameterIsNullException("id");
            throw null;
        }
        if (originalTitle == null) {
            Intrinsics.throwParameterIsNullException("originalTitle");
            throw null;
        }
        if (episodeTitle == null) {
            Intrinsics.throwParameterIsNullException("episodeTitle");
            throw null;
        }
        if (posterPath == null) {
            Intrinsics.throwParameterIsNullException("posterPath");
            throw null;
        }
        if (job == null) {
            Intrinsics.throwParameterIsNullException("job");
            throw null;
        }
        if (releaseDate == null) {
            Intrinsics.throwParameterIsNullException("releaseDate");
            throw null;
        }
        if (personName == null) {
            Intrinsics.throwParameterIsNullException("personName");
            throw null;
        }
        if (seasonNum == null) {
            Intrinsics.throwParameterIsNullException("seasonNum");
            throw null;
        }
        if (episodeNum == null) {
            Intrinsics.throwParameterIsNullException("episodeNum");
            throw null;
        }
        if (episodeTitleNum == null) {
            Intrinsics.throwParameterIsNullException("episodeTitleNum");
            throw null;
        }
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
    /**
     * watched is final, so marking an episode as watched means building a new credit.
     */
    public final boolean watched;
    public final String episodeTitle;
    public final String seasonNum;
    public final String episodeNum;
    public final String episodeTitleNum;
}
