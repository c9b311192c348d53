package app.network.loaders;

import app.model.CreditsList;

/**
 * episode has no initializer here, so it is null until something assigns it.
 */
public final class TvSeriesEpisodeNetworkViewModel extends l.o.e0 {
    public l.o.v<CreditsList> episode;
}
