/*
 * Checks every saved movie, series and followed person against today's date and posts a
 * notification for each release that falls on the configured lead day or on the day itself. doWork
 * reads the three settings first, and setUpSound fills channelId and soundUri, which every later
 * notifyIfDue call uses. It then walks four sources in turn: saved movies, credits of followed
 * movie people, episodes of saved series, and credits of followed series people. Each candidate
 * gets a string key whose hash serves as both the notification id and the PendingIntent request
 * code.
 */
package com.briririx.allinfun.works;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.data.CastMember;
import app.data.CrewMember;
import app.data.EpisodeInfo;
import app.data.MovieDao;
import app.data.MovieDetail;
import app.data.MoviePersonInput;
import app.data.PersonCredit;
import app.data.TvSeriesDataAccess;
import app.data.TvSeriesDetail;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MovieDetailActivity;
import com.briririx.allinfun.ui.TvSeriesDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Daily job scheduled by MainActivity (unique name "NotificationWorker"). For the saved movies,
 * series and people whose notification flag is on, it posts one notification for each release
 * that is exactly the chosen lead time away (settings: movie_notifications_key, default seven_days;
 * tv_series_notifications_key, default three_days; "none" gives no advance notice) and one on the
 * release day itself. Movies and movie-people credits use the movie lead time; series episodes
 * and series-people credits use the series one. The sound is notification_sound_key (default
 * sound1): default_sound, sound1 = R.raw.ringtone1, anything else R.raw.ringtone2.
 */
public final class NotificationWorker extends Worker {
    /**
     * The pattern has no time part, so a parsed date is local midnight; parse(String) reads a
     * leading date and ignores any text after it.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Both fields stay unset until setUpSound runs, so it must come before any notifyIfDue call,
     * as it does in doWork.
     */
    private String channelId;
    private Uri soundUri;

    public NotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // From API 33 posting needs the runtime permission; without it there is nothing to do.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(context,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Success rather than failure, so a missing permission is not reported to WorkManager
            // as a failed run.
            return Result.success();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int movieLeadDays = leadDays(preferences.getString(context.getString(R.string.movie_notifications_key), context.getString(R.string.seven_days)));
        int seriesLeadDays = leadDays(preferences.getString(context.getString(R.string.tv_series_notifications_key), context.getString(R.string.three_days)));
        setUpSound(preferences.getString(context.getString(R.string.notification_sound_key), context.getString(R.string.sound1)));

        MovieDao movieDao = MovieDatabase.getInstance(context).movieDao();
        for (MovieDetail movie : movieDao.getAllMovies()) {
            if (movie.isNotificationOn) {
                // Movies and movie-person credits share the "m" prefix, so a saved movie that is
                // also a followed person's credit gets the same id, and the second notify replaces
                // the first.
                notifyIfDue("m" + movie.originalId, movie.originalTitle, null, movie.releaseDate, movieLeadDays,
                        movieIntent(movie.originalId, movie.originalTitle));
            }
        }
        for (CrewMember person : movieDao.getAllMoviePeople()) {
            if (person.isNotificationOn) {
                for (PersonCredit credit : movieDao.getPersonMovies(person.originalId)) {
                    // The detail line names the person and job, e.g. "Name (Director)".
                    notifyIfDue("m" + credit.originalId, credit.originalTitle, credit.personName + " (" + credit.personJob + ")",
                            credit.releaseDate, movieLeadDays, movieIntent(credit.originalId, credit.originalTitle));
                }
            }
        }

