/*
 * Handles each list delivered to the observer by rebuilding the fragment's tvSeriesItems, then
 * reordering it by the fragment's orderOption. After that it writes the count into the
 * numOfTvSeriesText view and hands the same list to the adapter. tvSeriesItems is shared state: it
 * is cleared and then refilled in place, and that list object, not a copy, is what the adapter
 * gets. orderOption 1 moves entries whose rating is exactly the string "10.0" to the front, and 2
 * moves them to the back. Any other value keeps the delivered order.
 */
package app.tvseries.tasks;

import android.widget.TextView;

import java.util.List;

import app.adapters.TvSeriesListAdapter3;
import app.data.TvSeriesDetail;

import com.briririx.allinfun.free.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import kotlin.text.StringsKt;

public final class TvSeriesObserver<T> implements Observer {
    /**
     * Owner of tvSeriesItems, orderOption, tvSeriesAdapter and the root view, all read or changed
     * on every update.
     */
    public final TvSeriesFragment fragment;

    public TvSeriesObserver(TvSeriesFragment tvSeriesFragment) {
        this.fragment = tvSeriesFragment;
    }

    // Copies the loaded series; order 1 moves those rated "10.0" to the front, order 2 to the back.
    @Override
    public void onChanged(Object obj) {
        List<? extends TvSeriesDetail> list2 = (List<? extends TvSeriesDetail>) obj;
        // Cleared before the null check, so a null list leaves tvSeriesItems empty when the
        // exception is thrown.
        this.fragment.tvSeriesItems.clear();
        Integer valueOf = list2 == null ? null : Integer.valueOf(list2.size());
        // A null list never gets past this point: Intrinsics.throwNpe() is called, then throw null raises
        // NullPointerException.
        if (valueOf == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int intValue = valueOf;
        // Null entries are skipped, so tvSeriesItems can be shorter than list2.
        for (int i2 = 0; i2 < intValue; i2++) {
            TvSeriesDetail tvSeriesDetail = (TvSeriesDetail) list2.get(i2);
            if (tvSeriesDetail != null) {
                this.fragment.tvSeriesItems.add(tvSeriesDetail);
            }
        }
        Integer num = this.fragment.orderOption;
        if (num != null && num.intValue() == 1) {
            int size = this.fragment.tvSeriesItems.size();
            for (int i3 = 0; i3 < size; i3++) {
                // Ratings are compared as strings, so only exactly "10.0" matches; "10" or a null
                // rating does not.
                if (Intrinsics.areEqual(this.fragment.tvSeriesItems.get(i3).rating, "10.0")) {
                    // Finds the first non-"10.0" entry before i3 and moves item i3 there, so the
                    // "10.0" entries gather at the front while the others keep their order. For
                    // example, ratings [8, 10, 7, 10] become [10, 8, 7, 10] at i3 = 1 and [10, 10,
                    // 8, 7] at i3 = 3.
                    for (int i4 = 0; i4 < i3; i4++) {
                        if (!Intrinsics.areEqual(this.fragment.tvSeriesItems.get(i4).rating, "10.0")) {
                            TvSeriesDetail tvSeriesDetail2 = this.fragment.tvSeriesItems.get(i3);
                            TvSeriesDetail tvSeriesDetail3 = tvSeriesDetail2;
                            this.fragment.tvSeriesItems.remove(i3);
                            this.fragment.tvSeriesItems.add(i4, tvSeriesDetail3);
                            break;
                        }
                    }
                }
            }
        } else {
            Integer num2 = this.fragment.orderOption;
            if (num2 != null && num2.intValue() == 2) {
                int size2 = this.fragment.tvSeriesItems.size();
                for (int i5 = 0; i5 < size2; i5++) {
                    if (Intrinsics.areEqual(this.fragment.tvSeriesItems.get(i5).rating, "10.0")) {
                        // Scans back from the end for the last non-"10.0" entry at or after i5.
                        int size3 = this.fragment.tvSeriesItems.size() - 1;
                        if (size3 >= i5) {
                            while (true) {
                                if (!Intrinsics.areEqual(this.fragment.tvSeriesItems.get(size3).rating, "10.0")) {
                                    TvSeriesDetail tvSeriesDetail4 = this.fragment.tvSeriesItems.get(i5);
                                    TvSeriesDetail tvSeriesDetail5 = tvSeriesDetail4;
                                    this.fragment.tvSeriesItems.remove(i5);
                                    // After remove(i5) the entries shift left, so inserting at
                                    // size3 places the item just after the entry found. For
                                    // example, [10, 8, 10, 7] becomes [8, 10, 7, 10] at i5 = 0,
                                    // then [8, 7, 10, 10] at i5 = 1.
                                    this.fragment.tvSeriesItems.add(size3, tvSeriesDetail5);
                                    // the next item moved up into position i5: look at it again
                                    i5--;
                                    break;
                                } else if (size3 == i5) {
                                    // Every entry from i5 to the end is rated "10.0", so there is
                                    // nothing left to swap past.
                                    break;
                                } else {
                                    size3--;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The count is list2.size(), which includes null entries skipped above. A size of 0 or 1
        // uses the singular string.
        if (list2.size() > 1) {
            TextView textView = (TextView) this.fragment.getRootView().findViewById(R.id.numOfTvSeriesText);
            String string = this.fragment.getString(R.string.num_of_tv_series_text);
            // Every "-" in the resource string is replaced by the count.
            textView.setText(StringsKt.replace(string, "-", String.valueOf(list2.size()), false));
        } else {
            TextView textView2 = (TextView) this.fragment.getRootView().findViewById(R.id.numOfTvSeriesText);
            String string2 = this.fragment.getString(R.string.num_of_tv_series_text_single);
            textView2.setText(StringsKt.replace(string2, "-", String.valueOf(list2.size()), false));
        }
        TvSeriesListAdapter3 tvSeriesListAdapter3 = this.fragment.tvSeriesAdapter;
        // With no adapter, tvSeriesItems is still rebuilt and the text updated, but nothing is
        // handed on for display.
        if (tvSeriesListAdapter3 != null) {
            tvSeriesListAdapter3.setTvSeries(this.fragment.tvSeriesItems);
        }
    }
}
