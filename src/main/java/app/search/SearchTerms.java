/*
 * Holds a fixed table that maps lowercase two-letter codes to the word for search in that region,
 * stored as Kotlin Pair entries with the code as first and the word as second. The table has 46
 * entries and each code appears once, while many codes share the English word. A single Companion
 * instance is created in a static field when the class initializes.
 */
package app.search;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchTerms
{
    /**
     * Built as a raw Pair array because Java cannot directly create arrays of a parameterized
     * type, so the assignment to the generic array type is unchecked.
     */
    public static final Pair<String, String>[] searchTerms = new Pair[]  {
            new Pair<String, String>("ca", "search"),
            new Pair<String, String>("mx", "buscar"),
            new Pair<String, String>("us", "search"),
            new Pair<String, String>("ar", "buscar"),
            new Pair<String, String>("br", "busca"),
            new Pair<String, String>("cl", "buscar"),
            new Pair<String, String>("co", "buscar"),
            new Pair<String, String>("ec", "buscar"),
            new Pair<String, String>("pe", "buscar"),
            new Pair<String, String>("ve", "buscar"),
            // german language
            new Pair<String, String>("at", "Suche"),
            new Pair<String, String>("be", "search"),
            new Pair<String, String>("cz", "vyhledání"),
            new Pair<String, String>("dk", "search"),
            new Pair<String, String>("ee", "search"),
            new Pair<String, String>("fi", "etsi"),
            new Pair<String, String>("fr", "recherche"),
            new Pair<String, String>("de", "Suche"),
            new Pair<String, String>("gr", "search"),
            new Pair<String, String>("hu", "search"),
            new Pair<String, String>("ie", "search"),
            new Pair<String, String>("it", "cerca"),
            new Pair<String, String>("lv", "search"),
            new Pair<String, String>("lt", "search"),
            new Pair<String, String>("nl", "search"),
            new Pair<String, String>("no", "search"),
            new Pair<String, String>("pl", "search"),
            new Pair<String, String>("pt", "search"),
            new Pair<String, String>("ro", "search"),
            new Pair<String, String>("ru", "поиск"),
            new Pair<String, String>("es", "buscar"),
            new Pair<String, String>("se", "search"),
            new Pair<String, String>("ch", "Suche"),
            new Pair<String, String>("uk", "search"),
            new Pair<String, String>("in", "search"),
            new Pair<String, String>("id", "search"),
            new Pair<String, String>("jp", "検索"),
            new Pair<String, String>("my", "search"),
            new Pair<String, String>("ph", "search"),
            new Pair<String, String>("sg", "search"),
            new Pair<String, String>("kr", "검색"),
            new Pair<String, String>("th", "search"),
            new Pair<String, String>("tr", "arama"),
            new Pair<String, String>("za", "search"),
            new Pair<String, String>("au", "search"),
            new Pair<String, String>("nz", "search")
    };

    /**
     * Declares no fields or methods of its own and serves only as the type of the companion field.
     */
    public static final class Companion
    {
        /**
         * The marker argument is ignored, so passing null, as the static field does, is enough.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Created once, when SearchTerms is initialized.
     */
    public static final Companion companion = new Companion(null);
}
