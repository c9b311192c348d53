/*
 * Holds a person's biography and five lists: cast, crew, genres, keywords and adult flags. No
 * argument is null-checked, and each list is stored by reference, so later changes the caller
 * makes to a list show through these fields.
 */
package app.model;

import java.util.ArrayList;

public final class PersonCredits {
    public PersonCredits(String id, String biography, ArrayList<String> cast, ArrayList<String> crew, ArrayList<String> genres, ArrayList<String> keywords, ArrayList<Boolean> adultFlags) {
        this.biography = biography;
        this.cast = cast;
        this.crew = crew;
        this.genres = genres;
        this.keywords = keywords;
        this.adultFlags = adultFlags;
    }

    public final ArrayList<String> cast;
    public final String biography;
    public final ArrayList<Boolean> adultFlags;
    public final ArrayList<String> crew;
    public final ArrayList<String> genres;
    public final ArrayList<String> keywords;
}
