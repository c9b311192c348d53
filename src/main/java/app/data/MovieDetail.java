/*
 * Holds one record as public mutable fields set by one of two constructors, which differ only in
 * whether id is given. Nothing is validated or converted. Nulls and empty Strings are stored as
 * passed, and isWatched and isNotificationOn can take any combination.
 */
package app.data;

public final class MovieDetail {
    public int id;
    public String originalId;
    public String imdbId;
    public String originalTitle;
    public String posterPath;
    /**
     * rating and runTime are text, unlike the int myRating, so parse them before comparing
     * numerically.
     */
    public String rating;
    public String releaseDate;
    public boolean isWatched;
    public boolean isNotificationOn;
    public String genres;
    public String runTime;
    /**
     * No range is enforced on myRating, so any int, negative included, is stored as given.
     */
    public int myRating;


    /**
     * The list mixes eight Strings, two booleans and an int, and neighbouring Strings such as
     * rating and releaseDate, or genres and runTime, can be swapped without a compile error.
     */
    public MovieDetail(int id, String originalId, String imdbId,
                       String originalTitle, String posterPath,
                       String rating, String releaseDate, boolean isWatched,
                       boolean isNotificationOn, String genres, String runTime,
                       int myRating) {
        this.id = id;
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.rating = rating;
        this.releaseDate = releaseDate;
        this.isWatched = isWatched;
        this.isNotificationOn = isNotificationOn;
        this.genres = genres;
        this.runTime = runTime;
        this.myRating = myRating;
    }


    /**
     * Without id, which stays 0 until assigned.
     */
    public MovieDetail(String originalId, String imdbId,
                       String originalTitle, String posterPath,
                       String rating, String releaseDate, boolean isWatched,
                       boolean isNotificationOn, String genres, String runTime,
                       int myRating) {
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.rating = rating;
        this.releaseDate = releaseDate;
        this.isWatched = isWatched;
        this.isNotificationOn = isNotificationOn;
        this.genres = genres;
        this.runTime = runTime;
        this.myRating = myRating;
    }
}
