/*
 * Stores a personId, personName and personJob alongside originalTitle, posterPath, releaseDate and
 * an int id. Either constructor just copies its arguments into the public fields without checks,
 * and the fields stay writable afterwards.
 */
package app.data;

public final class PersonCredit {
    public int id;
    public String originalId;
    /**
     * personId is a separate String from originalId, so the two are set and changed independently.
     * Nothing keeps them consistent.
     */
    public String personId;
    public String personName;
    public String personJob;
    public String originalTitle;
    public String posterPath;
    /**
     * releaseDate is text with no format check, so ordering by it depends on how callers wrote it.
     */
    public String releaseDate;


    /**
     * Seven adjacent String parameters follow id, so a swapped pair compiles without complaint.
     */
    public PersonCredit(int id, String originalId, String personId,
                        String personName, String personJob,
                        String originalTitle, String posterPath,
                        String releaseDate) {
        this.id = id;
        this.originalId = originalId;
        this.personId = personId;
        this.personName = personName;
        this.personJob = personJob;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.releaseDate = releaseDate;
    }


    /**
     * The Strings are adjacent here as well, so swapping two still compiles. id stays 0.
     */
    public PersonCredit(String originalId, String personId, String personName,
                        String personJob, String originalTitle,
                        String posterPath, String releaseDate) {
        this.originalId = originalId;
        this.personId = personId;
        this.personName = personName;
        this.personJob = personJob;
        this.originalTitle = originalTitle;
        this.posterPath = posterPath;
        this.releaseDate = releaseDate;
    }

}
