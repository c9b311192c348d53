/*
 * Holds one movie's details as strings, plus lists that ApiParser.parseMovie fills in parallel
 * triples of id, name and image path, so the same index in a triple is the same person or
 * recommended movie.
 */
package app.model;

import java.util.ArrayList;

/**
 * A movie's details as served by the movie endpoint with credits, external ids and recommendations; filled by ApiParser.parseMovie.
 */
public final class Movie {
    public String movieId;
    public String title;
    public String originalTitle;
    public String overview;
    public String releaseDate;
    public String status;
    public String runtime;
    public String voteAverage;
    public String popularity;
    public String originalLanguage;
    public String posterPath;
    public String homepage;
    public String imdbId;
    public String facebookId;
    public String instagramId;
    public String twitterId;
    /**
     * Genre names in response order; ApiParser.addNames also accepts bare strings, so the list is
     * filled either way.
     */
    public ArrayList<String> genres = new ArrayList<>();
    public ArrayList<String> personIds = new ArrayList<>();
    public ArrayList<String> personNames = new ArrayList<>();
    public ArrayList<String> personImagePaths = new ArrayList<>();
    public ArrayList<String> directorIds = new ArrayList<>();
    public ArrayList<String> directorNames = new ArrayList<>();
    public ArrayList<String> directorProfilePaths = new ArrayList<>();
    public ArrayList<String> writerIds = new ArrayList<>();
    public ArrayList<String> writerNames = new ArrayList<>();
    public ArrayList<String> writerProfilePaths = new ArrayList<>();
    /**
     * With names and imagePaths, holds the recommended movies; each entry here is the recommended
     * movie's "id" value.
     */
    public ArrayList<String> imdbIds = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();

    // Readers reach some lists under a second name; these point at the same list objects.
    public ArrayList<String> players = personIds;
    public ArrayList<String> directors = directorIds;
    public ArrayList<String> writers = writerIds;
    /**
     * recommendations and similarMovieIds both name this one list, so the same entries show under
     * either name.
     */
    public ArrayList<String> recommendations = imdbIds;
    public ArrayList<String> similarMovieIds = imdbIds;
}
