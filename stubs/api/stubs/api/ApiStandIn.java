/*
 * Stand-in for the movie-database (TMDB v3, https://api.themoviedb.org/3/...) and ratings
 * (Trakt, https://api.trakt.tv/...) APIs and the TMDB image host (https://image.tmdb.org/t/p/...),
 * used by tests and the start class, as none of them can be reached here.
 *
 * A small HTTP server on 127.0.0.1 answers from the fictional data in data.json (next to this file):
 * movies, series with seasons and episodes, people, Trakt ratings and comments. Dates are stored as
 * day offsets from today and turned into dates on each request, so the upcoming / now playing /
 * airing today / on the air lists always have items. Every answer is computed from the data.
 *
 * install() starts the server once per JVM and routes https requests for the three hosts to it
 * (URL.setURLStreamHandlerFactory), so the app's own URL-building and HttpURLConnection code runs
 * unchanged: https://api.themoviedb.org/3/movie/1001 -> http://127.0.0.1:PORT/api.themoviedb.org/3/movie/1001
 *
 * System properties: stubs.api.port (set by install: the running server's port), stubs.api.today
 * (yyyy-MM-dd, fixes "today"), stubs.api.requireKey (if set, TMDB calls need api_key=<value>, else 401),
 * stubs.api.data (path of another data file).
 */
package stubs.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

@SuppressWarnings("unchecked")
public final class ApiStandIn {
    public static final String PORT_PROPERTY = "stubs.api.port";
    public static final List<String> HOSTS = Arrays.asList("api.themoviedb.org", "api.trakt.tv", "image.tmdb.org");
    /**
     * TMDB's list and search endpoints return 20 results per page; here pages hold 10, so
     * total_pages and the items on each page differ from the real service for the same data.
     */
    static final int PAGE_SIZE = 10;
    private static final String TMDB = "api.themoviedb.org", TRAKT = "api.trakt.tv", IMAGES = "image.tmdb.org";
    private static ApiStandIn running;

    private final HttpServer server;
    private final Map<String, Object> data;
    private final Map<Long, Map<String, Object>> movies = new LinkedHashMap<>(), series = new LinkedHashMap<>(),
            people = new LinkedHashMap<>();
    private final byte[] placeholder = png(92, 138);

