package app.model;

import java.util.ArrayList;

/**
 * A person's TV credits (cast, then crew); filled by ApiParser.parse.
 */
public final class Person {
    public ArrayList<String> ids = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> originalTitles = new ArrayList<>();
    public ArrayList<String> posterPaths = new ArrayList<>();
    public ArrayList<String> releaseDates = new ArrayList<>();
    public ArrayList<String> jobs = new ArrayList<>();

    // Readers reach some lists under a second name; these point at the same list objects.
    public ArrayList<String> results = ids;
}
