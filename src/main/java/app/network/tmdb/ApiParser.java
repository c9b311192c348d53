/*
 * Parses response bodies into the app.model holders. Each public method builds one JSONObject from
 * the body and copies scalar fields as strings. It then fills parallel lists through the shared
 * helpers add, addEach, addNames and join, so entries at one index always belong together.
 * externalIds and recommendations pick appended sub-objects and fall back when they are absent.
 * Only parseTraktRating can do network I/O, through fetchTraktComments, and only when its body has
 * no comments. No state is kept between calls.
 */
package app.network.tmdb;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.briririx.allinfun.free.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CreditsList;
import app.model.Movie;
import app.model.MovieDetail;
import app.model.MovieSearchResult;
import app.model.Person;
import app.model.PersonCredits;
import app.model.PersonDetails;
import app.model.SeriesDetail;

/**
 * Turns the JSON bodies of the TMDB v3 and Trakt endpoints into the app.model classes. Values are
 * read with optString, so a missing or JSON-null value becomes "" or "null" as elsewhere in the
 * app; a body that is not JSON throws JSONException, which every caller catches.
 */
public final class ApiParser {
    // The keys of a cast or crew member's id, name and picture
    private static final String[] PERSON = {"id", "name", "profile_path"};

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private ApiParser() {
    }

    // GET /3/movie/{id}?append_to_response=credits,external_ids,recommendations,release_dates
    public static Movie parseMovie(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        Movie movie = new Movie();
        // Numbers are kept as text: an id of 550 becomes "550", and vote_average 7.3 becomes
        // "7.3".
        movie.movieId = root.optString("id");
        movie.title = root.optString("title");
        movie.originalTitle = root.optString("original_title");
        movie.overview = root.optString("overview");
        movie.releaseDate = root.optString("release_date");
        movie.status = root.optString("status");
        movie.runtime = root.optString("runtime");
        movie.voteAverage = root.optString("vote_average");
        movie.popularity = root.optString("popularity");
        movie.originalLanguage = root.optString("original_language");
        movie.posterPath = root.optString("poster_path");
        movie.homepage = root.optString("homepage");
        // Without an appended external_ids, imdb_id is read from the movie's own top level, while
        // the social ids come out empty.
        JSONObject externalIds = externalIds(root);
        movie.imdbId = externalIds.optString("imdb_id");
        movie.facebookId = externalIds.optString("facebook_id");
        movie.instagramId = externalIds.optString("instagram_id");
        movie.twitterId = externalIds.optString("twitter_id");
        addNames(root.optJSONArray("genres"), movie.genres);
        JSONObject credits = root.optJSONObject("credits");
        if (credits != null) {
            // Each cast member adds one entry to all three lists, keeping them the same length.
            addEach(credits.optJSONArray("cast"), PERSON, movie.personIds, movie.personNames, movie.personImagePaths);
            JSONArray crew = credits.optJSONArray("crew");
            for (int i = 0; crew != null && i < crew.length(); i++) {
                JSONObject item = crew.optJSONObject(i);
                // Job Director is tested first, so a directing credit never also lands among the
                // writers. Anyone in the Writing department counts as a writer, and a person with
                // two writing credits is added twice.
                if ("Director".equals(item.optString("job"))) {
                    add(item, PERSON, movie.directorIds, movie.directorNames, movie.directorProfilePaths);
                } else if ("Writing".equals(item.optString("department"))) {
                    add(item, PERSON, movie.writerIds, movie.writerNames, movie.writerProfilePaths);
                }
            }
        }
        // Recommendations use "title", as movies do; each recommended movie's "id" goes into
        // imdbIds.
        addEach(recommendations(root), new String[]{"id", "title", "poster_path"},
                movie.imdbIds, movie.names, movie.imagePaths);
        return movie;
    }

