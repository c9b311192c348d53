package app.tvseries.tasks;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.MovieSummary;
import app.network.tmdb.TmdbApi;

@m.j.j.a.e(
        c = "com.briririx.allinfun.ui.SearchByMovieFragment$getTopRatedMovies$2",
        f = "SearchByMovieFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class TopRatedMoviesLoader extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super ArrayList<MovieSummary>>, Object> {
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
            String it = TmdbApi.fetchBody(TmdbApi.topRatedMovieUrl(movieQuery, context));
            JSONObject resultJsonObject = new JSONObject(it);
            ArrayList movieList = new ArrayList();
            // An absent "results" key gives null, so length() throws and the result falls back to
            // an empty list.
            JSONArray resultJsonArray = resultJsonObject.optJSONArray("results");
            int length = resultJsonArray.length();

            for(int index = 0; index < length; ++index) {
                // If one entry isn't a JSON object, the resulting exception discards every movie
                // collected so far.
                JSONObject currentMovie = resultJsonArray.optJSONObject(index);
                // optString returns an empty string for a missing key and converts a numeric id to
                // text.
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

        // A fresh instance per start carries the same fragment and query, with value kept as
        // scope.
        TopRatedMoviesLoader loader = new TopRatedMoviesLoader(fragment, query, completion);
        loader.scope = (j.a.u)value;
        return (m.j.d<m.h>) (m.j.d) loader;
    }

    @Override
    public final Object b(Object value, Object completion) {
        return ((TopRatedMoviesLoader) (Object) this.c(value, (m.j.d) completion)).f(m.h.a);
    }

    public TopRatedMoviesLoader(SearchByMovieFragment fragment, String query, m.j.d completion) {
        super(2, completion);
        this.fragment = fragment;
        this.query = query;
    }
}
