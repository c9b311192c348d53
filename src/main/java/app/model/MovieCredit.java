/*
 * Immutable value holding one movie credit: the movie's id, original title, poster path and
 * release date, plus a person's name and the job credited to them. The constructor checks the six
 * strings for null in parameter order, and at the first null Intrinsics.checkNotNullParameter
 * throws with that parameter's name. No instance is therefore ever built with a null field, and a
 * call with several nulls reports only the earliest one.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class MovieCredit {
    public MovieCredit(String id, String originalTitle, String posterPath, String job, String releaseDate, String personName) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if (originalTitle == null) {
            Intrinsics.checkNotNullParameter(null, "originalTitle");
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
        this.id = id;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.job = job;
        this.releaseDate = releaseDate;
        this.personName = personName;
    }

    public final String id;
    public final String originalTitle;
    public final String posterPath;
    public final String job;
    public final String releaseDate;
    public final String personName;
}
