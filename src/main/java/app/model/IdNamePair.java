package app.model;

/**
 * Plain id and name pair; neither value is checked, so either may be null.
 */
public final class IdNamePair {
    public IdNamePair(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String id;
    public final String name;
}
