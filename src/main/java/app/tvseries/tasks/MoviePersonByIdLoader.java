package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.MovieDao;
import app.allinfun.common.data.MovieDaoImpl;
import app.data.MovieDetail;

@m.j.j.a.e(
        c = "com.briririx.allinfun.ui.MoviePersonActivity$loadPersonMovieById$2",
        f = "MoviePersonActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoviePersonByIdLoader extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super MovieDetail>, Object> {
    public j.a.u scope;
    public final MoviePersonActivity activity;
    public final String personId;

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        MovieDatabase database = activity.movieDatabase;
        if (database != null) {
            MovieDao dao = database.movieDao();
            if (dao != null) {
                // The DAO must be a MovieDaoImpl; any other implementation throws
                // ClassCastException here.
                return ((MovieDaoImpl) dao).getMovieByOriginalId(personId);
            }
        }
        return null;
    }

    @Override
    public final m.j.d<m.h> c(Object value, m.j.d<?> completion) {
        if(completion == null) {
            m.l.b.d.f("completion");
            throw null;
        }

        // Each start gets a fresh instance with the same activity and personId, and value is kept
        // as scope.
        MoviePersonByIdLoader loader = new MoviePersonByIdLoader(activity, personId, completion);
        loader.scope = (j.a.u)value;
        return (m.j.d<m.h>) (m.j.d) loader;
    }

    @Override
    public final Object b(Object value, Object completion) {
        // Builds a fresh instance and runs its body right away with m.h.a as the result.
        return ((MoviePersonByIdLoader) (Object) this.c(value, (m.j.d) completion)).f(m.h.a);
    }

    public MoviePersonByIdLoader(MoviePersonActivity activity, String personId, m.j.d completion) {
        super(2, completion);
        this.activity = activity;
        this.personId = personId;
    }
}
