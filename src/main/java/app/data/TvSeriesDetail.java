package app.data;

/**
 * Public mutable fields with no checks, so nulls and any text are stored as given.
 */
public final class TvSeriesDetail {
    public int rowId;
    public String originalId;
    public String imdbId;
    public String originalTitle;
    public String posterPath;
    /**
     * rating, numOfSeasons, episodeRunTime and numOfTotalEpisodes are text, unlike the int
     * voteCount, so parse them before doing arithmetic.
     */
    public String rating;
    public boolean isAdult;
    /**
     * This is a String, not a boolean like isInProduction, so compare it as text.
     */
    public String isEnded;
    public String releaseDate;
    public String genres;
    public String numOfSeasons;
    public boolean isInProduction;
    public boolean isFavorite;
    public String episodeRunTime;
    public int voteCount;
    public String numOfTotalEpisodes;


    /**
     * Neighbouring String parameters mean swapped arguments still compile, so pass them in field
     * order.
     */
    public TvSeriesDetail(int rowId, String originalId, String imdbId,
                          String originalTitle, String posterPath,
                          String rating, boolean isAdult, String isEnded,
                          String releaseDate, String genres,
                          String numOfSeasons, boolean isInProduction,
                          boolean isFavorite, String episodeRunTime, int voteCount,
                          String numOfTotalEpisodes) {
        this.rowId = rowId;
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.rating = rating;
        this.isAdult = isAdult;
        this.isEnded = isEnded;
        this.releaseDate = releaseDate;
        this.genres = genres;
        this.numOfSeasons = numOfSeasons;
        this.isInProduction = isInProduction;
        this.isFavorite = isFavorite;
        this.episodeRunTime = episodeRunTime;
        this.voteCount = voteCount;
        this.numOfTotalEpisodes = numOfTotalEpisodes;
    }


    /**
     * Omits rowId, which stays at the int default of 0 until assigned.
     */
    public TvSeriesDetail(String originalId, String imdbId, String originalTitle,
                          String posterPath, String rating, boolean isAdult,
                          String isEnded, String releaseDate, String genres,
                          String numOfSeasons, boolean isInProduction,
                          boolean isFavorite, String episodeRunTime, int voteCount,
                          String numOfTotalEpisodes) {
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.rating = rating;
        this.isAdult = isAdult;
        this.isEnded = isEnded;
        this.releaseDate = releaseDate;
        this.genres = genres;
        this.numOfSeasons = numOfSeasons;
        this.isInProduction = isInProduction;
        this.isFavorite = isFavorite;
        this.episodeRunTime = episodeRunTime;
        this.voteCount = voteCount;
        this.numOfTotalEpisodes = numOfTotalEpisodes;
    }
}
