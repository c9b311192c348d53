package app.model;

import java.util.ArrayList;

/**
 * A person's details with external ids; filled by ApiParser.parsePerson.
 */
public final class PersonDetails {
    public String name;
    public String biography;
    public String birthday;
    public String deathday;
    public String knownForDepartment;
    public String profilePath;
    public String imdbId;
    public String facebookId;
    public String instagramId;
    public String twitterId;
}
