package app.tvseries.tasks;

import app.data.MovieDao;
import app.data.MovieDao2;
import app.data.MovieDetail;
import com.briririx.allinfun.databases.MovieDatabase;

import java.util.List;

// Get Not Watched Movies
@m.j.j.a.e(
        c = "com.briririx.allinfun.ui.MovieOnesMissedFragment$getNotWatchedMovies$2",
        f = "MovieOnesMissedFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NotWatchedMoviesLoader extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super List<? extends MovieDetail>>, Object> {

    // Loads the stored movies whose watched flag is false.
    public j.a.u scope;
    public final MovieOnesMissedFragment fragment;

    public NotWatchedMoviesLoader(final MovieOnesMissedFragment fragment, final m.j.d completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object b(Object obj, Object any) {
        return ((NotWatchedMoviesLoader) (Object) c(obj, (m.j.d) any)).f(m.h.a);
    }

    @Override
    public final m.j.d<m.h> c(final Object obj, final m.j.d<?> completion) {
        if (completion == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        final NotWatchedMoviesLoader loader = new NotWatchedMoviesLoader(fragment, completion);
        loader.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) loader;
    }

    @Override
    public final Object f(final Object obj) {
        i.d.b.b.a.Z(obj);
        // Returns null, not an empty list, when the database or DAO is missing, so callers have to
        // tell the two apart.
        final MovieDatabase database = fragment.movieDatabase;
        if (database != null) {
            final MovieDao dao = database.movieDao();
            if (dao != null) {
                final Boolean watched = false;
                return ((MovieDao2) dao).getMoviesByWatched(watched);
            }
        }
        return null;
    }
}
