package app.network.loaders;

import app.model.TvSeriesPersonDetail;

/**
 * person has no initializer here, so it is null until something assigns it.
 */
public final class TvSeriesPersonNetworkViewModel extends l.o.e0 {
    public l.o.v<TvSeriesPersonDetail> person;
}
