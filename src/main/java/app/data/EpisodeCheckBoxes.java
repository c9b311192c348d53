package app.data;

public final class EpisodeCheckBoxes {
    public int rowId;
    public String tvSeriesId;
    /**
     * One String per series, stored as given and never parsed here.
     */
    public String episodeCheckBoxes;


    public EpisodeCheckBoxes(int rowId, String tvSeriesId, String episodeCheckBoxes) {
        this.rowId = rowId;
        this.tvSeriesId = tvSeriesId;
        this.episodeCheckBoxes = episodeCheckBoxes;
    }

    /**
     * rowId keeps its default of 0.
     */
    public EpisodeCheckBoxes(String tvSeriesId, String episodeCheckBoxes) {
        this.tvSeriesId = tvSeriesId;
        this.episodeCheckBoxes = episodeCheckBoxes;
    }
}
