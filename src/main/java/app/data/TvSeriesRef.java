package app.data;

public final class TvSeriesRef {
    public int rowId;
    public String tvSeriesId;


    public TvSeriesRef(int rowId, String tvSeriesId) {
        this.rowId = rowId;
        this.tvSeriesId = tvSeriesId;
    }

    /**
     * Leaves rowId at 0 until assigned.
     */
    public TvSeriesRef(String tvSeriesId) {
        this.tvSeriesId = tvSeriesId;
    }
}
