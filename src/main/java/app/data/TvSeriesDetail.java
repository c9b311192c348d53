/*
 * Holds one series record as public mutable fields set by one of two constructors, which differ
 * only in whether id is supplied. No field is checked or converted. Numeric-looking values stay
 * Strings, and isWatched, isNotificationOn and isCalendarOn can take any combination. Callers read
 * and write the fields directly after construction.
 */
package app.data;

public final class TvSeriesDetail {
    public int id;
    public String originalId;
    public String imdbId;
    public String originalTitle;
    public String posterPath;
    /**
     * rating, numOfSeasons, episodeRunTime and numOfTotalEpisodes are text, unlike the int
     * myRating, so parse them before doing arithmetic.
     */
    public String rating;
    public boolean isWatched;
    /**
     * This is a String, not a boolean like isNotificationOn, so compare it as text.
     */
    public String isEnded;
    public String releaseDate;
    public String genres;
    public String numOfSeasons;
    /**
     * isNotificationOn and isCalendarOn are separate booleans with no link between them, so
     * changing one leaves the other as it was.
     */
    public boolean isNotificationOn;
    public boolean isCalendarOn;
    public String episodeRunTime;
    /**
     * myRating is the only int besides id and has no range check.
     */
    public int myRating;
    public String numOfTotalEpisodes;


    /**
     * After id come eleven Strings, three booleans and an int. isNotificationOn and isCalendarOn
     * sit side by side, so swapping them compiles, as does swapping neighbouring Strings such as
     * genres and numOfSeasons.
     */
    public TvSeriesDetail(int id, String originalId, String imdbId,
                          String originalTitle, String posterPath,
                          String rating, boolean isWatched, String isEnded,
                          String releaseDate, String genres,
                          String numOfSeasons, boolean isNotificationOn,
                          boolean isCalendarOn, String episodeRunTime, int myRating,
                          String numOfTotalEpisodes) {
        this.id = id;
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.rating = rating;
        this.isWatched = isWatched;
        // isEnded is passed as a String even though isWatched beside it is a boolean, so passing a
        // boolean literal here will not compile.
        this.isEnded = isEnded;
        this.releaseDate = releaseDate;
        this.genres = genres;
        this.numOfSeasons = numOfSeasons;
        this.isNotificationOn = isNotificationOn;
        this.isCalendarOn = isCalendarOn;
        this.episodeRunTime = episodeRunTime;
        this.myRating = myRating;
        this.numOfTotalEpisodes = numOfTotalEpisodes;
    }


    /**
     * Omits id, which stays at the int default of 0 until assigned.
     */
    public TvSeriesDetail(String originalId, String imdbId, String originalTitle,
                          String posterPath, String rating, boolean isWatched,
                          String isEnded, String releaseDate, String genres,
                          String numOfSeasons, boolean isNotificationOn,
                          boolean isCalendarOn, String episodeRunTime, int myRating,
                          String numOfTotalEpisodes) {
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.rating = rating;
        this.isWatched = isWatched;
        this.isEnded = isEnded;
        this.releaseDate = releaseDate;
        this.genres = genres;
        this.numOfSeasons = numOfSeasons;
        this.isNotificationOn = isNotificationOn;
        this.isCalendarOn = isCalendarOn;
        this.episodeRunTime = episodeRunTime;
        this.myRating = myRating;
        this.numOfTotalEpisodes = numOfTotalEpisodes;
    }
}
