package app.model;

import java.util.ArrayList;

/**
 * A person's movie credits (cast, then crew); filled by ApiParser.parseMovieSearchResult.
 */
public final class MovieSearchResult {
    public ArrayList<String> movieIds = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> posterPaths = new ArrayList<>();
    public ArrayList<String> releaseDates = new ArrayList<>();
    public ArrayList<String> releaseYears = new ArrayList<>();
    public ArrayList<String> characters = new ArrayList<>();

    // Readers reach some lists under a second name; these point at the same list objects.
    public ArrayList<String> ids = movieIds;
    public ArrayList<String> imdbIds = movieIds;
    public ArrayList<String> results = movieIds;
}
