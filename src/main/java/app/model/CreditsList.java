package app.model;

import java.util.ArrayList;

/**
 * One TV episode with its credits; filled by ApiParser.parseEpisode. players are the cast, castNames etc. hold the writers.
 */
public final class CreditsList {
    public String name;
    public String seasonNumber;
    public String episodeNumber;
    public String releaseDate;
    public String rating;
    public String overview;
    public String imdbId;
    public String posterPath;
    public ArrayList<String> playerIds = new ArrayList<>();
    public ArrayList<String> playerNames = new ArrayList<>();
    public ArrayList<String> playerProfilePaths = new ArrayList<>();
    public ArrayList<String> directorIds = new ArrayList<>();
    public ArrayList<String> directorNames = new ArrayList<>();
    public ArrayList<String> directorProfilePaths = new ArrayList<>();
    public ArrayList<String> castIds = new ArrayList<>();
    public ArrayList<String> castNames = new ArrayList<>();
    public ArrayList<String> castProfilePaths = new ArrayList<>();

    // Readers reach some lists under a second name; these point at the same list objects.
    public ArrayList<String> players = playerIds;
    public ArrayList<String> directors = directorIds;
    public ArrayList<String> writers = castIds;
}
