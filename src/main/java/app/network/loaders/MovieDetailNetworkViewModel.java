package app.network.loaders;

import app.model.Movie;

/**
 * movie has no initializer here, so it is null until something assigns it.
 */
public final class MovieDetailNetworkViewModel extends l.o.e0 {
    public l.o.v<Movie> movie;
}
