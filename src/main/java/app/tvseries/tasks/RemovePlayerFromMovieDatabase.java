package app.tvseries.tasks;

import app.data.MovieDao;
import app.data.MovieDao2;
import com.briririx.allinfun.databases.MovieDatabase;

// Remove Actor from Database
@m.j.j.a.e(c = "com.briririx.allinfun.ui.MoviesFragment$removePlayerFromMovieDatabase$2", f = "MoviesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemovePlayerFromMovieDatabase extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {

    // Deletes the movie-people rows stored under one key through the movie DAO.
    public j.a.u scope;
    public final MoviesFragment fragment;
    public final String key;

    public RemovePlayerFromMovieDatabase(final MoviesFragment fragment, final String key, final m.j.d completion) {
        super(2, completion);
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final Object b(Object obj, Object any) {
        return ((RemovePlayerFromMovieDatabase) (Object) c(obj, (m.j.d) any)).f(m.h.a);
    }

    // The key is carried into every fresh instance, so each run deletes under the key given at
    // construction.
    @Override
    public final m.j.d<m.h> c(final Object obj, final m.j.d<?> completion) {
        if (completion == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        final RemovePlayerFromMovieDatabase addToDatabase = new RemovePlayerFromMovieDatabase(fragment, key, completion);
        addToDatabase.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) addToDatabase;
    }

    @Override
    public final Object f(final Object obj) {
        i.d.b.b.a.Z(obj);
        // Returns null rather than the unit value when the database or DAO is absent; nothing is
        // deleted then.
        final MovieDatabase movieDatabase = fragment.movieDatabase;
        if (movieDatabase != null) {
            final MovieDao dao = movieDatabase.movieDao();
            if (dao != null) {
                final String key = this.key;
                ((MovieDao2) dao).deleteMoviePeople(key);
                return m.h.a;
            }
        }
        return null;
    }
}
