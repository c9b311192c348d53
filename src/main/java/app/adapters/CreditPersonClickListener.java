/*
 * Tap handler for a row of PlayerAdapter2. It starts MoviePersonActivity with the person id from
 * credits.playerIds and the name from credits.playerNames, both taken at the position captured at
 * bind time.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.model.CreditsList;

import java.util.List;

public final class CreditPersonClickListener implements View.OnClickListener {
    public final PlayerAdapter2 adapter;
    public final int position;

    public CreditPersonClickListener(PlayerAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String str;
        List<String> list;
        Intent intent = new Intent(this.adapter.context, MoviePersonActivity.class);
        Context mContext = this.adapter.context;
        String str2 = null;
        // The key is null when there is no context. The value is null when credits or playerIds is
        // null, and an out-of-range position throws.
        intent.putExtra(mContext != null ? mContext.getString(R.string.movie_person_intent_key) : null, (adapter.credits == null || (list = adapter.credits.playerIds) == null) ? null : list.get(this.position));
        Context mContext2 = this.adapter.context;
        if (mContext2 != null) {
            str = mContext2.getString(R.string.movie_person_name_intent_key);
        } else {
            str = null;
        }
        CreditsList creds = adapter.credits;
        if (creds != null) {
            List<String> dn = creds.playerNames;
            if (dn != null) {
                str2 = dn.get(this.position);
            }
        }
        // The name extra is put only after both its key and its value are resolved. When the
        // context is null, no activity is started and the Intent is simply dropped.
        intent.putExtra(str, str2);
        Context mContext3 = this.adapter.context;
        if (mContext3 != null) {
            mContext3.startActivity(intent);
        }
    }
}
