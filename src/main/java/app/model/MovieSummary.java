package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable movie summary; all four fields are required and cannot change after construction.
 */
public final class MovieSummary {
    public MovieSummary(String id, String originalTitle, String posterPath, String releaseDate) {
        // Null checks run in parameter order, so the first null argument is the one reported, and
        // no field is assigned.
        if (id == null) {
            Intrinsics.throwParameterIsNullException("id");
            throw null;
        }
        if (originalTitle == null) {
            Intrinsics.throwParameterIsNullException("originalTitle");
            throw null;
        }
        if (posterPath == null) {
            Intrinsics.throwParameterIsNullException("posterPath");
            throw null;
        }
        if (releaseDate == null) {
            Intrinsics.throwParameterIsNullException("releaseDate");
            throw null;
        }
        this.id = id;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.releaseDate = releaseDate;
    }

    public final String id;
    public final String originalTitle;
    public final String posterPath;
    public final String releaseDate;
}
