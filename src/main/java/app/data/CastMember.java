package app.data;

/**
 * Same shape as CrewMember. Nothing ties isNotificationOn to isCalendarOn, so any combination of the two can be
 * stored.
 */
public final class CastMember {
    public int id;
    public String originalId;
    public String imdbId;
    public String name;
    public String posterPath;
    public String job;
    public boolean isNotificationOn;
    public boolean isCalendarOn;


    public CastMember(int id, String originalId, String imdbId, String name,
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
     * Omits id, leaving it at 0 until assigned.
     */
    public CastMember(String originalId, String imdbId, String name,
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
