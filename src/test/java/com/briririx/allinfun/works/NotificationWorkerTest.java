/*
 * Runs NotificationWorker as WorkManager would and checks which notifications it posts. setUp
 * builds a WorkManagerImpl on a single-thread executor and makes it the delegate WorkManager hands
 * out. It also grants POST_NOTIFICATIONS and empties both databases. Each test seeds releases at
 * day offsets from today and may change the lead-time and sound preferences. run() then returns
 * every posted notification as "title|channel".
 */
package com.briririx.allinfun.works;

import static com.briririx.allinfun.Waits.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.data.CastMember;
import app.data.CrewMember;
import app.data.EpisodeInfo;
import app.data.MovieDetail;
import app.data.MoviePersonInput;
import app.data.PersonCredit;
import app.data.TvSeriesDetail;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MainActivity;

import java.time.LocalDate;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily worker MainActivity schedules, made and started by a WorkManager (own executor, in-memory work database). */
@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {

    private Application app;
    private WorkManagerImpl workManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Configuration config = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
        workManager = new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true);
        // From here on, WorkManager returns this instance, and the first test finds MainActivity's
        // daily work in it; tearDown resets the delegate so no test sees the previous manager.
        WorkManagerImpl.setDelegate(workManager);
        // Granted by default; two tests deny it again where they need it missing.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Emptied before each test so that rows left by an earlier test cannot add notifications
        // to the expected sets.
        io(() -> {
            MovieDatabase.getInstance(app).clearAllTables();
            TvSeriesDatabase.getInstance(app).clearAllTables();
        });
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    private static String day(int fromToday) {
        // ISO yyyy-MM-dd text of today plus the offset; for example, day(-1) is yesterday's date.
        return LocalDate.now().plusDays(fromToday).toString();
    }

    private void movie(String id, String title, int days, boolean notify) {
        // The notify value is the eighth constructor argument; movieEntries passes false only for
        // "Muted", which appears in no expected set.
        io(() -> MovieDatabase.getInstance(app).movieDao().insertMovie(
                new MovieDetail(id, "tt", title, "/p.jpg", "7.0", day(days), false, notify, "{}", "100", 0)));
    }

    private void movieEntries() {
        // Releases fall on days 7, 0, 6, 8, 3 and -1. A 7-day lead expects only days 7 and 0, and
        // a 3-day lead only days 3 and 0, so a lead time selects one exact day, not a range.
        movie("1012", "Seven", 7, true);
        movie("1017", "Today", 0, true);
        movie("1013", "Six", 6, true);
        movie("1014", "Eight", 8, true);
        movie("1015", "Three", 3, true);
        movie("1016", "Yesterday", -1, true);
        movie("1018", "Muted", 7, false);
        movie("1019", "Undated", 0, true);
        // Blanks the inserted date, so the worker meets an empty release date; "Undated" appears
        // in no expected set.
        io(() -> MovieDatabase.getInstance(app).getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE movies SET releaseDate='' WHERE originalId='1019'"));
    }

    private void seriesEntries() {
        io(() -> {
            // Episodes on day 3 and today give two "Next Week" notifications at the default 3-day
            // series lead. The day-7 series credit is not expected at that lead, while the day-7
            // movie credit "Her Film" is, under the 7-day movie lead.
            TvSeriesDatabase db = TvSeriesDatabase.getInstance(app);
            db.seriesDao().insertTvSeries(new TvSeriesDetail("2008", "tt", "Next Week", "/s.jpg", "8", false, "Returning Series", "2020-01-01", "{}", "1", true, false, "[45]", 0, "10"));
            db.seriesDao().insertEpisodeDetailed(new EpisodeInfo("2008", "Next Week", "Ep Three", "/e.jpg", day(3), "1", "3", "S1E3"));
            db.seriesDao().insertEpisodeDetailed(new EpisodeInfo("2008", "Next Week", "Ep Today", "/e.jpg", day(0), "1", "2", "S1E2"));
            db.seriesDao().insertPeople(new CastMember("3017", "nm", "Dan Director", "/d.jpg", "Directing", true, false));
            db.seriesDao().insertPersonTvSeries(new MoviePersonInput("2005", "3017", "Dan Director", "Directing", "Premiere", "/o.jpg", day(7)));
            MovieDatabase.getInstance(app).movieDao().insertMoviePerson(new CrewMember("3001", "nm", "Ann Actor", "/a.jpg", "Acting", true, false));
            MovieDatabase.getInstance(app).movieDao().insertPersonMovie(new PersonCredit("1009", "3001", "Ann Actor", "Acting", "Her Film", "/f.jpg", day(7)));
        });
    }

    /**
     * Runs the worker class as WorkManager's WorkerWrapper does: created by the configured
     * WorkerFactory with its WorkerParameters, then startWork() (doWork on the background executor).
     */
    private TreeSet<String> run(Class<? extends ListenableWorker> worker) throws Exception {
        Configuration config = workManager.getConfiguration();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(worker.getName()),
                new WorkerParameters.RuntimeExtras(), 0, 0, config.getExecutor(), workManager.getWorkTaskExecutor(),
                config.getWorkerFactory(), null, null);
        ListenableWorker instance = config.getWorkerFactory().createWorkerWithDefaultFallback(app, worker.getName(), params);
        ListenableFuture<ListenableWorker.Result> result = instance.startWork();
        // Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each round so
        // anything posted to the main thread runs while the future is pending.
        for (int i = 0; i < 200 && !result.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // If the future is still pending after the loop, get() blocks until it completes; any
        // result other than success fails the test.
        assertEquals(ListenableWorker.Result.success(), result.get());
        // The TreeSet orders entries and folds duplicates, which is why the tests count the
        // repeated "Next Week" notifications separately.
        TreeSet<String> titles = new TreeSet<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE) + "|" + n.getChannelId());
        }
        return titles;
    }

    @Test
    public void theDailyWorkScheduledAtStartNotifiesDueReleases() throws Exception {
        // Denied first so that MainActivity's setup requests POST_NOTIFICATIONS; the permission is
        // granted again before the worker runs.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // WorkManager tags each request with its worker class name by default, which the next
        // assertion relies on.
        List<WorkInfo> daily = workManager.getWorkInfosForUniqueWork("NotificationWorker").get();
        assertEquals(1, daily.size());
        assertTrue(daily.get(0).getTags().contains(NotificationWorker.class.getName()));
        movieEntries();
        seriesEntries();
        // defaults: movies 7 days ahead, series 3 days ahead, and every release on its day; sound1.
        assertEquals(new TreeSet<>(List.of("Seven|releases_ringtone1", "Today|releases_ringtone1",
                        "Her Film|releases_ringtone1", "Next Week|releases_ringtone1")),
                run(NotificationWorker.class));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(2, shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "Next Week".equals(n.extras.getString(Notification.EXTRA_TITLE))).count());
        // The channel sound URI ends with the raw resource id of ringtone1.
        assertTrue(manager.getNotificationChannel("releases_ringtone1").getSound().toString().endsWith("/" + R.raw.ringtone1));
    }

    @Test
    public void leadTimesFollowTheNotificationSettings() throws Exception {
        movieEntries();
        seriesEntries();
        // Stores the string resources' own values; default_sound moves every notification to the
        // releases_default channel.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.movie_notifications_key), app.getString(R.string.three_days))
                .putString(app.getString(R.string.tv_series_notifications_key), app.getString(R.string.none))
                .putString(app.getString(R.string.notification_sound_key), app.getString(R.string.default_sound))
                .commit();
        // movies now 3 days ahead; series "None": only the release day itself.
        TreeSet<String> titles = run(NotificationWorker.class);
        assertEquals(new TreeSet<>(List.of("Three|releases_default", "Today|releases_default", "Next Week|releases_default")), titles);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "Next Week".equals(n.extras.getString(Notification.EXTRA_TITLE))).count());
    }

    @Test
    public void withoutNotificationPermissionNothingIsPosted() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        movieEntries();
        // run() still asserts success, so without the permission the worker finishes successfully
        // and posts nothing.
        assertTrue(run(NotificationWorker.class).isEmpty());
    }
}
