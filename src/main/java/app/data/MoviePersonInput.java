/*
 * Holds the eight values of one person-to-movie credit, mirroring the moviePersonMovies columns in
 * the same order. Both constructors reject a null for any String argument before any field is
 * assigned, so a constructed object holds no null Strings at first. The fields are public and
 * mutable, so that guarantee covers construction only.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class MoviePersonInput {
    /**
     * Only the eight-argument constructor sets id; the other leaves it at the Java default 0.
     */
    public int id;
    public String originalId;
    public String personId;
    public String personName;
    public String personJob;
    public String originalTitle;
    public String posterPath;
    public String releaseDate;

    /**
     * The checks run in parameter order, so when several arguments are null the failure names the
     * first of them, for example originalId before releaseDate.
     */
    public MoviePersonInput(int id, String originalId, String personId, String personName, String personJob, String originalTitle, String posterPath, String releaseDate) {
        if (originalId == null) {
            // checkNotNullParameter from the Kotlin runtime throws a NullPointerException whose
            // message names the parameter given as the second argument.
            Intrinsics.checkNotNullParameter(null, "originalId");
            // Even if checkNotNullParameter returns normally, `throw null` raises a NullPointerException, so a null
            // argument never yields an object.
            throw null;
        }
        if (personId == null) {
            Intrinsics.checkNotNullParameter(null, "personId");
            throw null;
        }
        if (personName == null) {
            Intrinsics.checkNotNullParameter(null, "personName");
            throw null;
        }
        if (personJob == null) {
            Intrinsics.checkNotNullParameter(null, "personJob");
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
        // Past this check every String argument is known to be non-null, so the assignments below
        // store only non-null values.
        if (releaseDate == null) {
            Intrinsics.checkNotNullParameter(null, "releaseDate");
            throw null;
        }
        this.id = id;
        this.originalId = originalId;
        this.personId = personId;
        this.personName = personName;
        this.personJob = personJob;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.releaseDate = releaseDate;
    }

    /**
     * Takes the same values without an id, so id stays 0; all seven String arguments must be
     * non-null.
     */
    public MoviePersonInput(String originalId, String personId, String personName, String personJob, String originalTitle, String posterPath, String releaseDate) {
        if (originalId == null) {
            Intrinsics.checkNotNullParameter(null, "originalId");
            throw null;
        }
        if (personId == null) {
            Intrinsics.checkNotNullParameter(null, "personId");
            throw null;
        }
        if (personName == null) {
            Intrinsics.checkNotNullParameter(null, "personName");
            throw null;
        }
        if (personJob == null) {
            Intrinsics.checkNotNullParameter(null, "personJob");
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
        if (releaseDate == null) {
            Intrinsics.checkNotNullParameter(null, "releaseDate");
            throw null;
        }
        this.originalId = originalId;
        this.personId = personId;
        this.personName = personName;
        this.personJob = personJob;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.releaseDate = releaseDate;
    }
}
