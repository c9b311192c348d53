package app.search;

import m.d;
import m.l.b.b;

/**
 * Holds the word used for searching in each country's locale, keyed by lowercase two-letter
 * country code.
 */
public final class SearchTerms
{
    /**
     * Java forbids creating an array of a parameterized type, so a raw array is assigned
     * unchecked. Each code appears exactly once. Many codes simply map to the English word
     * "search".
     */
    public static final d<String, String>[] searchTerms = new d[]  {
            new d<String, String>("ca", "search"),
            new d<String, String>("mx", "buscar"),
            new d<String, String>("us", "search"),
            new d<String, String>("ar", "buscar"),
            new d<String, String>("br", "busca"),
            new d<String, String>("cl", "buscar"),
            new d<String, String>("co", "buscar"),
            new d<String, String>("ec", "buscar"),
            new d<String, String>("pe", "buscar"),
            new d<String, String>("ve", "buscar"),
            // german language
            new d<String, String>("at", "Suche"),
            new d<String, String>("be", "search"),
            new d<String, String>("cz", "vyhledání"),
            new d<String, String>("dk", "search"),
            new d<String, String>("ee", "search"),
            new d<String, String>("fi", "etsi"),
            new d<String, String>("fr", "recherche"),
            new d<String, String>("de", "Suche"),
            new d<String, String>("gr", "search"),
            new d<String, String>("hu", "search"),
            new d<String, String>("ie", "search"),
            new d<String, String>("it", "cerca"),
            new d<String, String>("lv", "search"),
            new d<String, String>("lt", "search"),
            new d<String, String>("nl", "search"),
            new d<String, String>("no", "search"),
            new d<String, String>("pl", "search"),
            new d<String, String>("pt", "search"),
            new d<String, String>("ro", "search"),
            new d<String, String>("ru", "поиск"),
            new d<String, String>("es", "buscar"),
            new d<String, String>("se", "search"),
            new d<String, String>("ch", "Suche"),
            new d<String, String>("uk", "search"),
            new d<String, String>("in", "search"),
            new d<String, String>("id", "search"),
            new d<String, String>("jp", "検索"),
            new d<String, String>("my", "search"),
            new d<String, String>("ph", "search"),
            new d<String, String>("sg", "search"),
            new d<String, String>("kr", "검색"),
            new d<String, String>("th", "search"),
            new d<String, String>("tr", "arama"),
            new d<String, String>("za", "search"),
            new d<String, String>("au", "search"),
            new d<String, String>("nz", "search")
    };

    public static final class Companion
    {
        /**
         * The argument is ignored. The only instance, created below, passes null.
         */
        public Companion(b marker) {
        }
    }

    /**
     * The single shared Companion instance.
     */
    public static final Companion companion = new Companion(null);
}
