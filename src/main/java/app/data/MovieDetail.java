package app.data;

/**
 * Public mutable fields with no checks, so nulls are stored as given.
 */
public final class MovieDetail {
    public int rowId;
    public String originalId;
    public String imdbId;
    public String originalTitle;
    public String posterPath;
    /**
     * rating and runTime are text, unlike the int voteCount, so parse them before comparing
     * numerically.
     */
    public String rating;
    public String releaseDate;
    public boolean isAdult;
    public boolean isFavorite;
    public String genres;
    public String runTime;
    public int voteCount;


    /**
     * Several String parameters sit side by side, so a swapped pair still compiles. Keep the field
     * order.
     */
    public MovieDetail(int rowId, String originalId, String imdbId,
                       String originalTitle, String posterPath,
                       String rating, String releaseDate, boolean isAdult,
                       boolean isFavorite, String genres, String runTime,
                       int voteCount) {
        this.rowId = rowId;
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.rating = rating;
        this.releaseDate = releaseDate;
        this.isAdult = isAdult;
        this.isFavorite = isFavorite;
        this.genres = genres;
        this.runTime = runTime;
        this.voteCount = voteCount;
    }


    /**
     * Without rowId, which stays 0 until assigned.
     */
    public MovieDetail(String originalId, String imdbId,
                       String originalTitle, String posterPath,
                       String rating, String releaseDate, boolean isAdult,
                       boolean isFavorite, String genres, String runTime,
                       int voteCount) {
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.rating = rating;
        this.releaseDate = releaseDate;
        this.isAdult = isAdult;
        this.isFavorite = isFavorite;
        this.genres = genres;
        this.runTime = runTime;
        this.voteCount = voteCount;
    }
}
