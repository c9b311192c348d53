/*
 * Reads the choices in the TV series filter dialog and copies them into flags and genre lists on
 * the owning TvSeriesFragment. It then calls TvSeriesFragment.applyFilters and closes the dialog.
 * Four groups are read in order: the all-or-only-these choice, the watched choice, the ended
 * choice, and the genre choice with its check boxes. Every radio button is looked up again from
 * dialogView by id each time it is tested. All fragment fields are written before applyFilters
 * runs, and every path through onClick ends with applyFilters followed by dialog.cancel.
 */
package app.tvseries.tasks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.briririx.allinfun.free.R;

/**
 * Holds the fragment whose filter state is written and the inflated dialog layout whose widgets
 * are read; both are fixed at construction.
 */
public final class TvSeriesFilterClickListener implements DialogInterface.OnClickListener {
    public final TvSeriesFragment fragment;
    public final View dialogView;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TvSeriesFragment fragment = this.fragment;
        View dialogView = this.dialogView;
        m.l.b.d.b(dialogView, "dialogView");
// TV SERIES ALL //
        RadioButton allButton = dialogView.findViewById(R.id.radioButtonTvSeriesAll);
        m.l.b.d.b(allButton, "dialogView.radioButtonTvSeriesAll");
        boolean showAlVal;
        // showAll is true when the all button is checked and false when only-these is checked. It
        // is also true when neither is checked. For example, all unchecked with only-these checked
        // gives false.
        if (!allButton.isChecked()) {
            View dialogView1 = this.dialogView;
            m.l.b.d.b(dialogView1, "dialogView");
            RadioButton allButton1 = dialogView1.findViewById(R.id.radioButtonTvSeriesAll);
            m.l.b.d.b(allButton1, "dialogView.radioButtonTvSeriesAll");
            if (!allButton1.isChecked()) {
                View dialogView2 = this.dialogView;
                m.l.b.d.b(dialogView2, "dialogView");
                RadioButton onlyTheseButton = dialogView2.findViewById(R.id.radioButtonTvSeriesOnlyThese);
                m.l.b.d.b(onlyTheseButton, "dialogView.radioButtonTvSeriesOnlyThese");
                if (!onlyTheseButton.isChecked()) {
                    showAlVal = true;
                } else {
                    showAlVal = false;
                }
            } else {
                showAlVal = false;
            }
        } else {
            showAlVal = true;
        }
        fragment.showAll = showAlVal;

// TV SERIES WATCHED //
        View dialogView1 = this.dialogView;
        m.l.b.d.b(dialogView1, "dialogView");
        RadioButton watchedNotWatchedButton = dialogView1.findViewById(R.id.radioButtonTvSeriesOnesWatchedNotWatched);
        m.l.b.d.b(watchedNotWatchedButton, "dialogView.radioButtonTv…riesOnesWatchedNotWatched");
        watchedFilter: {
            // If the watched-or-not-watched button is checked, showAllWatched becomes true and
            // showOnlyWatched keeps its previous value.
            if (!watchedNotWatchedButton.isChecked()) {
                View dialogView2 = this.dialogView;
                m.l.b.d.b(dialogView2, "dialogView");
                RadioButton watchedNotWatchedButton2 = dialogView2.findViewById(R.id.radioButtonTvSeriesOnesWatchedNotWatched);
                m.l.b.d.b(watchedNotWatchedButton2, "dialogView.radioButtonTv…riesOnesWatchedNotWatched");
                if (!watchedNotWatchedButton2.isChecked()) {
                    View dialogView3 = this.dialogView;
                    m.l.b.d.b(dialogView3, "dialogView");
                    RadioButton watchedButton = dialogView3.findViewById(R.id.radioButtonTvSeriesOnesWatched);
                    m.l.b.d.b(watchedButton, "dialogView.radioButtonTvSeriesOnesWatched");
                    // Only when watched and not-watched are both unchecked, as well as
                    // watched-or-not-watched, does the code treat the group as show-all.
                    if (!watchedButton.isChecked()) {
                        View dialogView4 = this.dialogView;
                        m.l.b.d.b(dialogView4, "dialogView");
                        RadioButton notWatchedButton = dialogView4.findViewById(R.id.radioButtonTvSeriesOnesNotWatched);
                        m.l.b.d.b(notWatchedButton, "dialogView.radioButtonTvSeriesOnesNotWatched");
                        if (!notWatchedButton.isChecked()) {
                            this.fragment.showAllWatched = true;
                            // This leaves the labelled block, so the single-choice branch below is
                            // skipped and showOnlyWatched stays unchanged.
                            break watchedFilter;
                        }
                    }
                }
                // At this point either watched or not-watched is checked. For example, not-watched
                // checked gives showAllWatched=false and showOnlyWatched=false.
                fragment.showAllWatched = false;
                View dialogView3 = this.dialogView;
                m.l.b.d.b(dialogView3, "dialogView");
                RadioButton watchedButton = dialogView3.findViewById(R.id.radioButtonTvSeriesOnesWatched);
                m.l.b.d.b(watchedButton, "dialogView.radioButtonTvSeriesOnesWatched");
                // showOnlyWatched is true for the watched button and false for not-watched. It
                // only matters while showAllWatched is false.
                fragment.showOnlyWatched = watchedButton.isChecked();
            } else {
                this.fragment.showAllWatched = true;
            }
        }


// TV SERIES ENDED //
        View dialogView2 = this.dialogView;
        m.l.b.d.b(dialogView2, "dialogView");
        RadioButton endedNotEndedButton = dialogView2.findViewById(R.id.radioButtonTvSeriesOnesEndedNotEnded);
        m.l.b.d.b(endedNotEndedButton, "dialogView.radioButtonTvSeriesOnesEndedNotEnded");
        endedFilter: {
            // The ended group follows the same rules as the watched group, writing showAllEnded
            // and showOnlyEnded.
            if (!endedNotEndedButton.isChecked()) {
                View dialogView3 = this.dialogView;
                m.l.b.d.b(dialogView3, "dialogView");
                RadioButton endedNotEndedButton3 = dialogView3.findViewById(R.id.radioButtonTvSeriesOnesEndedNotEnded);
                m.l.b.d.b(endedNotEndedButton3, "dialogView.radioButtonTvSeriesOnesEndedNotEnded");
                if (!endedNotEndedButton3.isChecked()) {
                    View dialogView4 = this.dialogView;
                    m.l.b.d.b(dialogView4, "dialogView");
                    RadioButton endedButton = dialogView4.findViewById(R.id.radioButtonTvSeriesOnesEnded);
                    m.l.b.d.b(endedButton, "dialogView.radioButtonTvSeriesOnesEnded");
                    if (!endedButton.isChecked()) {
                        View dialogView5 = this.dialogView;
                        m.l.b.d.b(dialogView5, "dialogView");
                        RadioButton notEndedButton = dialogView5.findViewById(R.id.radioButtonTvSeriesOnesNotEnded);
                        m.l.b.d.b(notEndedButton, "dialogView.radioButtonTvSeriesOnesNotEnded");
                        if (!notEndedButton.isChecked()) {
                            this.fragment.showAllEnded = true;
                            // With no ended button checked, the group counts as show-all and
                            // showOnlyEnded keeps its previous value.
                            break endedFilter;
                        }
                    }
                }
                fragment.showAllEnded = false;
                View dialogView4 = this.dialogView;
                m.l.b.d.b(dialogView4, "dialogView");
                RadioButton endedButton = dialogView4.findViewById(R.id.radioButtonTvSeriesOnesEnded);
                m.l.b.d.b(endedButton, "dialogView.radioButtonTvSeriesOnesEnded");
                // For example, ended checked gives showAllEnded=false and showOnlyEnded=true, and
                // not-ended checked gives false and false.
                fragment.showOnlyEnded = endedButton.isChecked();
            } else {
                this.fragment.showAllEnded = true;
            }
        }


// GENRES //
        View dialogView3 = this.dialogView;
        m.l.b.d.b(dialogView3, "dialogView");
        RadioButton allCategoriesButton = dialogView3.findViewById(R.id.radioButtonTvSeriesAllCategories);
        m.l.b.d.b(allCategoriesButton, "dialogView.radioButtonTvSeriesAllCategories");
        // If all categories is checked, showAllGenres becomes true and selectedGenres and
        // genreCheckStates keep their previous contents.
        if (!allCategoriesButton.isChecked()) {
            View dialogView4 = this.dialogView;
            m.l.b.d.b(dialogView4, "dialogView");
            RadioButton allCategoriesButton4 = dialogView4.findViewById(R.id.radioButtonTvSeriesAllCategories);
            m.l.b.d.b(allCategoriesButton4, "dialogView.radioButtonTvSeriesAllCategories");
            if (!allCategoriesButton4.isChecked()) {
                View dialogView5 = this.dialogView;
                m.l.b.d.b(dialogView5, "dialogView");
                RadioButton genresCheckedButton = dialogView5.findViewById(R.id.radioButtonTvSeriesGenresChecked);
                m.l.b.d.b(genresCheckedButton, "dialogView.radioButtonTvSeriesGenresChecked");
                // With neither genre radio button checked, the code treats this as all genres. It
                // applies the filters and closes the dialog here, then returns early.
                if (!genresCheckedButton.isChecked()) {
                    this.fragment.showAllGenres = true;
                    TvSeriesFragment.applyFilters(fragment);
                    dialog.cancel();
                    return;
                }
            }
            // This point is reached only when the checked-genres button is selected.
            fragment.showAllGenres = false;
            // Both lists are rebuilt from empty on each confirmation, so repeated clicks do not
            // accumulate entries.
            fragment.genreCheckStates.clear();
            this.fragment.selectedGenres.clear();
            View dialogView5 = this.dialogView;
            m.l.b.d.b(dialogView5, "dialogView");
            // genreCheckStates gets exactly one Boolean per check box, in this fixed order,
            // sixteen in all, so index 0 is Western and index 15 is action/adventure.
            // selectedGenres gets only the checked boxes, in the same order. For example, ticking
            // only Comedy and Drama gives states false, false, true, true, false and then false to
            // the end, and two genre strings.
            CheckBox westernBox = dialogView5.findViewById(R.id.tvSeriesWestern);
            m.l.b.d.b(westernBox, "dialogView.tvSeriesWestern");
            if (westernBox.isChecked()) {
                // The text of the string resource is stored, not its resource id.
                fragment.selectedGenres.add(fragment.getString(R.string.WesternKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                // An unchecked box still adds an entry, which keeps the states list aligned with
                // the box order.
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView6 = this.dialogView;
            m.l.b.d.b(dialogView6, "dialogView");
            CheckBox animationBox = dialogView6.findViewById(R.id.tvSeriesAnimation);
            m.l.b.d.b(animationBox, "dialogView.tvSeriesAnimation");
            if (animationBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.AnimationKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView7 = this.dialogView;
            m.l.b.d.b(dialogView7, "dialogView");
            CheckBox comedyBox = dialogView7.findViewById(R.id.tvSeriesComedy);
            m.l.b.d.b(comedyBox, "dialogView.tvSeriesComedy");
            if (comedyBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.ComedyKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView8 = this.dialogView;
            m.l.b.d.b(dialogView8, "dialogView");
            CheckBox crimeBox = dialogView8.findViewById(R.id.tvSeriesCrime);
            m.l.b.d.b(crimeBox, "dialogView.tvSeriesCrime");
            if (crimeBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.CrimeKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView9 = this.dialogView;
            m.l.b.d.b(dialogView9, "dialogView");
            CheckBox dramaBox = dialogView9.findViewById(R.id.tvSeriesDrama);
            m.l.b.d.b(dramaBox, "dialogView.tvSeriesDrama");
            if (dramaBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.DramaKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView10 = this.dialogView;
            m.l.b.d.b(dialogView10, "dialogView");
            CheckBox documentaryBox = dialogView10.findViewById(R.id.tvSeriesDocumentary);
            m.l.b.d.b(documentaryBox, "dialogView.tvSeriesDocumentary");
            if (documentaryBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.DocumentaryKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView11 = this.dialogView;
            m.l.b.d.b(dialogView11, "dialogView");
            CheckBox familyBox = dialogView11.findViewById(R.id.tvSeriesFamily);
            m.l.b.d.b(familyBox, "dialogView.tvSeriesFamily");
            if (familyBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.FamilyKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView12 = this.dialogView;
            m.l.b.d.b(dialogView12, "dialogView");
            CheckBox kidsBox = dialogView12.findViewById(R.id.tvSeriesKids);
            m.l.b.d.b(kidsBox, "dialogView.tvSeriesKids");
            if (kidsBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.KidsKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView13 = this.dialogView;
            m.l.b.d.b(dialogView13, "dialogView");
            CheckBox mysteryBox = dialogView13.findViewById(R.id.tvSeriesMystery);
            m.l.b.d.b(mysteryBox, "dialogView.tvSeriesMystery");
            if (mysteryBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.MysteryKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView14 = this.dialogView;
            m.l.b.d.b(dialogView14, "dialogView");
            CheckBox newsBox = dialogView14.findViewById(R.id.tvSeriesNews);
            m.l.b.d.b(newsBox, "dialogView.tvSeriesNews");
            if (newsBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.NewsKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView15 = this.dialogView;
            m.l.b.d.b(dialogView15, "dialogView");
            CheckBox realityBox = dialogView15.findViewById(R.id.tvSeriesReality);
            m.l.b.d.b(realityBox, "dialogView.tvSeriesReality");
            if (realityBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.RealityKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView16 = this.dialogView;
            m.l.b.d.b(dialogView16, "dialogView");
            CheckBox soapBox = dialogView16.findViewById(R.id.tvSeriesSoap);
            m.l.b.d.b(soapBox, "dialogView.tvSeriesSoap");
            if (soapBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.SoapKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView17 = this.dialogView;
            m.l.b.d.b(dialogView17, "dialogView");
            CheckBox talkBox = dialogView17.findViewById(R.id.tvSeriesTalk);
            m.l.b.d.b(talkBox, "dialogView.tvSeriesTalk");
            if (talkBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.TalkKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView18 = this.dialogView;
            m.l.b.d.b(dialogView18, "dialogView");
            CheckBox warPoliticsBox = dialogView18.findViewById(R.id.tvSeriesWarPolitics);
            m.l.b.d.b(warPoliticsBox, "dialogView.tvSeriesWarPolitics");
            if (warPoliticsBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.War_PoliticsKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView19 = this.dialogView;
            m.l.b.d.b(dialogView19, "dialogView");
            CheckBox scienceFictionBox = dialogView19.findViewById(R.id.tvSeriesScienceFictionFantasy);
            m.l.b.d.b(scienceFictionBox, "dialogView.tvSeriesSci" + "enceFictionFantasy");
            if (scienceFictionBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.Science_Fiction_FantasyKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }
            View dialogView20 = this.dialogView;
            m.l.b.d.b(dialogView20, "dialogView");
            CheckBox actionAdventureBox = dialogView20.findViewById(R.id.tvSeriesActionAdventure);
            m.l.b.d.b(actionAdventureBox, "dialogView.tvSeriesActionAdventure");
            if (actionAdventureBox.isChecked()) {
                fragment.selectedGenres.add(fragment.getString(R.string.ActionAdventureKey));
                fragment.genreCheckStates.add(Boolean.valueOf(true));
            } else {
                // The last box has been read, so genreCheckStates now holds sixteen entries and
                // selectedGenres holds zero to sixteen.
                fragment.genreCheckStates.add(Boolean.valueOf(false));
            }

        } else {
            this.fragment.showAllGenres = true;
        }
        // Both the all-categories path and the checked-genres path reach this point, with every
        // filter field already written.
        TvSeriesFragment.applyFilters(fragment);
        // cancel closes the dialog only after the fragment has its new filter state and the
        // filters have been applied.
        dialog.cancel();
    }

    /**
     * dialogView must contain every radio button and check box id that onClick looks up.
     */
    public TvSeriesFilterClickListener(TvSeriesFragment fragment, View dialogView) {
        this.fragment = fragment;
        this.dialogView = dialogView;
    }
}
