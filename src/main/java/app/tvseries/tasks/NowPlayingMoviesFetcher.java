package app.tvseries.tasks;

import android.content.Context;

import app.model.MovieSummary;
import app.network.tmdb.TmdbApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.SearchByMovieFragment$getNowPlayingMovies$2", f = "SearchByMovieFragment.kt", l = {}, m = "invokeSuspend")
public final class NowPlayingMoviesFetcher extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super ArrayList<MovieSummary>>, Object> {
    public j.a.u scope;
    public final SearchByMovieFragment fragment;
    public final String key;

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        // The copy keeps the same fragment and key, so it fetches the same list. The value passed
        // in becomes its scope. A null completion never yields a fetcher.
        if (completion != null) {
            NowPlayingMoviesFetcher fetcher = new NowPlayingMoviesFetcher(this.fragment, this.key, completion);
            fetcher.scope = (j.a.u) value;
            return (m.j.d) fetcher;
        }
        m.l.b.d.f("completion");
        throw null;
    }

    @Override
    public final Object b(Object value, Object completion) {
        // Builds a new fetcher through c and runs its body at once with m.h.a.
        return ((NowPlayingMoviesFetcher) (Object) c(value, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        ArrayList<MovieSummary> movies;
        // Fetching and parsing both run inside the try. Any failure, including a missing results
        // array or a null entry, discards entries already parsed and yields an empty list, never a
        // partial one.
        try {
            String key = this.key;
            Context context = this.fragment.o0();
            m.l.b.d.b(context, "requireContext()");
            String body = TmdbApi.fetchBody(TmdbApi.nowPlayingMovieUrl(key, context));
            JSONObject json = new JSONObject(body);
            movies = new ArrayList<>();
            JSONArray results = json.optJSONArray("results");
            int length = results.length();
            // Entries keep the order of the results array. A missing field becomes an empty string
            // instead of skipping the entry.
            for (int i = 0; i < length; i++) {
                JSONObject currentMovie = results.optJSONObject(i);
                String id = currentMovie.optString("id");
                m.l.b.d.b(id, "currentMovie.optString(\"id\")");
                String title = currentMovie.optString("title");
                m.l.b.d.b(title, "currentMovie.optString(\"title\")");
                String posterPath = currentMovie.optString("poster_path");
                m.l.b.d.b(posterPath, "currentMovie.optString(\"poster_path\")");
                String releaseDate = currentMovie.optString("release_date");
                m.l.b.d.b(releaseDate, "currentMovie.optString(\"release_date\")");
                movies.add(new MovieSummary(id, title, posterPath, releaseDate));
            }
        } catch (Exception exception) {
            // Any failure while loading or parsing yields an empty list
            movies = new ArrayList<>();
        }
        // Never null. Callers always get a list, which is empty on failure.
        return movies;
    }

    public NowPlayingMoviesFetcher(SearchByMovieFragment searchByMovieFragment, String str, m.j.d completion) {
        super(2, completion);
        this.fragment = searchByMovieFragment;
        this.key = str;
    }
}
