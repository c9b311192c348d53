/*
 * Pairs an int id with a single tvSeriesId String. Neither constructor checks the String, so null
 * is kept.
 */
package app.data;

public final class TvSeriesRef {
    public int id;
    public String tvSeriesId;


    public TvSeriesRef(int id, String tvSeriesId) {
        this.id = id;
        this.tvSeriesId = tvSeriesId;
    }

    /**
     * Leaves id at 0 until assigned.
     */
    public TvSeriesRef(String tvSeriesId) {
        this.tvSeriesId = tvSeriesId;
    }
}
