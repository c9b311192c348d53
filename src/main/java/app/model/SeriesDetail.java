/*
 * Holds one TV series' details as strings, plus parallel list triples filled by
 * ApiParser.parseSeriesDetail. In each triple, one index is one cast member, director, writer,
 * recommended series or network, in response order.
 */
package app.model;

import java.util.ArrayList;

/**
 * A TV series' details with credits, external ids, recommendations and networks; filled by ApiParser.parseSeriesDetail.
 */
public final class SeriesDetail {
    public String title;
    public String overview;
    /**
     * Gets the same imdb_id value as imdbId.
     */
    public String originalId;
    public String imdbId;
    public String facebookId;
    public String instagramId;
    /**
     * Receives the twitter_id from external ids.
     */
    public String loadedPersonName;
    public String homepage;
    public String posterPath;
    public String rating;
    public String firstEpisodeDate;
    public String lastEpisodeDate;
    public String numOfSeasons;
    public String numOfEpisodes;
    public String status;
    public String episodeRunTime;
    /**
     * The origin countries joined with ", ", so ["US","GB"] becomes "US, GB" and a missing array
     * becomes "".
     */
    public String originCountry;
    public String originalLanguage;
    public String popularity;
    public ArrayList<String> genres = new ArrayList<>();
    public ArrayList<String> castIds = new ArrayList<>();
    public ArrayList<String> castNames = new ArrayList<>();
    public ArrayList<String> castImagePaths = new ArrayList<>();
    /**
     * personIds, personNames and directorProfilePaths hold every crew entry whose department is
     * Directing.
     */
    public ArrayList<String> personIds = new ArrayList<>();
    public ArrayList<String> personNames = new ArrayList<>();
    public ArrayList<String> directorProfilePaths = new ArrayList<>();
    /**
     * playerIds, playerNames and playerImages hold the Writing crew, not the cast.
     */
    public ArrayList<String> playerIds = new ArrayList<>();
    public ArrayList<String> playerNames = new ArrayList<>();
    public ArrayList<String> playerImages = new ArrayList<>();
    /**
     * ids, names and posterPaths hold the recommended series: each one's id, name and poster path.
     */
    public ArrayList<String> ids = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> posterPaths = new ArrayList<>();
    /**
     * channelNames, channelImagePaths and channelExtras hold each network's name, logo_path and
     * origin_country.
     */
    public ArrayList<String> channelNames = new ArrayList<>();
    public ArrayList<String> channelImagePaths = new ArrayList<>();
    public ArrayList<String> channelExtras = new ArrayList<>();

    // Readers reach some lists under a second name; these point at the same list objects.
    public ArrayList<String> players = castIds;
    public ArrayList<String> directors = personIds;
    public ArrayList<String> directorNames = personNames;
    public ArrayList<String> writers = playerIds;
    public ArrayList<String> recommendations = ids;
    public ArrayList<String> similarTvSeries = ids;
}
