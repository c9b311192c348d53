package app.tvseries.tasks;

import com.briririx.allinfun.databases.TvSeriesDatabase;

import java.util.List;

import app.data.MoviePersonInput;
import app.data.DetailItem;
import app.data.TvSeriesDao;

/**
 * Loads the TV series stored for one person id from the fragment's database.
 */
@m.j.j.a.e(c = "com.briririx.allinfun.ui.UpcomingTvSeriesFragment$loadAllPersonTvSeries$2", f = "UpcomingTvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class PersonTvSeriesLoadTask extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super List<? extends MoviePersonInput>>, Object> {

    public j.a.u scope;
    public final String personId;
    public final UpcomingTvSeriesFragment fragment;

    public PersonTvSeriesLoadTask(UpcomingTvSeriesFragment upcomingTvSeriesFragment, String str, m.j.d completion) {
        super(2, completion);
        this.fragment = upcomingTvSeriesFragment;
        this.personId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> completion) {
        PersonTvSeriesLoadTask personTvSeriesLoadTask = new PersonTvSeriesLoadTask(this.fragment, this.personId, completion);
        personTvSeriesLoadTask.scope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) personTvSeriesLoadTask;
    }

    @Override
    public final Object b(Object obj, Object completion) {
        return ((PersonTvSeriesLoadTask) (Object) c(obj, (m.j.d) completion)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        // The database field is read when f runs, not at construction; if it is unset then, the
        // task returns null rather than an empty list.
        TvSeriesDatabase tvSeriesDatabase = this.fragment.database;
        if (tvSeriesDatabase == null) {
            return null;
        }
        TvSeriesDao seriesDao = tvSeriesDatabase.seriesDao();
        if (seriesDao == null) {
            return null;
        }
        // The DAO must also be a DetailItem, or this cast throws.
        return ((DetailItem) seriesDao).getPersonTvSeriesByPersonId(this.personId);
    }
}
