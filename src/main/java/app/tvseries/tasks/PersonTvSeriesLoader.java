package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.TvSeriesDao;
import app.allinfun.common.data.TvSeriesDaoImpl;
import app.data.TvSeriesDetail;

@m.j.j.a.e(
        c = "com.briririx.allinfun.ui.MoviePersonActivity$loadPersonTvSeriesById$2",
        f = "MoviePersonActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PersonTvSeriesLoader extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super TvSeriesDetail>, Object> {
    public j.a.u scope;
    public final MoviePersonActivity activity;
    public final String personId;

    @Override
    public final Object f(Object result) {
        i.d.b.b.a.Z(result);
        TvSeriesDatabase database = activity.tvSeriesDatabase;
        if (database != null) {
            TvSeriesDao dao = database.seriesDao();
            if (dao != null) {
                // The DAO must be a TvSeriesDaoImpl, or this cast throws ClassCastException.
                return ((TvSeriesDaoImpl) dao).getTvSeriesByOriginalId(personId);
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
        PersonTvSeriesLoader loader = new PersonTvSeriesLoader(activity, personId, completion);
        loader.scope = (j.a.u)value;
        return (m.j.d<m.h>) (m.j.d) loader;
    }

    @Override
    public final Object b(Object value, Object completion) {
        // Builds a fresh instance and runs its body at once with m.h.a.
        return ((PersonTvSeriesLoader) (Object) this.c(value, (m.j.d) completion)).f(m.h.a);
    }

    public PersonTvSeriesLoader(MoviePersonActivity activity, String personId, m.j.d completion) {
        super(2, completion);
        this.activity = activity;
        this.personId = personId;
    }
}
