/*
 * Carries eight String fields plus an int id. Either constructor sets them once, and they stay
 * open to change afterwards through the public fields.
 */
package app.data;

public final class EpisodeInfo {
    public int id;
    public String tvSeriesId;
    public String tvSeriesTitle;
    public String episodeTitle;
    public String posterPath;
    public String releaseDate;
    /**
     * seasonNum and episodeNum are Strings, so parse them before comparing or sorting. As text,
     * "10" orders before "9".
     */
    public String seasonNum;
    public String episodeNum;
    public String episodeTitleNum;


    /**
     * All eight parameters after id are Strings, so a swapped pair such as seasonNum and
     * episodeNum compiles without complaint.
     */
    public EpisodeInfo(int id, String tvSeriesId, String tvSeriesTitle,
                       String episodeTitle, String posterPath,
                       String releaseDate, String seasonNum,
                       String episodeNum, String episodeTitleNum) {
        this.id = id;
        this.tvSeriesId = tvSeriesId;
        this.tvSeriesTitle = tvSeriesTitle;
        this.episodeTitle = episodeTitle;
        this.posterPath = posterPath;
        this.releaseDate = releaseDate;
        this.seasonNum = seasonNum;
        this.episodeNum = episodeNum;
        this.episodeTitleNum = episodeTitleNum;
    }


    /**
     * Leaves id at its int default of 0.
     */
    public EpisodeInfo(String tvSeriesId, String tvSeriesTitle,
                       String episodeTitle, String posterPath,
                       String releaseDate, String seasonNum,
                       String episodeNum, String episodeTitleNum) {
        this.tvSeriesId = tvSeriesId;
        this.tvSeriesTitle = tvSeriesTitle;
        this.episodeTitle = episodeTitle;
        this.posterPath = posterPath;
        this.releaseDate = releaseDate;
        this.seasonNum = seasonNum;
        this.episodeNum = episodeNum;
        this.episodeTitleNum = episodeTitleNum;
    }
}
