package app.data;

/**
 * Same shape as CastMember. isCast and isCrew are independent, so both may be true or both false.
 */
public final class CrewMember {
    public int rowId;
    public String originalId;
    public String imdbId;
    public String name;
    public String posterPath;
    public String job;
    public boolean isCast;
    public boolean isCrew;


    public CrewMember(int rowId, String originalId, String imdbId, String name,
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
     * rowId stays 0 here until assigned.
     */
    public CrewMember(String originalId, String imdbId, String name,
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
