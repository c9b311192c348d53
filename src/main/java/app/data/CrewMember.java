/*
 * Holds one crew entry as public mutable fields set by one of two constructors, which differ only
 * in whether id is supplied. Neither constructor checks or copies its arguments, so nulls and
 * empty Strings are stored as given.
 */
package app.data;

/**
 * Same shape as CastMember. isNotificationOn and isCalendarOn are independent, so both may be true or both false.
 */
public final class CrewMember {
    public int id;
    public String originalId;
    public String imdbId;
    public String name;
    public String posterPath;
    public String job;
    public boolean isNotificationOn;
    public boolean isCalendarOn;


    /**
     * Sets every field from its argument, id included, so it suits an entry whose id is already
     * known.
     */
    public CrewMember(int id, String originalId, String imdbId, String name,
                      String posterPath, String job, boolean isNotificationOn, boolean isCalendarOn) {
        this.id = id;
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.name = name;
        this.posterPath = posterPath;
        this.job = job;
        this.isNotificationOn = isNotificationOn;
        this.isCalendarOn = isCalendarOn;
    }


    /**
     * id stays 0 here until assigned.
     */
    public CrewMember(String originalId, String imdbId, String name,
                      String posterPath, String job, boolean isNotificationOn, boolean isCalendarOn) {
        this.originalId = originalId;
        this.imdbId = imdbId;
        this.name = name;
        this.posterPath = posterPath;
        this.job = job;
        this.isNotificationOn = isNotificationOn;
        this.isCalendarOn = isCalendarOn;
    }
}
