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

    // Kotlin destructures the pair: val (id, name) = pair.
    public final String component1() {
        return id;
    }

    public final String component2() {
        return name;
    }
}
