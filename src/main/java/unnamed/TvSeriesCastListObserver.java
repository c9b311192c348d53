/*
 * Turns each new list of cast entries into screen state for a TvSeriesFragment. Type 0 fills
 * actorItems, the series actors count label and actorsAdapter. Type 1 fills directorItems, the
 * series directors-writers count label and directorsAdapter. The labels are found through the
 * fragment's getRootView, so that view must exist when a change arrives. The label texts come from
 * the same num_of_movie string resources the movie screen uses.
 */
package unnamed;

import android.widget.TextView;

import app.adapters.PersonListAdapter;
import app.adapters.PersonListAdapter3;
import app.data.CastMember;
import app.tvseries.tasks.TvSeriesFragment;

import com.briririx.allinfun.free.R;

import kotlin.text.StringsKt;

import java.util.List;

import androidx.lifecycle.Observer;

public final class TvSeriesCastListObserver<T> implements Observer {

    /**
     * Picks the branch in onChanged: 0 for actors, 1 for directors and writers; any other value
     * ends in a NullPointerException.
     */
    public final int type;
    /**
     * Held as Object and cast to TvSeriesFragment on every access.
     */
    public final Object host;

    public TvSeriesCastListObserver(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 0: {
                // Clearing actorItems first makes each change a full replacement of the earlier
                // entries.
                List<CastMember> list = (List<CastMember>) data;
                ((TvSeriesFragment) host).actorItems.clear();
                List<CastMember> actorItems = ((TvSeriesFragment) host).actorItems;
                // Null data gives a null length and reaches throw null after actorItems was
                // already emptied.
                Integer length = list != null ? list.size() : null;
                if(length != null) {
                    for(int i = 0; i < length; i++) {
                        CastMember player = list.get(i);
                        // Null entries are dropped here, so actorItems can hold fewer entries than
                        // list.
                        if(player != null) {
                            actorItems.add(player);
                        }
                    }
                } else {
                    throw null;
                }

                TextView numberActorsLabel;
                String str;
                // The size test counts nulls too: a list of one gives the singular text, while two
                // entries with one null still take the plural text and show 2.
                if(list.size() > 1) {
                    numberActorsLabel = ((TvSeriesFragment) host).getRootView()
                            .findViewById(R.id.numOfTvSeriesActorsActressesText);

                    String title = ((TvSeriesFragment) host).getString(R.string.num_of_movie_players_text);
                    str = ("-");
                    String count = String.valueOf(list.size());
                    // Each "-" in the text becomes the count; with 5 entries every "-" reads "5".
                    String formattedTitle = StringsKt.replace(title, str, count, false);
                    numberActorsLabel.setText(formattedTitle);
                }else{
                    numberActorsLabel = ((TvSeriesFragment) host).getRootView()
                            .findViewById(R.id.numOfTvSeriesActorsActressesText);

                    String title = ((TvSeriesFragment) host).getString(R.string.num_of_movie_players_text_single);
                    str = ("-");
                    String count = String.valueOf(list.size());
                    String formattedTitle = StringsKt.replace(title, str, count, false);
                    numberActorsLabel.setText(formattedTitle);
                }
                PersonListAdapter3 adapter = ((TvSeriesFragment) host).actorsAdapter;
                if(adapter != null) {
                    // actorsAdapter stores the list in items, unfiltered, and is redrawn only when
                    // it is not null.
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                List<CastMember> list = (List<CastMember>) data;
                ((TvSeriesFragment) host).directorItems.clear();
                List<CastMember> directorsWriters = ((TvSeriesFragment) host).directorItems;
                Integer length = list != null ? list.size() : null;
                if(length != null) {
                    for(int j = 0; j < length; j++) {
                        CastMember crewMember = list.get(j);
                        if(crewMember != null) {
                            directorsWriters.add(crewMember);
                        }
                    }
                } else {
                    throw null;
                }
                TextView numberOfDirectorWriters;
                String msg;
                String count;
                // The same 0-or-1 singular rule applies here to the directors-writers label, whose
                // id is specific to series.
                if(list.size() > 1) {
                    numberOfDirectorWriters = ((TvSeriesFragment) host).getRootView()
                            .findViewById(R.id.numOfTvSeriesDirectorsWritersText);
                    msg = ((TvSeriesFragment) host).getString(R.string.num_of_movie_directors_writers_text);
                    count = String.valueOf(list.size());
                    // Replacement is case-sensitive and covers all "-" characters in the string.
                    msg = StringsKt.replace(msg,
                            ("-"),
                            count, false);
                    numberOfDirectorWriters.setText(msg);
                }else{
                    numberOfDirectorWriters = ((TvSeriesFragment) host).getRootView()
                            .findViewById(R.id.numOfTvSeriesDirectorsWritersText);
                    msg = ((TvSeriesFragment) host).getString(R.string.num_of_movie_directors_writers_text_single);
                    count = String.valueOf(list.size());
                    msg = StringsKt.replace(msg,
                            ("-"),
                            count, false);
                    numberOfDirectorWriters.setText(msg);
                }

                PersonListAdapter adapter = ((TvSeriesFragment) host).directorsAdapter;
                if(adapter != null) {
                    // directorsAdapter takes the list through its persons field instead of items;
                    // nulls reach it as delivered.
                    adapter.persons = list;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default:
                throw null;
        }
    }

}
