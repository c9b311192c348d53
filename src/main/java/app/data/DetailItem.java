package app.data;

/**
 * The type TvSeriesDatabase.seriesDao() returns. Declares no methods of its own: all of them come
 * from TvSeriesDataAccess.
 */
public interface DetailItem extends TvSeriesDataAccess {
}