    private ApiStandIn(int port) throws IOException {
        data = (Map<String, Object>) Json.parse(readData());
        for (Object o : list(data, "movies")) movies.put(num(o, "id"), (Map<String, Object>) o);
        for (Object o : list(data, "series")) series.put(num(o, "id"), (Map<String, Object>) o);
        for (Object o : list(data, "people")) people.put(num(o, "id"), (Map<String, Object>) o);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon flag of the thread that starts it: daemon, so the
        // stand-in never keeps a test JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts a stand-in on 127.0.0.1 (port 0 = any free port); no routing. */
    public static ApiStandIn start(int port) throws IOException {
        return new ApiStandIn(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the stand-in once per JVM (any free port) and routes the three hosts to it; returns the port. */
    public static int install() {
        return install(0);
    }

    /**
     * As install(), on the given port (0 = any). Safe to call again, also from classes loaded by another
     * class loader (Robolectric's sandbox): the port lives in the System property stubs.api.port, which
     * the installed router reads on each request.
     */
    public static synchronized int install(int port) {
        String known = System.getProperty(PORT_PROPERTY);
        if (known == null) {
            try {
                running = start(port);
            } catch (IOException e) {
                throw new IllegalStateException("API stand-in did not start", e);
            }
            known = String.valueOf(running.port());
            System.setProperty(PORT_PROPERTY, known);
        }
        try {
            URL.setURLStreamHandlerFactory(new Router());
        } catch (Error alreadySet) {
            // A factory is already installed: ours from another class loader, or someone else's.
        }
        try {
            URL probe = new URL("https://" + TMDB + "/3/configuration");
            if (!"127.0.0.1".equals(probe.openConnection().getURL().getHost()))
                throw new IllegalStateException("another URLStreamHandlerFactory is installed; API stand-in not routed");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Integer.parseInt(known);
    }

    public static void main(String[] args) throws Exception {
        ApiStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in on http://127.0.0.1:" + s.port() + "/{" + String.join("|", HOSTS) + "}/...");
        Thread.sleep(Long.MAX_VALUE);
    }

    /** Sends https requests for HOSTS to http://127.0.0.1:PORT/host/path; every other URL goes its usual way. */
    static final class Router implements URLStreamHandlerFactory {
        // Made before the factory is set, so it carries the JDK's own https handler.
        private final URL jdkHttps;

        Router() {
            try {
                jdkHttps = new URL("https://localhost/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public URLStreamHandler createURLStreamHandler(String protocol) {
            if (!"https".equalsIgnoreCase(protocol)) return null;
            return new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return openConnection(u, null);
                }

                @Override
                protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                    String port = System.getProperty(PORT_PROPERTY);
                    String host = u.getHost().toLowerCase(Locale.ROOT);
                    if (port != null && HOSTS.contains(host)) {
                        URL local = new URL("http", "127.0.0.1", Integer.parseInt(port), "/" + host + u.getFile());
                        return local.openConnection(Proxy.NO_PROXY);
                    }
                    URL real = new URL(jdkHttps, u.toExternalForm());
                    return p == null ? real.openConnection() : real.openConnection(p);
                }

                @Override
                protected int getDefaultPort() {
                    return 443;
                }

                @Override
                protected InetAddress getHostAddress(URL u) {
                    return null; // equals/hashCode compare host names, no DNS look-up
                }
            };
        }
    }

    // ---------------------------------------------------------------- HTTP

    private record Reply(int status, String type, byte[] body) {
    }

    private static Reply json(int status, Object o) {
        return new Reply(status, "application/json;charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(Object o) {
        return json(200, o);
    }

    private static Reply tmdbError(int http, int code, String message) {
        return json(http, map("success", false, "status_code", code, "status_message", message));
    }

    private static Reply notFound() {
        return tmdbError(404, 34, "The resource you requested could not be found.");
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String[] seg = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/+");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String[] rest = Arrays.copyOfRange(seg, 1, seg.length);
            // The real image host serves the stored file scaled to the size segment (such as w92
            // or original); here every size and file name get the same 92×138 grey PNG.
            if (seg[0].equals(IMAGES)) {
                // A missing path (the app appends a null posterPath as "null") is a 404, as on the real host.
                r = rest.length >= 4 && rest[0].equals("t") && rest[1].equals("p") && !rest[rest.length - 1].equals("null")
                        ? new Reply(200, "image/png", placeholder) : new Reply(404, "text/plain", new byte[0]);
            } else if (seg[0].equals(TMDB)) {
                // TMDB refuses any request without a valid key or Bearer token with 401 and
                // status_code 7. Here the api_key is checked only when stubs.api.requireKey is
                // set, and the Authorization header is never read.
                String key = System.getProperty("stubs.api.requireKey");
                if (key != null && !key.equals(q.get("api_key")))
                    r = tmdbError(401, 7, "Invalid API key: You must be granted a valid key.");
                else
                    r = rest.length >= 2 && rest[0].equals("3") ? tmdb(Arrays.copyOfRange(rest, 1, rest.length), q) : notFound();
            } else if (seg[0].equals(TRAKT)) {
                // Trakt's API expects trakt-api-key and trakt-api-version request headers; no
                // request header is read here, so answers are the same with or without them.
                r = trakt(rest, q);
            } else {
                r = notFound();
            }
        } catch (RuntimeException e) {
            r = tmdbError(500, 11, "Internal error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.body());
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- TMDB

    private Reply tmdb(String[] p, Map<String, String> q) {
        // TMDB reads query parameters such as language and region to translate and filter results;
        // of the query, only page, query, api_key and append_to_response are read here.
        String kind = p[0];
        if (p.length == 2 && (kind.equals("search"))) return search(p[1], q);
        if (p.length == 3 && kind.equals("genre") && p[2].equals("list")) {
            List<Object> genres = new ArrayList<>();
            ((Map<String, Object>) data.get(p[1].equals("tv") ? "tv_genres" : "movie_genres"))
                    .forEach((id, name) -> genres.add(map("id", Long.parseLong(id), "name", name)));
            return ok(map("genres", genres));
        }
        if (p.length == 2 && !p[1].matches("\\d+")) return list(kind, p[1], q);
        if (p.length < 2 || !p[1].matches("\\d+")) return notFound();
        long id = Long.parseLong(p[1]);
        Map<Long, Map<String, Object>> table = kind.equals("movie") ? movies : kind.equals("tv") ? series
                : kind.equals("person") ? people : null;
        Map<String, Object> item = table == null ? null : table.get(id);
        if (item == null) return notFound();
        if (kind.equals("tv") && p.length >= 4 && p[2].equals("season")) return season(item, p, q);
        if (p.length == 2) {
            Map<String, Object> d = kind.equals("movie") ? movieDetail(item) : kind.equals("tv") ? tvDetail(item) : personDetail(item);
            for (String part : q.getOrDefault("append_to_response", "").split(",")) {
                Object o = part.isEmpty() ? null : part(kind, item, part.trim());
                if (o != null) d.put(part.trim(), o);
            }
            return ok(d);
        }
        Object o = p.length == 3 ? part(kind, item, p[2]) : null;
        return o == null ? notFound() : ok(o);
    }

    /** A sub-resource (/movie/{id}/videos ...), also used for append_to_response. */
    private Object part(String kind, Map<String, Object> item, String name) {
        long id = num(item, "id");
        switch (kind + "/" + name) {
            case "movie/credits":
            case "tv/credits":
                return map("id", id, "cast", castOf(item, kind.equals("tv")), "crew", crewOf(item));
            case "movie/external_ids":
            case "tv/external_ids":
            case "person/external_ids": {
                Map<String, Object> m = map("id", id, "imdb_id", item.get("imdb_id"), "wikidata_id", null,
                        "facebook_id", item.get("facebook_id"), "instagram_id", item.get("instagram_id"),
                        "twitter_id", item.get("twitter_id"));
                if (!kind.equals("movie")) m.putAll(map("freebase_mid", null, "freebase_id", null, "tvrage_id", null));
                if (kind.equals("tv")) m.put("tvdb_id", 70000 + id);
                return m;
            }
            case "movie/recommendations":
            case "movie/similar":
                return page(ids(item, name, movies), this::movieItem, 1);
            case "tv/recommendations":
            case "tv/similar":
                return page(ids(item, name, series), this::tvItem, 1);
            case "movie/release_dates":
                return map("id", id, "results", List.of(map("iso_3166_1", "US", "release_dates", List.of(map(
                        "certification", item.get("certification"), "descriptors", List.of(), "iso_639_1", "", "note", "",
                        "release_date", date(item, "release_in_days") + "T00:00:00.000Z", "type", 3L)))));
            case "movie/videos":
            case "tv/videos": {
                List<Object> v = new ArrayList<>();
                String key = (String) item.get("trailer");
                if (key != null)
                    v.add(map("iso_639_1", "en", "iso_3166_1", "US", "name", title(item) + " | Official Trailer", "key", key,
                            "site", "YouTube", "size", 1080L, "type", "Trailer", "official", true,
                            "published_at", firstDate(item).minusDays(60) + "T16:00:00.000Z", "id", "v" + key));
                return map("id", id, "results", v);
            }
            case "person/movie_credits":
            case "person/tv_credits":
                return personCredits(id, name.startsWith("tv") ? series : movies);
            default:
                return null;
        }
    }

    private Reply list(String kind, String name, Map<String, String> q) {
        int page;
        try {
            page = Integer.parseInt(q.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            page = -1;
        }
        if (page < 1 || page > 500)
            return tmdbError(400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.");
        LocalDate today = today();
        switch (kind + "/" + name) {
            case "movie/popular":
                return ok(page(sorted(movies, "popularity", m -> true), this::movieItem, page));
            case "movie/top_rated":
                return ok(page(sorted(movies, "vote_average", m -> !date(m, "release_in_days").isAfter(today)), this::movieItem, page));
            case "movie/now_playing": {
                Map<String, Object> r = page(sorted(movies, "popularity", m -> between(date(m, "release_in_days"), today.minusDays(45), today)), this::movieItem, page);
                r.put("dates", map("maximum", today.toString(), "minimum", today.minusDays(45).toString()));
                return ok(r);
            }
            case "movie/upcoming": {
                Map<String, Object> r = page(sorted(movies, "popularity", m -> date(m, "release_in_days").isAfter(today)), this::movieItem, page);
                r.put("dates", map("maximum", today.plusDays(365).toString(), "minimum", today.plusDays(1).toString()));
                return ok(r);
            }
            case "tv/popular":
                return ok(page(sorted(series, "popularity", s -> true), this::tvItem, page));
            case "tv/top_rated":
                return ok(page(sorted(series, "vote_average", s -> !firstDate(s).isAfter(today)), this::tvItem, page));
            case "tv/airing_today":
                return ok(page(sorted(series, "popularity", s -> airsBetween(s, today, today)), this::tvItem, page));
            case "tv/on_the_air":
                return ok(page(sorted(series, "popularity", s -> airsBetween(s, today, today.plusDays(6))), this::tvItem, page));
            case "person/popular":
                return ok(page(sorted(people, "popularity", s -> true), this::personItem, page));
            default:
                return notFound();
        }
    }

    private Reply search(String what, Map<String, String> q) {
        String needle = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        int page = Math.max(1, parseInt(q.get("page"), 1));
        Predicate<Map<String, Object>> hit = m -> !needle.isEmpty()
                && (title(m).toLowerCase(Locale.ROOT).contains(needle)
                || String.valueOf(m.getOrDefault("original_title", m.get("original_name"))).toLowerCase(Locale.ROOT).contains(needle));
        switch (what) {
            case "movie":
                return ok(page(sorted(movies, "popularity", hit), this::movieItem, page));
            case "tv":
                return ok(page(sorted(series, "popularity", hit), this::tvItem, page));
            case "person":
                return ok(page(sorted(people, "popularity", hit), this::personItem, page));
            default:
                return notFound();
        }
    }

    private Map<String, Object> movieItem(Map<String, Object> m) {
        long id = num(m, "id");
        return map("adult", false, "backdrop_path", "/backdrop-m" + id + ".jpg", "genre_ids", m.get("genre_ids"), "id", id,
                "original_language", m.get("original_language"), "original_title", m.get("original_title"),
                "overview", m.get("overview"), "popularity", m.get("popularity"), "poster_path", image(m, "poster_path", "/poster-m"),
                "release_date", date(m, "release_in_days").toString(), "title", m.get("title"), "video", false,
                "vote_average", m.get("vote_average"), "vote_count", m.get("vote_count"));
    }

    private Map<String, Object> tvItem(Map<String, Object> s) {
        long id = num(s, "id");
        return map("adult", false, "backdrop_path", "/backdrop-t" + id + ".jpg", "genre_ids", s.get("genre_ids"), "id", id,
                "origin_country", s.get("origin_country"), "original_language", s.get("original_language"),
                "original_name", s.get("original_name"), "overview", s.get("overview"), "popularity", s.get("popularity"),
                "poster_path", image(s, "poster_path", "/poster-t"), "first_air_date", firstDate(s).toString(),
                "name", s.get("name"), "vote_average", s.get("vote_average"), "vote_count", s.get("vote_count"));
    }

    private Map<String, Object> personItem(Map<String, Object> p) {
        List<Object> knownFor = new ArrayList<>();
        Map<String, Object> credits = personCredits(num(p, "id"), movies);
        for (Object o : list(credits, list(credits, "cast").isEmpty() ? "crew" : "cast")) {
            if (knownFor.size() == 3) break;
            Map<String, Object> m = movieItem(movies.get(num(o, "id")));
            m.put("media_type", "movie");
            knownFor.add(m);
        }
        return map("adult", false, "gender", p.get("gender"), "id", p.get("id"), "known_for_department", p.get("known_for_department"),
                "name", p.get("name"), "original_name", p.get("name"), "popularity", p.get("popularity"),
                "profile_path", image(p, "profile_path", "/profile-p"), "known_for", knownFor);
    }

    private Map<String, Object> movieDetail(Map<String, Object> m) {
        Map<String, Object> d = movieItem(m);
        d.remove("genre_ids");
        LocalDate release = date(m, "release_in_days");
        long daysTo = today().until(release, java.time.temporal.ChronoUnit.DAYS);
        d.putAll(map("belongs_to_collection", null, "budget", 1000000L * num(m, "runtime"), "genres", genres(m, "movie_genres"),
                "homepage", m.get("homepage"), "imdb_id", m.get("imdb_id"), "origin_country", List.of("US"),
                "production_companies", List.of(), "production_countries", List.of(),
                "revenue", daysTo > 0 ? 0L : 3000000L * num(m, "vote_count"), "runtime", m.get("runtime"),
                "spoken_languages", List.of(map("english_name", "English", "iso_639_1", "en", "name", "English")),
                "status", daysTo <= 0 ? "Released" : daysTo < 60 ? "Post Production" : "In Production",
                "tagline", m.get("tagline")));
        return d;
    }

    private Map<String, Object> tvDetail(Map<String, Object> s) {
        Map<String, Object> d = tvItem(s);
        d.remove("genre_ids");
        LocalDate today = today();
        Map<String, Object> last = null, next = null;
        List<Object> seasons = new ArrayList<>();
        long episodes = 0;
        for (Object o : list(s, "seasons")) {
            Map<String, Object> season = (Map<String, Object>) o;
            for (int e = 1; e <= num(season, "episode_count"); e++) {
                LocalDate day = episodeDate(season, e);
                if (day.isBefore(today)) last = episode(s, season, e);
                else if (next == null) next = episode(s, season, e);
            }
            episodes += num(season, "episode_count");
            seasons.add(seasonItem(s, season));
        }
        List<Object> networks = new ArrayList<>();
        for (Object n : list(s, "networks")) {
            Map<String, Object> net = (Map<String, Object>) ((Map<String, Object>) data.get("networks")).get(String.valueOf(n));
            networks.add(map("id", n, "logo_path", net.get("logo_path"), "name", net.get("name"), "origin_country", net.get("origin_country")));
        }
        boolean inProduction = Boolean.TRUE.equals(s.get("in_production"));
        d.putAll(map("created_by", List.of(), "episode_run_time", s.get("episode_run_time"), "genres", genres(s, "tv_genres"),
                "homepage", s.get("homepage"), "in_production", inProduction, "languages", List.of(s.get("original_language")),
                "last_air_date", last == null ? null : last.get("air_date"), "last_episode_to_air", last,
                "next_episode_to_air", next, "networks", networks, "number_of_episodes", episodes,
                "number_of_seasons", (long) seasons.size(), "production_companies", List.of(), "seasons", seasons,
                "status", !inProduction ? "Ended" : firstDate(s).isAfter(today) ? "In Production" : "Returning Series",
                "tagline", "", "type", "Scripted"));
        return d;
    }

    private Map<String, Object> personDetail(Map<String, Object> p) {
        return map("adult", false, "also_known_as", List.of(), "biography", p.get("biography"), "birthday", p.get("birthday"),
                "deathday", p.get("deathday"), "gender", p.get("gender"), "homepage", null, "id", p.get("id"),
                "imdb_id", p.get("imdb_id"), "known_for_department", p.get("known_for_department"), "name", p.get("name"),
                "place_of_birth", p.get("place_of_birth"), "popularity", p.get("popularity"),
                "profile_path", image(p, "profile_path", "/profile-p"));
    }

    private Reply season(Map<String, Object> s, String[] p, Map<String, String> q) {
        Map<String, Object> season = null;
        for (Object o : list(s, "seasons")) if (String.valueOf(num(o, "season_number")).equals(p[3])) season = (Map<String, Object>) o;
        if (season == null) return notFound();
        if (p.length == 4) {
            Map<String, Object> d = seasonItem(s, season);
            d.remove("episode_count");
            List<Object> eps = new ArrayList<>();
            for (int e = 1; e <= num(season, "episode_count"); e++) eps.add(episode(s, season, e));
            d.put("_id", "s" + d.get("id"));
            d.put("episodes", eps);
            return ok(d);
        }
        if (p.length < 6 || !p[4].equals("episode") || !p[5].matches("\\d+")) return notFound();
        int e = Integer.parseInt(p[5]);
        if (e < 1 || e > num(season, "episode_count")) return notFound();
        Map<String, Object> d = episode(s, season, e);
        Map<String, Object> credits = map("cast", castOf(s, true), "crew", d.get("crew"), "guest_stars", d.get("guest_stars"), "id", d.get("id"));
        Map<String, Object> ids = map("id", d.get("id"), "imdb_id", "tt6" + d.get("id"), "freebase_mid", null, "freebase_id", null,
                "tvdb_id", d.get("id"), "tvrage_id", null, "wikidata_id", null);
        if (p.length == 7) return p[6].equals("credits") ? ok(credits) : p[6].equals("external_ids") ? ok(ids) : notFound();
        for (String part : q.getOrDefault("append_to_response", "").split(",")) {
            if (part.trim().equals("credits")) d.put("credits", credits);
            if (part.trim().equals("external_ids")) d.put("external_ids", ids);
        }
        return ok(d);
    }

    private Map<String, Object> seasonItem(Map<String, Object> s, Map<String, Object> season) {
        long n = num(season, "season_number"), id = num(s, "id") * 100 + n;
        return map("air_date", episodeDate(season, 1).toString(), "episode_count", season.get("episode_count"), "id", id,
                "name", "Season " + n, "overview", "Season " + n + " of " + s.get("name") + ", a fictional series.",
                "poster_path", "/poster-s" + id + ".jpg", "season_number", n, "vote_average", s.get("vote_average"));
    }

    private Map<String, Object> episode(Map<String, Object> s, Map<String, Object> season, int e) {
        long n = num(season, "season_number"), id = num(s, "id") * 10000 + n * 100 + e;
        List<Object> guests = new ArrayList<>();
        for (Object g : list(season, "guest_stars")) {
            Map<String, Object> c = credit(people.get(((Number) g).longValue()), id + "g" + g);
            c.put("character", "Guest " + e);
            c.put("order", 500L);
            guests.add(c);
        }
        return map("air_date", episodeDate(season, e).toString(), "episode_number", (long) e, "episode_type", "standard",
                "id", id, "name", "Episode " + e, "overview", "Season " + n + ", episode " + e + " of " + s.get("name") + ".",
                "production_code", "", "runtime", list(s, "episode_run_time").get(0), "season_number", n, "show_id", s.get("id"),
                "still_path", "/still-e" + id + ".jpg", "vote_average", 6.0 + (n * 7 + e * 3) % 35 / 10.0, "vote_count", 10L + e,
                "crew", crewOf(s), "guest_stars", guests);
    }

    private List<Object> castOf(Map<String, Object> item, boolean tv) {
        List<Object> cast = new ArrayList<>();
        for (Object o : list(item, "cast")) {
            List<Object> c = (List<Object>) o;
            Map<String, Object> m = credit(people.get(((Number) c.get(0)).longValue()), item.get("id") + "c" + c.get(0));
            if (!tv) m.put("cast_id", (long) cast.size() + 1);
            m.put("character", c.get(1));
            m.put("order", (long) cast.size());
            cast.add(m);
        }
        return cast;
    }

    private List<Object> crewOf(Map<String, Object> item) {
        List<Object> crew = new ArrayList<>();
        for (Object o : list(item, "crew")) {
            List<Object> c = (List<Object>) o;
            Map<String, Object> m = credit(people.get(((Number) c.get(0)).longValue()), item.get("id") + "j" + c.get(0) + c.get(1));
            m.put("department", department((String) c.get(1)));
            m.put("job", c.get(1));
            crew.add(m);
        }
        return crew;
    }

    private Map<String, Object> credit(Map<String, Object> p, String creditId) {
        return map("adult", false, "gender", p.get("gender"), "id", p.get("id"), "known_for_department", p.get("known_for_department"),
                "name", p.get("name"), "original_name", p.get("name"), "popularity", p.get("popularity"),
                "profile_path", image(p, "profile_path", "/profile-p"), "credit_id", "cr" + creditId);
    }

    /** /person/{id}/movie_credits or tv_credits: the person's entries in the movies' or series' cast and crew lists. */
    private Map<String, Object> personCredits(long personId, Map<Long, Map<String, Object>> table) {
        List<Object> cast = new ArrayList<>(), crew = new ArrayList<>();
        boolean tv = table == series;
        for (Map<String, Object> item : table.values()) {
            long episodes = 0;
            if (tv) for (Object o : list(item, "seasons")) episodes += num(o, "episode_count");
            for (String role : new String[]{"cast", "crew"}) {
                for (Object o : list(item, role)) {
                    List<Object> c = (List<Object>) o;
                    if (((Number) c.get(0)).longValue() != personId) continue;
                    Map<String, Object> m = tv ? tvItem(item) : movieItem(item);
                    m.put("credit_id", "cr" + item.get("id") + (role.equals("cast") ? "c" : "j") + personId);
                    if (tv) m.put("episode_count", episodes);
                    if (role.equals("cast")) {
                        m.put("character", c.get(1));
                        cast.add(m);
                    } else {
                        m.put("department", department((String) c.get(1)));
                        m.put("job", c.get(1));
                        crew.add(m);
                    }
                }
            }
        }
        return map("cast", cast, "crew", crew, "id", personId);
    }

    // ---------------------------------------------------------------- Trakt

    private Reply trakt(String[] p, Map<String, String> q) {
        if (p.length < 2 || !(p[0].equals("movies") || p[0].equals("shows"))) return new Reply(404, "application/json", new byte[0]);
        boolean show = p[0].equals("shows");
        Map<String, Object> item = null;
        for (Map<String, Object> m : (show ? series : movies).values()) {
            if (String.valueOf(m.get("id")).equals(p[1]) || p[1].equals(m.get("imdb_id")) || p[1].equals(slug(m))) item = m;
        }
        if (item == null) return new Reply(404, "application/json", new byte[0]);
        Map<String, Object> t = (Map<String, Object>) item.getOrDefault("trakt", map());
        Object rating = t.getOrDefault("rating", 0.0), votes = t.getOrDefault("votes", 0L);
        List<Object> comments = new ArrayList<>();
        for (Object o : (List<Object>) t.getOrDefault("comments", List.of())) {
            List<Object> c = (List<Object>) o;
            String when = today().plusDays(((Number) c.get(1)).longValue()) + "T12:00:00.000Z";
            String user = (String) c.get(0);
            // Trakt counts a comment as a review when it runs over 200 words; here the test is on
            // characters, so a much shorter comment already counts as a review.
            comments.add(map("id", num(item, "id") * 100 + comments.size() + 1, "parent_id", 0L, "created_at", when, "updated_at", when,
                    "comment", c.get(4), "spoiler", c.get(3), "review", ((String) c.get(4)).length() > 200, "replies", 0L,
                    "likes", c.get(2), "user_stats", map("rating", null, "play_count", 1L, "completed_count", 1L),
                    "user", map("username", user, "private", false, "name", user, "vip", false, "vip_ep", false, "ids", map("slug", user))));
        }
        long year = firstDate(item).getYear();
        Map<String, Object> ids = map("trakt", item.get("id"), "slug", slug(item), "imdb", item.get("imdb_id"), "tmdb", item.get("id"));
        if (show) ids.put("tvdb", 70000 + num(item, "id"));
        if (p.length == 2) {
            Map<String, Object> r = map("title", title(item), "year", year, "ids", ids);
            if ("full".equals(q.get("extended"))) {
                String key = (String) item.get("trailer");
                r.putAll(map("tagline", item.getOrDefault("tagline", ""), "overview", item.get("overview"),
                        show ? "first_aired" : "released", show ? firstDate(item) + "T20:00:00.000Z" : firstDate(item).toString(),
                        "runtime", show ? list(item, "episode_run_time").get(0) : item.get("runtime"), "country", "us",
                        "trailer", key == null ? null : "https://youtube.com/watch?v=" + key, "homepage", item.get("homepage"),
                        "status", show ? (Boolean.TRUE.equals(item.get("in_production")) ? "returning series" : "ended")
                                : firstDate(item).isAfter(today()) ? "post production" : "released",
                        "rating", rating, "votes", votes, "comment_count", (long) comments.size(),
                        "updated_at", today() + "T00:00:00.000Z", "language", item.get("original_language"),
                        "available_translations", List.of("en"), "certification", item.getOrDefault("certification", "TV-14")));
            }
            return ok(r);
        }
        switch (p[2]) {
            case "ratings": {
                Map<String, Object> dist = new LinkedHashMap<>();
                for (int i = 1; i <= 10; i++) dist.put(String.valueOf(i), i == Math.round(((Number) rating).doubleValue()) ? votes : 0L);
                return ok(map("rating", rating, "votes", votes, "distribution", dist));
            }
            case "comments": {
                // Trakt also sorts comments by replies, highest, lowest and plays; here only
                // oldest and likes are told apart, and any other value gives newest first.
                String sort = p.length > 3 ? p[3] : "newest";
                Comparator<Object> by = Comparator.comparing(o -> (String) ((Map<String, Object>) o).get("created_at"));
                if (sort.equals("likes")) by = Comparator.comparing(o -> ((Number) ((Map<String, Object>) o).get("likes")).longValue());
                comments.sort(sort.equals("oldest") ? by : by.reversed());
                return ok(comments);
            }
            default:
                return new Reply(404, "application/json", new byte[0]);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static LocalDate today() {
        String fixed = System.getProperty("stubs.api.today");
        return fixed != null ? LocalDate.parse(fixed) : LocalDate.now();
    }

    private static LocalDate date(Map<String, Object> m, String offsetKey) {
        return today().plusDays(num(m, offsetKey));
    }

    private static LocalDate episodeDate(Map<String, Object> season, int e) {
        return date(season, "air_in_days").plusDays((e - 1) * num(season, "every_days"));
    }

    /** Release date of a movie, first episode date of a series. */
    private static LocalDate firstDate(Map<String, Object> item) {
        if (item.containsKey("release_in_days")) return date(item, "release_in_days");
        return episodeDate((Map<String, Object>) list(item, "seasons").get(0), 1);
    }

    private static boolean between(LocalDate d, LocalDate from, LocalDate to) {
        return !d.isBefore(from) && !d.isAfter(to);
    }

    private static boolean airsBetween(Map<String, Object> s, LocalDate from, LocalDate to) {
        for (Object o : list(s, "seasons"))
            for (int e = 1; e <= num(o, "episode_count"); e++)
                if (between(episodeDate((Map<String, Object>) o, e), from, to)) return true;
        return false;
    }

    private static String title(Map<String, Object> m) {
        return String.valueOf(m.containsKey("title") ? m.get("title") : m.get("name"));
    }

    private static String slug(Map<String, Object> m) {
        return title(m).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "") + "-" + firstDate(m).getYear();
    }

    private static String department(String job) {
        return job.equals("Director") ? "Directing" : job.equals("Writer") || job.equals("Screenplay") ? "Writing" : "Production";
    }

    /** The item's image path: the data's own (may be null), else one made from the id. */
    private static Object image(Map<String, Object> m, String key, String prefix) {
        return m.containsKey(key) ? m.get(key) : prefix + m.get("id") + ".jpg";
    }

    private List<Object> genres(Map<String, Object> m, String table) {
        List<Object> g = new ArrayList<>();
        for (Object id : list(m, "genre_ids"))
            g.add(map("id", id, "name", ((Map<String, Object>) data.get(table)).get(String.valueOf(id))));
        return g;
    }

    private static List<Map<String, Object>> ids(Map<String, Object> item, String key, Map<Long, Map<String, Object>> table) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object id : list(item, key)) l.add(table.get(((Number) id).longValue()));
        return l;
    }

    private static List<Map<String, Object>> sorted(Map<Long, Map<String, Object>> table, String key, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : table.values()) if (keep.test(m)) l.add(m);
        l.sort(Comparator.comparingDouble((Map<String, Object> m) -> ((Number) m.get(key)).doubleValue()).reversed());
        return l;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, java.util.function.Function<Map<String, Object>, Map<String, Object>> item, int page) {
        List<Object> results = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) results.add(item.apply(all.get(i)));
        return map("page", (long) page, "results", results, "total_pages", (long) Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                "total_results", (long) all.size());
    }

    private static int parseInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Object> list(Object m, String key) {
        Object v = ((Map<String, Object>) m).get(key);
        return v == null ? List.of() : (List<Object>) v;
    }

    private static long num(Object m, String key) {
        return ((Number) ((Map<String, Object>) m).get(key)).longValue();
    }

    /** data.json: -Dstubs.api.data, else stubs/api/stubs/api/data.json in the working directory or a parent, else the class path. */
    private static String readData() throws IOException {
        String given = System.getProperty("stubs.api.data");
        if (given != null) return Files.readString(new File(given).toPath());
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/api/stubs/api/data.json");
            if (f.isFile()) return Files.readString(f.toPath());
        }
        try (InputStream in = ApiStandIn.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IOException("stubs/api/stubs/api/data.json not found from " + System.getProperty("user.dir"));
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A plain light-grey PNG (RGB, no filter), the answer to every image request. */
    static byte[] png(int w, int h) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * w];
                Arrays.fill(row, (byte) 0xC8);
                row[0] = 0;
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = body.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