        TvSeriesDataAccess seriesDao = TvSeriesDatabase.getInstance(context).seriesDao();
        for (TvSeriesDetail series : seriesDao.getAllTvSeries()) {
            if (series.isNotificationOn) {
                for (EpisodeInfo episode : seriesDao.getEpisodeDetailedByTvSeriesId(series.originalId)) {
                    // The title is the series and the detail is the episode title; the key
                    // combines series id and episode title under the "e" prefix.
                    notifyIfDue("e" + episode.tvSeriesId + "-" + episode.episodeTitle, series.originalTitle, episode.episodeTitle,
                            episode.releaseDate, seriesLeadDays, seriesIntent(series.originalId, series.originalTitle));
                }
            }
        }
        for (CastMember person : seriesDao.getAllPeople()) {
            if (person.isNotificationOn) {
                for (MoviePersonInput credit : seriesDao.getPersonTvSeriesByPersonId(person.originalId)) {
                    // The "t" prefix keeps series-person credits apart from movie keys even when
                    // the numeric ids match.
                    notifyIfDue("t" + credit.originalId, credit.originalTitle, credit.personName + " (" + credit.personJob + ")",
                            credit.releaseDate, seriesLeadDays, seriesIntent(credit.originalId, credit.originalTitle));
                }
            }
        }
        return Result.success();
    }

    /** The stored value is the entry text itself: seven_days, three_days, or none (0). */
    private int leadDays(String value) {
        Context context = getApplicationContext();
        // Any value other than the two entry texts, including none or a null preference, falls
        // through to 0.
        if (context.getString(R.string.seven_days).equals(value)) {
            return 7;
        }
        // With 0, notifyIfDue's two tests coincide, so only the release-day notice is posted.
        return context.getString(R.string.three_days).equals(value) ? 3 : 0;
    }

    /** A channel per sound, since a channel's sound is fixed once it is created (API 26+). */
    private void setUpSound(String sound) {
        Context context = getApplicationContext();
        String soundName;
        if (context.getString(R.string.default_sound).equals(sound)) {
            // The default choice uses the system notification sound rather than a bundled file.
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            soundName = "default";
        } else {
            // Any value other than sound1 selects ringtone2.
            soundName = context.getString(R.string.sound1).equals(sound) ? "ringtone1" : "ringtone2";
            int soundRes = "ringtone1".equals(soundName) ? R.raw.ringtone1 : R.raw.ringtone2;
            soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundRes);
        }
        // E.g. choosing sound1 gives "releases_ringtone1", so changing the sound lands on a
        // different channel instead of reusing one whose sound can no longer change.
        channelId = "releases_" + soundName;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not change its sound, so repeating
            // this each run keeps the first setting for that id.
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.notification_settings_title) + " (" + sound + ")", NotificationManager.IMPORTANCE_DEFAULT);
            // From API 26 the channel's sound is used; the builder's setSound below applies only
            // on older versions.
            channel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /** Posts when the date is leadDays ahead or today. The key keeps one notification per release. */
    private void notifyIfDue(String key, String title, String detail, String releaseDate, int leadDays, Intent intent) {
        int daysLeft = daysUntil(releaseDate);
        // E.g. with a lead of 7: daysLeft 7 or 0 posts, daysLeft 3 returns, and -1 for a past or
        // unreadable date never posts.
        if (daysLeft != leadDays && daysLeft != 0) {
            return;
        }
        Context context = getApplicationContext();
        // E.g. daysLeft 3 gives "3 " followed by the days_left text.
        String when = daysLeft == 0 ? context.getString(R.string.today)
                : daysLeft == 1 ? context.getString(R.string.tomorrow)
                : daysLeft + " " + context.getString(R.string.days_left);
        // E.g. releaseDate + " (" + today text + ") - Name (Director)", with the dash part dropped
        // when detail is null.
        String text = releaseDate + " (" + when + ")" + (detail == null ? "" : " - " + detail);
        // The key hash as request code gives each release its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes extras for a repeated key, and FLAG_IMMUTABLE is required
        // from API 31.
        PendingIntent contentIntent = PendingIntent.getActivity(context, key.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_on_icon_foreground)
                .setContentTitle(title)
                .setContentText(text)
                .setSound(soundUri)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Reusing the key hash means a repeat run on the same day replaces the earlier
        // notification instead of adding a second.
        NotificationManagerCompat.from(context).notify(key.hashCode(), builder.build());
    }

    /** Whole days from today to a yyyy-MM-dd date; -1 for a past, empty or unreadable date. */
    private int daysUntil(String releaseDate) {
        Date date;
        try {
            // The null check skips parsing; an unreadable string throws ParseException and is
            // handled the same way.
            date = releaseDate == null ? null : dateFormat.parse(releaseDate);
        } catch (ParseException e) {
            date = null;
        }
        if (date == null) {
            return -1;
        }
        // Clearing the time fields puts today at local midnight, matching the midnight of the
        // parsed date.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Rounding absorbs a daylight-saving hour between the two midnights.
        long days = Math.round((date.getTime() - today.getTimeInMillis()) / 86400000.0);
        // Past dates collapse to -1, which no lead value or the release-day check matches.
        return days < 0 ? -1 : (int) days;
    }

    /**
     * Opens the movie screen with the id and title as extras under its resource-string keys.
     */
    private Intent movieIntent(String movieId, String title) {
        Context context = getApplicationContext();
        return new Intent(context, MovieDetailActivity.class)
                .putExtra(context.getString(R.string.movie_detail_intent_key), movieId)
                .putExtra(context.getString(R.string.movie_detail_intent_key_name), title);
    }

    /**
     * Same as movieIntent, but for the series screen and its keys.
     */
    private Intent seriesIntent(String seriesId, String title) {
        Context context = getApplicationContext();
        return new Intent(context, TvSeriesDetailActivity.class)
                .putExtra(context.getString(R.string.tv_series_detail_intent_key), seriesId)
                .putExtra(context.getString(R.string.tv_series_detail_intent_key_name), title);
    }
}
