package app.data;

/**
 * Same shape as CrewMember. Nothing ties isCast to isCrew, so any combination of the two can be
 * stored.
 */
public final class CastMember {
    public int rowId;
    public String originalId;
    public String imdbId;
    public String name;
    public String posterPath;
    public String job;
    public boolean isCast;
    public boolean isCrew;


    public CastMember(int rowId, String originalId, String imdbId, String name,
                      String posterPath, String job, boolean isCast, boolean isCrew) {
        this.rowId = rowId;
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.name = name;
        this.posterPath = posterPath;
        this.job = job;
        this.isCast = isCast;
        this.isCrew = isCrew;
    }


    /**
     * Omits rowId, leaving it at 0 until assigned.
     */
    public CastMember(String originalId, String imdbId, String name,
                      String posterPath, String job, boolean isCast, boolean isCrew) {
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.name = name;
        this.posterPath = posterPath;
        this.job = job;
        this.isCast = isCast;
        this.isCrew = isCrew;
    }
}
