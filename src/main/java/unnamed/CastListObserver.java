/*
 * Turns each new list of crew entries into screen state for a MoviesFragment. Type 0 fills the
 * fragment's players list, its actors count label and playerAdapter. Type 1 fills
 * directorsWriters, the directors-writers count label and directorAdapter. The host is cast to
 * MoviesFragment on every change, so it must be one. The fragment's view must already exist,
 * because both labels are found through MoviesFragment.getView.
 */
package unnamed;

import android.widget.TextView;

import app.adapters.PersonListAdapter2;
import app.adapters.PersonNameAdapter;
import app.data.CrewMember;
import app.tvseries.tasks.MoviesFragment;

import com.briririx.allinfun.free.R;

import kotlin.text.StringsKt;

import java.util.List;

import androidx.lifecycle.Observer;

public final class CastListObserver<T> implements Observer {

    /**
     * Picks the branch in onChanged. 0 handles actors and 1 handles directors and writers; any
     * other value reaches throw null and ends in a NullPointerException.
     */
    public final int type;
    /**
     * Held as Object and cast to MoviesFragment at each use.
     */
    public final Object host;

    public CastListObserver(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 0: {
                // The fragment's list is cleared first, so each change replaces the previous
                // entries instead of adding to them.
                List<CrewMember> list = (List<CrewMember>) data;
                ((MoviesFragment) host).players.clear();
                List<CrewMember> players = ((MoviesFragment) host).players;
                // A null list leaves length null and reaches throw null. That happens after the
                // clear, so the fragment is left with an empty players list.
                Integer length = list != null ? list.size() : null;
                if(length != null) {
                    for(int i = 0; i < length; i++) {
                        CrewMember player = list.get(i);
                        // Null entries are skipped, so players can end up shorter than list.
                        if(player != null) {
                            players.add(player);
                        }
                    }
                } else {
                    throw null;
                }

                TextView numberActorsLabel;
                String str;
                // Sizes 0 and 1 both take the singular string; only 2 or more take the plural one.
                // The count is list.size() with nulls included: three entries with one null show 3
                // while players holds 2.
                if(list.size() > 1) {
                    numberActorsLabel = MoviesFragment.getView((MoviesFragment) host)
                            .findViewById(R.id.numOfMovieActorsActressesText);

                    String title = ((MoviesFragment) host).getString(R.string.num_of_movie_players_text);
                    str = ("-");
                    String count = String.valueOf(list.size());
                    // Every "-" in the resource text is replaced by the count, case-sensitively;
                    // with 4 entries each "-" becomes "4".
                    String formattedTitle = StringsKt.replace(title, str, count, false);
                    numberActorsLabel.setText(formattedTitle);
                }else{
                    numberActorsLabel = MoviesFragment.getView((MoviesFragment) host)
                            .findViewById(R.id.numOfMovieActorsActressesText);

                    String title = ((MoviesFragment) host).getString(R.string.num_of_movie_players_text_single);
                    str = ("-");
                    String count = String.valueOf(list.size());
                    String formattedTitle = StringsKt.replace(title, str, count, false);
                    numberActorsLabel.setText(formattedTitle);
                }
                PersonListAdapter2 adapter = ((MoviesFragment) host).playerAdapter;
                if(adapter != null) {
                    // The adapter gets the list as delivered, nulls included, not the filtered
                    // players copy. When the adapter is null, only the label and the fragment list
                    // change.
                    adapter.persons = list;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                List<CrewMember> list = (List<CrewMember>) data;
                ((MoviesFragment) host).directorsWriters.clear();
                List<CrewMember> directorsWriters = ((MoviesFragment) host).directorsWriters;
                Integer length = list != null ? list.size() : null;
                if(length != null) {
                    for(int j = 0; j < length; j++) {
                        CrewMember crewMember = list.get(j);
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
                // Uses the same singular-plural split as the actors branch, here for the
                // directors-writers label and its own pair of strings.
                if(list.size() > 1) {
                    numberOfDirectorWriters = MoviesFragment.getView((MoviesFragment) host)
                            .findViewById(R.id.numOfMovieDirectorsWritersText);
                    msg = ((MoviesFragment) host).getString(R.string.num_of_movie_directors_writers_text);
                    count = String.valueOf(list.size());
                    msg = StringsKt.replace(msg,
                            ("-"),
                            count, false);
                    numberOfDirectorWriters.setText(msg);
                }else{
                    numberOfDirectorWriters = MoviesFragment.getView((MoviesFragment) host)
                            .findViewById(R.id.numOfMovieDirectorsWritersText);
                    msg = ((MoviesFragment) host).getString(R.string.num_of_movie_directors_writers_text_single);
                    count = String.valueOf(list.size());
                    msg = StringsKt.replace(msg,
                            ("-"),
                            count, false);
                    numberOfDirectorWriters.setText(msg);
                }

                PersonNameAdapter adapter = ((MoviesFragment) host).directorAdapter;
                if(adapter != null) {
                    // As in the actors branch, the unfiltered list goes to the adapter and the
                    // redraw waits until the label is set.
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default:
                throw null;
        }
    }

}