    // GET /3/tv/{id}?append_to_response=credits,external_ids,recommendations
    public static SeriesDetail parseSeriesDetail(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        SeriesDetail detail = new SeriesDetail();
        // Series use "name" where movies use "title".
        detail.title = root.optString("name");
        detail.overview = root.optString("overview");
        detail.posterPath = root.optString("poster_path");
        detail.rating = root.optString("vote_average");
        detail.firstEpisodeDate = root.optString("first_air_date");
        detail.lastEpisodeDate = root.optString("last_air_date");
        detail.numOfSeasons = root.optString("number_of_seasons");
        detail.numOfEpisodes = root.optString("number_of_episodes");
        detail.status = root.optString("status");
        // An array such as [45,50] is kept as its text "[45,50]", which the screen splits.
        detail.episodeRunTime = root.optString("episode_run_time");
        // join turns ["US","GB"] into "US, GB".
        detail.originCountry = join(root.optJSONArray("origin_country"));
        detail.originalLanguage = root.optString("original_language");
        detail.popularity = root.optString("popularity");
        detail.homepage = root.optString("homepage");
        JSONObject externalIds = externalIds(root);
        detail.imdbId = externalIds.optString("imdb_id");
        // originalId is filled from the same imdb_id as imdbId.
        detail.originalId = externalIds.optString("imdb_id");
        detail.facebookId = externalIds.optString("facebook_id");
        detail.instagramId = externalIds.optString("instagram_id");
        // loadedPersonName receives the twitter_id.
        detail.loadedPersonName = externalIds.optString("twitter_id");
        addNames(root.optJSONArray("genres"), detail.genres);
        JSONObject credits = root.optJSONObject("credits");
        if (credits != null) {
            addEach(credits.optJSONArray("cast"), PERSON, detail.castIds, detail.castNames, detail.castImagePaths);
            JSONArray crew = credits.optJSONArray("crew");
            for (int i = 0; crew != null && i < crew.length(); i++) {
                JSONObject item = crew.optJSONObject(i);
                // Unlike parseMovie, this matches on department, so every Directing crew entry is
                // kept, whatever its job.
                String department = item.optString("department");
                if ("Directing".equals(department)) {
                    // Directors go to personIds, personNames and directorProfilePaths.
                    add(item, PERSON, detail.personIds, detail.personNames, detail.directorProfilePaths);
                } else if ("Writing".equals(department)) {
                    // Writers go to playerIds, playerNames and playerImages.
                    add(item, PERSON, detail.playerIds, detail.playerNames, detail.playerImages);
                }
            }
        }
        // TV recommendations carry "name" rather than "title".
        addEach(recommendations(root), new String[]{"id", "name", "poster_path"},
                detail.ids, detail.names, detail.posterPaths);
        // Each network adds its name, logo path and origin country at the same index of the three
        // channel lists.
        addEach(root.optJSONArray("networks"), new String[]{"name", "logo_path", "origin_country"},
                detail.channelNames, detail.channelImagePaths, detail.channelExtras);
        return detail;
    }

    // GET /3/tv/{id}/season/{n}: the season and its episodes (episode numbers serve as ids)
    public static MovieDetail parseMovieDetail(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        MovieDetail season = new MovieDetail();
        season.title = root.optString("name");
        season.releaseDate = root.optString("air_date");
        season.overview = root.optString("overview");
        season.posterPath = root.optString("poster_path");
        JSONArray episodes = root.optJSONArray("episodes");
        // The null check in the condition skips the loop when the body has no episodes array.
        for (int i = 0; episodes != null && i < episodes.length(); i++) {
            JSONObject item = episodes.optJSONObject(i);
            // All five lists are appended in the same pass, so index i is the same episode in
            // each.
            season.episodeIds.add(item.optString("episode_number"));
            season.episodeNames.add(item.optString("name"));
            season.episodeAirDates.add(item.optString("air_date"));
            season.episodeRatings.add(item.optString("vote_average"));
            season.episodeStills.add(item.optString("still_path"));
        }
        return season;
    }

    // GET /3/tv/{id}/season/{s}/episode/{e}?append_to_response=credits,external_ids
    public static CreditsList parseEpisode(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        CreditsList episode = new CreditsList();
        episode.name = root.optString("name");
        episode.seasonNumber = root.optString("season_number");
        episode.episodeNumber = root.optString("episode_number");
        episode.releaseDate = root.optString("air_date");
        episode.rating = root.optString("vote_average");
        episode.overview = root.optString("overview");
        episode.posterPath = root.optString("still_path");
        // Only the IMDb id is read; the social ids are not kept for episodes.
        episode.imdbId = externalIds(root).optString("imdb_id");
        JSONObject credits = root.optJSONObject("credits");
        // When credits is not appended, the cast, guest_stars and crew arrays are looked up in the
        // body itself.
        if (credits == null) {
            credits = root;
        }
        // Players are the regular cast followed by the episode's guest stars.
        JSONArray[] players = {credits.optJSONArray("cast"), credits.optJSONArray("guest_stars")};
        // A missing array is null here, and addEach then adds nothing for it.
        for (JSONArray list : players) {
            addEach(list, PERSON, episode.playerIds, episode.playerNames, episode.playerProfilePaths);
        }
        JSONArray crew = credits.optJSONArray("crew");
        for (int i = 0; crew != null && i < crew.length(); i++) {
            JSONObject item = crew.optJSONObject(i);
            // The same split as parseMovie: job Director first, then the Writing department, whose
            // members go to castIds, castNames and castProfilePaths.
            if ("Director".equals(item.optString("job"))) {
                add(item, PERSON, episode.directorIds, episode.directorNames, episode.directorProfilePaths);
            } else if ("Writing".equals(item.optString("department"))) {
                add(item, PERSON, episode.castIds, episode.castNames, episode.castProfilePaths);
            }
        }
        return episode;
    }

