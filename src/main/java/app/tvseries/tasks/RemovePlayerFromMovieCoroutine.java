package app.tvseries.tasks;

import com.briririx.allinfun.databases.MovieDatabase;

import app.data.MovieDao;
import app.data.MovieDao2;

@m.j.j.a.e(c = "com.briririx.allinfun.ui.TvSeriesFragment$removePlayerFromMovieDatabase$2", f = "TvSeriesFragment.kt", l = {}, m = "invokeSuspend")
public final class RemovePlayerFromMovieCoroutine extends m.j.j.a.h implements m.l.a.c<j.a.u, m.j.d<? super m.h>, Object> {
    public j.a.u coroutineScope;
    public final TvSeriesFragment this$0;
    public final String $playerId;

    public RemovePlayerFromMovieCoroutine(TvSeriesFragment tvSeriesFragment, String str, m.j.d dVar) {
        super(2, dVar);
        this.this$0 = tvSeriesFragment;
        this.$playerId = str;
    }

    @Override
    public final m.j.d<m.h> c(Object obj, m.j.d<?> dVar) {
        if (dVar == null) {
            m.l.b.d.f("completion");
            throw null;
        }
        // playerId is copied into each new instance, so every run deletes for the same id.
        RemovePlayerFromMovieCoroutine removePlayerFromMovieCoroutine = new RemovePlayerFromMovieCoroutine(this.this$0, this.$playerId, dVar);
        removePlayerFromMovieCoroutine.coroutineScope = (j.a.u) obj;
        return (m.j.d<m.h>) (m.j.d) removePlayerFromMovieCoroutine;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((RemovePlayerFromMovieCoroutine) (Object) c(obj, (m.j.d) obj2)).f(m.h.a);
    }

    @Override
    public final Object f(Object obj) {
        i.d.b.b.a.Z(obj);
        MovieDatabase movieDatabase = this.this$0.movieDatabase;
        if (movieDatabase != null) {
            MovieDao movieDao = movieDatabase.movieDao();
            if (movieDao != null) {
                // This cast requires movieDao() to return a MovieDao2. Any other MovieDao throws
                // ClassCastException.
                String str = this.$playerId;
                ((MovieDao2) movieDao).deleteMoviePeople(str);
                return m.h.a;
            }
        }
        return null;
    }
}
