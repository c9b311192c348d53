/*
 * Holds one TV season's name, air date, overview and poster, plus five episode lists that
 * ApiParser.parseMovieDetail appends to together, so index i in each is the i-th episode.
 */
package app.model;

import java.util.ArrayList;

/**
 * One TV season (not the movies-table entity app.data.MovieDetail); filled by ApiParser.parseMovieDetail.
 */
public final class MovieDetail {
    public String title;
    public String releaseDate;
    public String overview;
    public String posterPath;
    /**
     * Holds episode numbers such as "3", which serve as the episode ids.
     */
    public ArrayList<String> episodeIds = new ArrayList<>();
    public ArrayList<String> episodeNames = new ArrayList<>();
    public ArrayList<String> episodeAirDates = new ArrayList<>();
    public ArrayList<String> episodeRatings = new ArrayList<>();
    public ArrayList<String> episodeStills = new ArrayList<>();
}
