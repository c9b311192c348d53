package stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;

/** Starts the API stand-in, routes the https hosts to it and checks a few answers. */
@SuppressWarnings("unchecked")
public class ApiStandInTest {
    @BeforeClass
    public static void install() {
        ApiStandIn.install();
    }

    private static HttpURLConnection open(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    private static Map<String, Object> get(String url) throws IOException {
        HttpURLConnection c = open(url);
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void upcomingListIsPagedAndInTheFuture() throws IOException {
        Map<String, Object> r = get("https://api.themoviedb.org/3/movie/upcoming?api_key=&language=en-US&region=US&page=1");
        List<Map<String, Object>> results = (List<Map<String, Object>>) r.get("results");
        assertTrue(!results.isEmpty() && results.size() <= ApiStandIn.PAGE_SIZE);
        assertEquals(2L, r.get("total_pages"));
        for (Map<String, Object> m : results)
            assertTrue(((String) m.get("release_date")).compareTo(java.time.LocalDate.now().toString()) > 0);
        assertEquals(1L, ((List<?>) get("https://api.themoviedb.org/3/movie/upcoming?page=2").get("results")).size());
        assertTrue(!((List<?>) get("https://api.themoviedb.org/3/tv/airing_today?page=1").get("results")).isEmpty());
    }

    @Test
    public void searchMatchesSubstringIgnoringCase() throws IOException {
        Map<String, Object> r = get("https://api.themoviedb.org/3/search/tv?api_key=&query=harbor%20STREET&language=en-US");
        List<Map<String, Object>> results = (List<Map<String, Object>>) r.get("results");
        assertEquals(1, results.size());
        assertEquals(2001L, results.get(0).get("id"));
        assertEquals(2, ((List<?>) get("https://api.themoviedb.org/3/search/movie?query=harbor").get("results")).size());
    }

    @Test
    public void detailHonoursAppendToResponse() throws IOException {
        Map<String, Object> m = get("https://api.themoviedb.org/3/movie/1001?api_key=&append_to_response=credits,external_ids,recommendations,release_dates&language=en-US");
        assertEquals("The Glass Harbor", m.get("title"));
        assertEquals("tt9001001", ((Map<String, Object>) m.get("external_ids")).get("imdb_id"));
        Map<String, Object> credits = (Map<String, Object>) m.get("credits");
        assertEquals(4, ((List<?>) credits.get("cast")).size());
        assertEquals("Director", ((Map<String, Object>) ((List<?>) credits.get("crew")).get(0)).get("job"));
        assertEquals(3, ((List<?>) ((Map<String, Object>) m.get("recommendations")).get("results")).size());
        assertTrue(m.containsKey("release_dates") && !m.containsKey("videos"));
        Map<String, Object> personMovies = get("https://api.themoviedb.org/3/person/3001/movie_credits?language=en-US");
        assertTrue(((List<?>) personMovies.get("cast")).size() >= 3);
        Map<String, Object> ep = get("https://api.themoviedb.org/3/tv/2001/season/3/episode/21?append_to_response=credits,external_ids");
        assertEquals(java.time.LocalDate.now().toString(), ep.get("air_date"));
    }

    @Test
    public void unknownIdIs404AndTraktAndImagesAnswer() throws IOException {
        HttpURLConnection c = open("https://api.themoviedb.org/3/movie/999999?api_key=&language=en-US");
        assertEquals(404, c.getResponseCode());
        String body = new String(c.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(34L, ((Map<String, Object>) Json.parse(body)).get("status_code"));
        HttpURLConnection t = open("https://api.trakt.tv/movies/1001?extended=full");
        t.setRequestProperty("trakt-api-version", "2");
        assertEquals(200, t.getResponseCode());
        assertTrue(get("https://api.trakt.tv/movies/1001?extended=full").get("rating") instanceof Number);
        HttpURLConnection img = open("https://image.tmdb.org/t/p/w185//poster-m1001.jpg");
        assertEquals("image/png", img.getContentType());
        assertEquals((byte) 0x89, img.getInputStream().readAllBytes()[0]);
    }
}
