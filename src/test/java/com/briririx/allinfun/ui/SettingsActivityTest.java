/*
 * Robolectric tests drive the settings screen the way a user would and check what it shows, starts
 * and stores. openSettings selects the settings item in MainActivity's menu and builds
 * SettingsActivity from the intent that selection started. tap lays out the preference list and
 * clicks the row whose title matches. The backup and restore tests fill both Room databases
 * through their DAOs and pass the warning dialog through confirm. They then wait for the progress
 * dialog's result text via result and compare dump snapshots of every table. setUp leaves each
 * test with empty databases and no backup file, and SettingsSubScreensTest reuses openSettings,
 * shown and tap.
 */
package com.briririx.allinfun.ui;

import static com.briririx.allinfun.Waits.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.CastMember;
import app.data.CrewMember;
import app.data.EpisodeCheckBoxes;
import app.data.EpisodeInfo;
import app.data.MovieDao;
import app.data.MovieDetail;
import app.data.MoviePersonInput;
import app.data.PersonCredit;
import app.data.TvSeriesDataAccess;
import app.data.TvSeriesDetail;
import app.data.TvSeriesRef;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.free.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings (menu of MainActivity): battery shortcut, backup, restore and the three sub-screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Singletons fetched in setUp; clear, fillDatabases, dump and the tests reach them only inside
     * io(...) blocks.
     */
    private MovieDatabase movieDb;
    private TvSeriesDatabase seriesDb;

    @Before
    public void setUp() {
        stubs.api.ApiStandIn.install();
        // Marks external storage as mounted, so the backup path under the external storage
        // directory is reachable in every test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        movieDb = MovieDatabase.getInstance(RuntimeEnvironment.getApplication());
        seriesDb = TvSeriesDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Both databases are emptied and any backup left by an earlier test is removed, so counts
        // like the eleven rows checked below start from zero; delete() simply returns false when
        // there is no file.
        clear();
        backupFile().delete();
    }

    /**
     * io is handed a value-returning lambda, hence the return null when there is nothing to give
     * back.
     */
    private void clear() {
        io(() -> {
            movieDb.clearAllTables();
            seriesDb.clearAllTables();
            return null;
        });
    }

    /**
     * Resolves an app string resource; the tests use it both for preference keys and for the texts
     * they expect.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Builds the path the app is expected to write, AllinFun.json in the Download folder of
     * external storage; nothing is created here.
     */
    private static File backupFile() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/", "AllinFun.json");
    }

    /**
     * With both storage permissions held, backup and restore run without asking; tests that skip
     * this call exercise the permission request instead.
     */
    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** From the app's start: MainActivity's menu, then the SettingsActivity it starts. */
    static SettingsActivity openSettings() {
        // Granted beforehand, so the start asks nothing and only the screens the test opens are started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = main.findViewById(R.id.mainToolbar);
        main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.mainSettings));
        // The intent MainActivity started from its menu, so SettingsActivity is built exactly as
        // the app would start it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the fragment currently in the settings container; the cast throws if a
     * non-preference fragment is there, and the result is null when the container is empty.
     */
    static PreferenceFragmentCompat shown(SettingsActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.mainSettingsFragmentContainer);
        return (PreferenceFragmentCompat) fragment;
    }

    /** Taps the row of the preference with this key, as a user would. */
    static void tap(PreferenceFragmentCompat fragment, String key) {
        Preference preference = fragment.findPreference(key);
        // The key is the failure message, so a missing preference names itself.
        assertNotNull(key, preference);
        androidx.recyclerview.widget.RecyclerView list = fragment.getListView();
        // A RecyclerView has no child rows until it is measured and laid out; 480 by 2000 pixels
        // gives room for the rows, but a preference laid out beyond that height gets no row and
        // ends in the AssertionError below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            // Rows are matched by visible title, not by key, so when two preferences share a title
            // the first row wins; String.valueOf turns a null title into "null".
            if (title != null && title.getText().toString().equals(String.valueOf(preference.getTitle()))) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row for " + key);
    }

    /** Waits (up to 10 s) for the progress dialog to show its result text. */
    private static String result(AlertDialog dialog) throws InterruptedException {
        // Fails inside the wait or at the first assertion below if the result text never became
        // visible.
        TextView text = dialog.findViewById(R.id.backupResultText);
        until(() -> text.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, text.getVisibility());
        // While the result shows, the progress bar must be hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.backupProgressBar).getVisibility());
        return text.getText().toString();
    }

    /** Taps backup or restore, reads the warning, presses Continue; returns the progress dialog. */
    private AlertDialog confirm(SettingsActivity activity, int keyId, int warningId) {
        // The preference is found by its key string, and the first dialog it opens is the warning.
        tap(shown(activity), str(keyId));
        AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(str(warningId), ((TextView) warning.findViewById(R.id.backupWarningText)).getText().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog progress = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Guards against getting the warning back when pressing Continue opened no new dialog.
        assertTrue(progress != warning);
        return progress;
    }

    /**
     * Adds linked rows across both databases: a credit for person 3001, two episode-box rows keyed
     * "2001-1" and "2001-2" for series 2001, and a series credit for person 3017, so restore has
     * dependants to handle.
     */
    private void fillDatabases() {
        io(() -> {
        MovieDao movies = movieDb.movieDao();
        movies.insertMovie(new MovieDetail("1001", "tt1001", "The Glass Harbor", "/p1.jpg", "7.5", "2030-01-02", true, false, "{\"genresArray\":[\"Drama\"]}", "120", 8));
        movies.insertMovie(new MovieDetail("1002", "tt1002", "Second", "/p2.jpg", "6.1", "2030-02-03", false, true, "{\"genresArray\":[]}", "95", 0));
        movies.insertMoviePerson(new CrewMember("3001", "nm3001", "Ann Actor", "/a.jpg", "Acting", true, false));
        movies.insertPersonMovie(new PersonCredit("1005", "3001", "Ann Actor", "Acting", "Her Film", "/f.jpg", "2030-03-04"));
        TvSeriesDataAccess series = seriesDb.seriesDao();
        series.insertTvSeries(new TvSeriesDetail("2001", "tt2001", "Harbor Street", "/s.jpg", "8.0", false, "Returning Series", "2020-01-01", "{}", "2", true, false, "[45]", 7, "30"));
        series.insertEpisodeDetailed(new EpisodeInfo("2001", "Harbor Street", "Pilot", "/e.jpg", "2030-04-05", "3", "21", "S3E21"));
        series.insertEpisodes(new EpisodeCheckBoxes("2001-1", "1-2-3"));
        series.insertEpisodes(new EpisodeCheckBoxes("2001-2", "1"));
        series.insertWatched(new TvSeriesRef("2001"));
        series.insertPeople(new CastMember("3017", "nm3017", "Dan Director", "/d.jpg", "Directing", false, true));
        series.insertPersonTvSeries(new MoviePersonInput("2002", "3017", "Dan Director", "Directing", "Other Show", "/o.jpg", "2031-01-01"));
        return null;
        });
    }

    /** Every row of every table of both databases, without the generated id, sorted. */
    private List<String> dump() {
        return io(() -> {
        List<String> rows = new ArrayList<>();
        for (RoomDatabase db : new RoomDatabase[]{movieDb, seriesDb}) {
            SupportSQLiteDatabase sql = db.getOpenHelper().getReadableDatabase();
            List<String> tables = new ArrayList<>();
            // Leaves out the tables kept by Android, SQLite and Room, so only the app's own tables
            // are dumped.
            try (Cursor c = sql.query("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence','room_master_table')")) {
                while (c.moveToNext()) {
                    tables.add(c.getString(0));
                }
            }
            for (String table : tables) {
                // The table name is quoted with backticks, as it comes from sqlite_master.
                try (Cursor c = sql.query("SELECT * FROM `" + table + "`")) {
                    while (c.moveToNext()) {
                        StringBuilder row = new StringBuilder(table);
                        for (int i = 0; i < c.getColumnCount(); i++) {
                            // Only a column named exactly id is skipped; generated ids may differ
                            // after a restore, while originalId and every other column still take
                            // part in the comparison.
                            if (!c.getColumnName(i).equals("id")) {
                                row.append('|').append(c.getColumnName(i)).append('=').append(c.getString(i));
                            }
                        }
                        rows.add(row.toString());
                    }
                }
            }
        }
        // Sorting makes two dumps equal regardless of the order in which the tables or rows come
        // back.
        Collections.sort(rows);
        return rows;
        });
    }

    @Test
    public void subScreensOpenFromTheMainSettings() {
        SettingsActivity activity = openSettings();
        assertTrue(shown(activity) instanceof MainSettingsFragment);
        String[] keys = {"notification_settings", "premium_features_settings", "about_settings"};
        Class<?>[] screens = {NotificationSettingsFragment.class, PremiumFeaturesSettingsFragment.class, AboutSettingsFragment.class};
        for (int i = 0; i < keys.length; i++) {
            tap(shown(activity), keys[i]);
            // Runs the replace transaction the tap queued, so shown sees the sub-screen.
            activity.getSupportFragmentManager().executePendingTransactions();
            assertEquals(screens[i], shown(activity).getClass());
            // Getting back to the main screen works only if the sub-screen was put on the back
            // stack.
            activity.getSupportFragmentManager().popBackStackImmediate();
            assertTrue(shown(activity) instanceof MainSettingsFragment);
        }
    }

    @Test
    public void recreatedSettingsShowTheMainScreenOnce() {
        // recreate() destroys and rebuilds the activity; a single fragment afterwards means the
        // main screen was not added again on top of the restored one.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(activity) instanceof MainSettingsFragment);
    }

    @Test
    public void batteryPreferenceOpensTheOptimisationSettings() {
        SettingsActivity activity = openSettings();
        tap(shown(activity), str(R.string.battery_preference_key));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started.getAction());
    }

    @Test
    public void backupThenRestoreIntoEmptiedDatabasesGivesBackTheSameRows() throws Exception {
        grantStorage();
        fillDatabases();
        List<String> before = dump();
        // Eleven rows: two movies, one person and one credit in the movie database; one series,
        // one episode detail, two episode-box rows, one watched entry, one person and one credit
        // in the series database.
        assertEquals(11, before.size());
        SettingsActivity activity = openSettings();
        assertEquals(str(R.string.backup_success), result(confirm(activity, R.string.backup_preference_key, R.string.backup_warning_text)));
        String json = new String(Files.readAllBytes(backupFile().toPath()), StandardCharsets.UTF_8);
        // Only a substring check: the JSON has a MovieDatabase key and the first movie's title.
        assertTrue(json.contains("\"MovieDatabase\"") && json.contains("The Glass Harbor"));

        clear();
        assertTrue(dump().isEmpty());
        assertEquals(str(R.string.restore_success), result(confirm(activity, R.string.restore_preference_key, R.string.restore_warning_text)));
        // Equal dumps mean every row except its generated id came back unchanged.
        assertEquals(before, dump());
    }

    @Test
    public void restoreKeepsRowsAlreadyPresentAndTheirDependants() throws Exception {
        grantStorage();
        fillDatabases();
        SettingsActivity activity = openSettings();
        result(confirm(activity, R.string.backup_preference_key, R.string.backup_warning_text));
        List<String> before = dump();
        // The device keeps its own movie 1001, person 3001 and series 2001: the backup's copies and
        // the credits / episodes hanging on them are not added again; the rest (person 3017 and his
        // credit, movie 1002) comes back.
        io(() -> {
        // Edits go straight through SQL, bypassing the DAOs, so the device state differs from the
        // backup taken just before.
        movieDb.getOpenHelper().getWritableDatabase().execSQL("UPDATE movies SET myRating=1 WHERE originalId='1001'");
        movieDb.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM movies WHERE originalId='1002'");
        movieDb.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM moviePersonMovies");
        seriesDb.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM tvSeriesEpisodes");
        seriesDb.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM tvSeriesPeople");
        seriesDb.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM tvSeriesPersonTvSeries");
        return null;
        });
        assertEquals(str(R.string.restore_success), result(confirm(activity, R.string.restore_preference_key, R.string.restore_warning_text)));
        io(() -> {
        MovieDao movies = movieDb.movieDao();
        assertEquals(1, movies.getMovieByOriginalId("1001").myRating);
        assertNotNull(movies.getMovieByOriginalId("1002"));
        assertTrue(movies.getPersonMovies("3001").isEmpty());
        // No episode row comes back for series 2001, because that series is still on the device.
        assertNull(seriesDb.seriesDao().getEpisodesByTvSeriesId("2001-1"));
        assertEquals(1, seriesDb.seriesDao().getPersonTvSeriesByPersonId("3017").size());
        return null;
        });
        // Eleven rows before; the edits remove six (movie 1002, one movie credit, two episode
        // rows, one person, one series credit), leaving five; restore adds back three (movie 1002,
        // person 3017 and his credit), giving eight, that is 11 - 3.
        assertEquals(before.size() - 3, dump().size());
    }

    @Test
    public void backupWhoseFileCannotBeCreatedSaysSo() throws Exception {
        grantStorage();
        // a plain file where the Download folder should be
        File download = backupFile().getParentFile();
        // Deleting the directory works only because it is empty, since setUp already removed the
        // backup file.
        download.delete();
        download.getParentFile().mkdirs();
        // Writing empty bytes creates a regular file at the folder's path, so the backup file
        // cannot be created inside it.
        Files.write(download.toPath(), new byte[0]);
        SettingsActivity activity = openSettings();
        assertEquals(str(R.string.backup_fail), result(confirm(activity, R.string.backup_preference_key, R.string.backup_warning_text)));
        // Removes the plain file so it does not stand in the way of later tests.
        download.delete();
    }

    @Test
    public void restoreOfAMissingOrBrokenFileSaysSo() throws Exception {
        grantStorage();
        SettingsActivity activity = openSettings();
        // With no file present, restore reports the not-found text.
        assertEquals(str(R.string.restore_fail_not_found), result(confirm(activity, R.string.restore_preference_key, R.string.restore_warning_text)));
        // The Download folder may not exist yet when no backup was ever written.
        backupFile().getParentFile().mkdirs();
        // Truncated JSON and, below, valid JSON without the expected key both give the general
        // failure text.
        Files.write(backupFile().toPath(), "{\"MovieDatabase\": [broken".getBytes(StandardCharsets.UTF_8));
        assertEquals(str(R.string.restore_fail), result(confirm(activity, R.string.restore_preference_key, R.string.restore_warning_text)));
        Files.write(backupFile().toPath(), "{\"other\":{}}".getBytes(StandardCharsets.UTF_8));
        assertEquals(str(R.string.restore_fail), result(confirm(activity, R.string.restore_preference_key, R.string.restore_warning_text)));
        // None of the three failed restores added any row.
        assertTrue(dump().isEmpty());
    }

    /** Confirms a backup without storage permission: the progress dialog closes and the permissions are asked. */
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest backupAsks(SettingsActivity activity) throws Exception {
        AlertDialog progress = confirm(activity, R.string.backup_preference_key, R.string.backup_warning_text);
        // The previous request is kept so the wait below accepts only a new one; on the second
        // call in a test, the request from the first call would otherwise pass at once.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest before = shadowOf(activity).getLastRequestedPermission();
        until(() -> !progress.isShowing() && shadowOf(activity).getLastRequestedPermission() != before);
        assertFalse(progress.isShowing());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Permissions are asked in the order write, then read.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[1]);
        return request;
    }

    @Test
    public void withoutStoragePermissionBackupAsksAndResumesOnGrant() throws Exception {
        fillDatabases();
        SettingsActivity activity = openSettings();
        // Denied: a warning toast, nothing written.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = backupAsks(activity);
        // Write granted but read denied: one denial is enough to stop the backup with a warning
        // toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(str(R.string.permission_warning), ShadowToast.getTextOfLatestToast());
        assertFalse(backupFile().exists());

        // Asked again (a new visit) and granted: the backup confirmed before goes on.
        activity = openSettings();
        request = backupAsks(activity);
        // Granted on the shadow application before the result is delivered, so the resumed backup
        // actually holds both permissions.
        grantStorage();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // The backup confirmed before the permission request goes on by itself and shows success
        // in the newest dialog.
        assertEquals(str(R.string.backup_success), result((AlertDialog) ShadowAlertDialog.getLatestDialog()));
        assertTrue(backupFile().exists());
    }
}
