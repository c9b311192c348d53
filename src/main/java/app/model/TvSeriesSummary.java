package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable summary of a TV series: id, original title, poster path and release date, all as
 * strings. The constructor rejects a null in any of the four, checking them in parameter order and
 * throwing via Intrinsics.checkNotNullParameter with the offending name.
 */
public final class TvSeriesSummary {
    public TvSeriesSummary(String id, String originalTitle, String posterPath, String releaseDate) {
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
        if (releaseDate == null) {
            Intrinsics.checkNotNullParameter(null, "releaseDate");
            throw null;
        }
        // Reached only after all four checks pass.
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
