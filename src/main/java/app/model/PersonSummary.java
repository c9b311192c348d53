/*
 * Immutable summary of a person: id, poster path and name. The constructor throws via
 * Intrinsics.checkNotNullParameter on the first null among id, posterPath and name, in that order,
 * so all three fields are non-null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class PersonSummary {
    public PersonSummary(String id, String posterPath, String name) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if (posterPath == null) {
            Intrinsics.checkNotNullParameter(null, "posterPath");
            throw null;
        }
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        this.id = id;
        this.posterPath = posterPath;
        this.name = name;
    }

    public final String id;
    public final String name;
    public final String posterPath;
}
