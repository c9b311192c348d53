package app.data;

import java.util.Set;

public class PersonTableObserver extends l.t.e.c {
    public final MovieQueryLiveData personTable;

    /**
     * The first table name is a separate parameter, so at least one table is always passed to
     * super.
     */
    public PersonTableObserver(MovieQueryLiveData personTable, String firstTable, String... strings) {
        super(firstTable, strings);
        this.personTable = personTable;
    }

    @Override
    public void a(Set<String> tables) {
        personTable.b();
    }
}