    // GET /3/person/{id}?append_to_response=external_ids
    public static PersonDetails parsePerson(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        PersonDetails person = new PersonDetails();
        person.name = root.optString("name");
        person.biography = root.optString("biography");
        person.birthday = root.optString("birthday");
        person.deathday = root.optString("deathday");
        person.knownForDepartment = root.optString("known_for_department");
        person.profilePath = root.optString("profile_path");
        // Falls back to the top level when external_ids is not appended.
        JSONObject externalIds = externalIds(root);
        person.imdbId = externalIds.optString("imdb_id");
        person.facebookId = externalIds.optString("facebook_id");
        person.instagramId = externalIds.optString("instagram_id");
        person.twitterId = externalIds.optString("twitter_id");
        return person;
    }

    // GET /3/person/{id}/movie_credits: cast credits first, then crew credits
    public static MovieSearchResult parseMovieSearchResult(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        MovieSearchResult result = new MovieSearchResult();
        // Each pair is an array key and the key whose value goes into characters: the role for
        // cast credits, the job for crew credits.
        String[][] parts = {{"cast", "character"}, {"crew", "job"}};
        for (String[] part : parts) {
            JSONArray list = root.optJSONArray(part[0]);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                String releaseDate = item.optString("release_date");
                // A movie on which the person has both cast and crew credits gets one entry per
                // credit.
                result.movieIds.add(item.optString("id"));
                result.titles.add(item.optString("title"));
                result.posterPaths.add(item.optString("poster_path"));
                result.releaseDates.add(releaseDate);
                // "2019-05-24" gives the year "2019"; a value shorter than four characters, such
                // as "", is kept as it is.
                result.releaseYears.add(releaseDate.length() >= 4 ? releaseDate.substring(0, 4) : releaseDate);
                result.characters.add(item.optString(part[1]));
            }
        }
        return result;
    }

    // GET /3/person/{id}/tv_credits: cast credits first, then crew credits
    public static Person parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        Person person = new Person();
        // Same pairing as parseMovieSearchResult, so jobs holds the character for cast credits and
        // the job for crew credits.
        String[][] parts = {{"cast", "character"}, {"crew", "job"}};
        for (String[] part : parts) {
            JSONArray list = root.optJSONArray(part[0]);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                person.ids.add(item.optString("id"));
                // TV credits carry name, original_name and first_air_date where movie credits
                // carry title and release_date.
                person.titles.add(item.optString("name"));
                person.originalTitles.add(item.optString("original_name"));
                person.posterPaths.add(item.optString("poster_path"));
                person.releaseDates.add(item.optString("first_air_date"));
                person.jobs.add(item.optString(part[1]));
            }
        }
        return person;
    }

    /**
     * Trakt /movies/{id} or /shows/{id} with extended=full. The rating goes to biography as text;
     * the comments come from the body's "comments" array when it has one, otherwise from the
     * item's /comments endpoint (same headers and key as the rating request). Comment text goes
     * to cast, user names to crew, dates to keywords, likes to genres and spoiler flags to
     * adultFlags.
     */
    public static PersonCredits parseTraktRating(String json, Context context) throws JSONException {
        JSONObject root = new JSONObject(json);
        // A missing rating gives "0.0"; a rating of 8.5 gives "8.5".
        String rating = String.valueOf(root.optDouble("rating", 0.0));
        ArrayList<String> texts = new ArrayList<>();
        ArrayList<String> users = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        ArrayList<String> likes = new ArrayList<>();
        ArrayList<Boolean> spoilers = new ArrayList<>();
        JSONArray comments = root.optJSONArray("comments");
        // The comments request runs only when the body lacks a comments array.
        if (comments == null) {
            comments = fetchTraktComments(root, context);
        }
        // With no comments from either source, all five lists stay empty.
        for (int i = 0; comments != null && i < comments.length(); i++) {
            JSONObject item = comments.optJSONObject(i);
            JSONObject user = item.optJSONObject("user");
            texts.add(item.optString("comment"));
            // A comment without a user still adds "" so the lists stay aligned.
            users.add(user != null ? user.optString("username") : "");
            dates.add(item.optString("created_at"));
            likes.add(item.optString("likes"));
            // optBoolean gives false when the spoiler flag is missing.
            spoilers.add(item.optBoolean("spoiler"));
        }
        JSONObject ids = root.optJSONObject("ids");
        // Prefers the trakt id inside ids and falls back to a top-level id.
        String id = ids != null ? ids.optString("trakt") : root.optString("id");
        // Likes are passed before dates in this argument list.
        return new PersonCredits(id, rating, texts, users, likes, dates, spoilers);
    }

    // Any failure gives no comments; the rating is still returned.
    private static JSONArray fetchTraktComments(JSONObject root, Context context) {
        JSONObject ids = root.optJSONObject("ids");
        // The context is needed to read the API key from preferences, so without it no request is
        // made.
        if (ids == null || context == null) {
            return null;
        }
        // Shows carry first_aired/aired_episodes, movies carry released.
        String type = root.has("aired_episodes") || root.has("first_aired") ? "shows" : "movies";
        try {
            URL url = new URL("https://api.trakt.tv/" + type + "/" + ids.optString("trakt") + "/comments");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-type", "application/json");
            connection.setRequestProperty("trakt-api-version", "2");
            // The key is read from the default shared preferences under the name held by
            // R.string.trakt_api_key2; when it is unset, "" is sent.
            connection.setRequestProperty("trakt-api-key", PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(R.string.trakt_api_key2), ""));
            try {
                // The delimiter "\\A" matches only at the start of input, so next() returns the
                // whole body as one token; an empty body gives null.
                Scanner s = new Scanner(connection.getInputStream()).useDelimiter("\\A");
                return s.hasNext() ? new JSONArray(s.next()) : null;
            } finally {
                // Runs even when reading or parsing throws, so the connection is always released.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // external_ids when appended, else the top level (which carries imdb_id for movies)
    private static JSONObject externalIds(JSONObject root) {
        JSONObject externalIds = root.optJSONObject("external_ids");
        // Falls back to the root so callers can always read ids from the result without a null
        // check.
        return externalIds != null ? externalIds : root;
    }

    // recommendations.results, or null when not appended
    private static JSONArray recommendations(JSONObject root) {
        JSONObject recommendations = root.optJSONObject("recommendations");
        // Null both when recommendations is absent and when it has no results array; addEach
        // treats either as empty.
        return recommendations != null ? recommendations.optJSONArray("results") : null;
    }

    // For each object of the array, adds its values under the three keys to the three lists.
    private static void addEach(JSONArray array, String[] keys,
            ArrayList<String> first, ArrayList<String> second, ArrayList<String> third) {
        // A null array adds nothing.
        for (int i = 0; array != null && i < array.length(); i++) {
            add(array.optJSONObject(i), keys, first, second, third);
        }
    }

    // Adds the object's values under the three keys to the three lists.
    private static void add(JSONObject item, String[] keys,
            ArrayList<String> first, ArrayList<String> second, ArrayList<String> third) {
        // Values go in key order, so with PERSON the lists get id, name and profile_path.
        first.add(item.optString(keys[0]));
        second.add(item.optString(keys[1]));
        third.add(item.optString(keys[2]));
    }

    /**
     * Accepts objects and bare strings alike: [{"id":18,"name":"Drama"}] and ["Drama"] both add
     * "Drama".
     */
    private static void addNames(JSONArray array, ArrayList<String> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            into.add(item != null ? item.optString("name") : array.optString(i));
        }
    }

    private static String join(JSONArray array) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; array != null && i < array.length(); i++) {
            // The separator goes only between elements, so ["US"] gives "US" and a null array
            // gives "".
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(array.optString(i));
        }
        return sb.toString();
    }
}
