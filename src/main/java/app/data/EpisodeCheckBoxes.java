/*
 * Pairs an int id and a tvSeriesId with episodeCheckBoxes, a single String stored exactly as
 * passed. Neither constructor parses or checks it, so null or empty text is kept.
 */
package app.data;

public final class EpisodeCheckBoxes {
    public int id;
    public String tvSeriesId;
    public String episodeCheckBoxes;


    public EpisodeCheckBoxes(int id, String tvSeriesId, String episodeCheckBoxes) {
        this.id = id;
        this.tvSeriesId = tvSeriesId;
        this.episodeCheckBoxes = episodeCheckBoxes;
    }

    /**
     * id keeps its default of 0.
     */
    public EpisodeCheckBoxes(String tvSeriesId, String episodeCheckBoxes) {
        this.tvSeriesId = tvSeriesId;
        this.episodeCheckBoxes = episodeCheckBoxes;
    }
}
