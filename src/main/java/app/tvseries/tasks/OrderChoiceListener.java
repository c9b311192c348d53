/*
 * Handles a choice in the TV-series sort dialog. It stores the picked position as the fragment's
 * orderOption, saves that option to preferences, asks the view model for a list sorted by it and
 * passes a callback that rebuilds tvSeriesItems. The callback copies the non-null series, moves
 * 10.0 series to the front for option 1 or to the back for option 2, then calls
 * TvSeriesFragment.applyFilters. It reads orderOption from the fragment when it runs, not a value
 * captured at click time. The dialog is cancelled on every path that reaches the end.
 */
package app.tvseries.tasks;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.briririx.allinfun.free.R;

import app.data.TvSeriesDetail;
import app.network.loaders.TvSeriesListViewModel;

import java.util.List;

public final class OrderChoiceListener implements DialogInterface.OnClickListener {
    public final TvSeriesFragment fragment;

    public OrderChoiceListener(TvSeriesFragment tvSeriesFragment) {
        fragment = tvSeriesFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Positions 0 to 4 become the option. Any other position keeps the earlier option, which
        // is then saved and sorted by.
        switch (which) {
            case 0:
                this.fragment.orderOption = 0;
                break;
            case 1:
                this.fragment.orderOption = 1;
                break;
            case 2:
                this.fragment.orderOption = 2;
                break;
            case 3:
                this.fragment.orderOption = 3;
                break;
            case 4:
                this.fragment.orderOption = 4;
                break;
        }
        SharedPreferences.Editor localEditor = l.r.j_2.a(this.fragment.n()).edit();
        String str = this.fragment.C(R.string.order_preference_tv_series);
        Integer order = this.fragment.orderOption;
        // A still-null option ends in a throw here, before the preference is written or a sort is
        // requested.
        if (order == null) {
            m.l.b.d.e();
            throw null;
        }
        localEditor.putInt(str, order);
        localEditor.apply();
        TvSeriesFragment tvSeriesFragment = this.fragment;
        TvSeriesListViewModel localTvSeriesListViewModel = tvSeriesFragment.tvSeriesViewModel;
        if (localTvSeriesListViewModel == null) {
            m.l.b.d.g("mViewModel");
            throw null;
        }
        // With a null LiveData no rebuild happens: tvSeriesItems keeps its old contents and only
        // the dialog is cancelled.
        LiveData localLiveData = localTvSeriesListViewModel.sortTvSeries(tvSeriesFragment.orderOption);
        if (localLiveData != null) {
            localLiveData.d(this.fragment, new l.o.w() {
                @Override
                public void a(Object o) {
                    List tvSeriesDetails = (List) o;
                    // The list is cleared before the null check below, so a null list leaves
                    // tvSeriesItems empty when that branch throws.
                    OrderChoiceListener.this.fragment.tvSeriesItems.clear();
                    Integer count;
                    if (tvSeriesDetails != null) {
                        count = tvSeriesDetails.size();
                    } else {
                        count = null;
                    }
                    if (count == null) {
                        m.l.b.d.e();
                        throw null;
                    }
                    int total = count;
                    int first = 0;
                    for (int index = 0; index < total; index++) {
                        TvSeriesDetail tvSeriesDetail = (TvSeriesDetail) tvSeriesDetails.get(index);
                        if (tvSeriesDetail != null) {
                            OrderChoiceListener.this.fragment.tvSeriesItems.add(tvSeriesDetail);
                        }
                    }
                    Integer option = OrderChoiceListener.this.fragment.orderOption;
                    // Option 1 takes the else branch and option 2 takes the inner branch. A null
                    // option and options 0, 3 and 4 keep the view model's order.
                    if (option == null || option.intValue() != 1) {
                        Integer option2 = OrderChoiceListener.this.fragment.orderOption;
                        if (option2 != null && option2.intValue() == 2) {
                            // Move each series rated "10.0" behind the last series with another rating
                            int size = OrderChoiceListener.this.fragment.tvSeriesItems.size();
                            // size is read once because moves keep the count. After a move, first
                            // is decremented so the same index, now holding a shifted item, is
                            // checked again. Example [10.0a, 8, 10.0b, 7]: a goes behind 7, giving
                            // [8, 10.0b, 7, 10.0a]. Then b goes behind 7, giving [8, 7, 10.0b,
                            // 10.0a], and later scans find no other rating after them.
                            for (; first < size; first++) {
                                if (m.l.b.d.a(OrderChoiceListener.this.fragment.tvSeriesItems.get(first).rating, "10.0")) {
                                    int last = OrderChoiceListener.this.fragment.tvSeriesItems.size() - 1;
                                    if (last >= first) {
                                        while (true) {
                                            if (!m.l.b.d.a(OrderChoiceListener.this.fragment.tvSeriesItems.get(last).rating, "10.0")) {
                                                Object localObject = OrderChoiceListener.this.fragment.tvSeriesItems.get(first);
                                                m.l.b.d.b(localObject, "mFavouriteTvSeries[i]");
                                                TvSeriesDetail tvSeriesDetail = (TvSeriesDetail) localObject;
                                                OrderChoiceListener.this.fragment.tvSeriesItems.remove(first);
                                                // After remove(first), the item that was at last
                                                // sits at last - 1, so inserting at last puts the
                                                // moved series right behind it.
                                                OrderChoiceListener.this.fragment.tvSeriesItems.add(last, tvSeriesDetail);
                                                first--;
                                                break;
                                            }
                                            if (last == first) {
                                                break;
                                            }
                                            last--;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Move each series rated "10.0" in front of the first series with another rating
                        int size = OrderChoiceListener.this.fragment.tvSeriesItems.size();
                        // The moved item goes to an earlier index, and the item now at current was
                        // already checked, so current just advances. Example [8, 10.0a, 7, 10.0b]:
                        // a goes to index 0, then b skips a and goes in front of 8. The result is
                        // [10.0a, 10.0b, 8, 7], with the 10.0 series in their original order.
                        for (int current = 0; current < size; current++) {
                            if (m.l.b.d.a(OrderChoiceListener.this.fragment.tvSeriesItems.get(current).rating, "10.0")) {
                                for (int target = 0; target < current; target++) {
                                    if (!m.l.b.d.a(OrderChoiceListener.this.fragment.tvSeriesItems.get(target).rating, "10.0")) {
                                        Object localObject = OrderChoiceListener.this.fragment.tvSeriesItems.get(current);
                                        m.l.b.d.b(localObject, "mFavouriteTvSeries[i]");
                                        TvSeriesDetail tvSeriesDetail = (TvSeriesDetail) localObject;
                                        OrderChoiceListener.this.fragment.tvSeriesItems.remove(current);
                                        OrderChoiceListener.this.fragment.tvSeriesItems.add(target, tvSeriesDetail);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    TvSeriesFragment.applyFilters(OrderChoiceListener.this.fragment);
                }
            });
        }
        dialog.cancel();
    }
}
