package app.tvseries.tasks;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.MovieSummary;
import app.network.tmdb.TmdbApi;

@m.j.j.a.e(
        c = "com.briririx.allinfun.ui.SearchByMovieFragment$getPopularMovies$2",
        f = "SearchByMovieFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PopularMoviesLoader extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super ArrayList<MovieSummary>>, Object> {
    public j.a.u scope;
    public final SearchByMovieFragment fragment;
    public final String query;

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        ArrayList movies;
        try {
            String movieQuery = query;
            Context context = fragment.o0();
            m.l.b.d.b(context, "requireContext()");
            String it = TmdbApi.fetchBody(TmdbApi.popularMovieUrl(movieQuery, context));
            JSONObject resultJsonObject = new JSONObject(it);
            ArrayList movieList = new ArrayList();
            // optJSONArray gives null when "results" is absent; length() then throws and the catch
            // returns an empty list.
            JSONArray resultJsonArray = resultJsonObject.optJSONArray("results");
            int length = resultJsonArray.length();

            for(int index = 0; index < length; ++index) {
                // A non-object entry gives null here, the next call throws, and the whole list is
                // dropped, not just that entry.
                JSONObject currentMovie = resultJsonArray.optJSONObject(index);
                // Missing keys give empty strings, and a numeric id comes back as its text form.
                String id = currentMovie.optString("id");
                m.l.b.d.b(id, "currentMovie.optString(\"id\")");
                String title = currentMovie.optString("title");
                m.l.b.d.b(title, "currentMovie.optString(\"title\")");
                String posterPath = currentMovie.optString("poster_path");
                m.l.b.d.b(posterPath, "currentMovie.optString(\"poster_path\")");
                String releaseDate = currentMovie.optString("release_date");
                m.l.b.d.b(releaseDate, "currentMovie.optString(\"release_date\")");
                MovieSummary movieSummary = new MovieSummary(id, title, posterPath, releaseDate);
                movieList.add(movieSummary);
            }

            movies = movieList;
        } catch (Exception e) {
            movies = new ArrayList();
        }

        return movies;
    }

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        if(completion == null) {
            m.l.b.d.f("completion");
            throw null;
        }

        PopularMoviesLoader loader = new PopularMoviesLoader(fragment, query, completion);
        loader.scope = (j.a.u)value;
        return (m.j.d<m.h>) (m.j.d) loader;
    }

    @Override
    public final Object b(Object value, Object completion) {
        return ((PopularMoviesLoader) (Object) this.c(value, (m.j.d) completion)).f(m.h.a);
    }

    public PopularMoviesLoader(SearchByMovieFragment fragment, String query, m.j.d completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }
}
