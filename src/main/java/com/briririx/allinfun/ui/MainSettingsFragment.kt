/*
 * Settings screen that opens the system battery-optimization page and backs up or restores the
 * movie and TV-series databases as one JSON text. Backup and restore each go through the same
 * chain: a confirmation dialog, then a progress dialog, then a coroutine launched on
 * lifecycleScope with Dispatchers.IO (BackupDataCoroutine for backup, RestoreDataCoroutine for
 * restore). createDataForBackup walks both databases into flat arrays under the keys MovieDatabase
 * and TvSeriesDatabase. createDatabaseFromJSON reads the same keys back, and it inserts a row only
 * when a guard lookup returns null. The two database handles are set in onCreatePreferences and
 * both companion functions need them. isBackupMode remembers the last confirmed action, so a
 * granted permission request can start that action again.
 */
package com.briririx.allinfun.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.data.CastMember
import app.data.CrewMember
import app.data.EpisodeCheckBoxes
import app.data.EpisodeInfo
import app.data.MovieDetail
import app.data.MoviePersonInput
import app.data.PersonCredit
import app.data.TvSeriesDetail
import app.data.TvSeriesRef
import com.briririx.allinfun.databases.MovieDatabase
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the state shared by the dialogs, the launched coroutines and the permission callback. The
 * companion functions take the fragment as a parameter and read its private database fields
 * directly, which works because a companion object can reach private members of its class.
 */
class MainSettingsFragment: PreferenceFragmentCompat()
{
    /**
     * Assigned in onCreatePreferences and null before that. On the backup side,
     * createDataForBackup dereferences both handles with !!, so it throws NullPointerException if
     * it runs first. On the restore side, createDatabaseFromJSON uses safe calls, so every lookup
     * and insert quietly does nothing.
     */
    private var movieDatabase: MovieDatabase? = null
    private var tvSeriesDatabase: TvSeriesDatabase? = null

    /**
     * The action the user last confirmed: true for backup, false for restore.
     * onRequestPermissionsResult reads it to start that same action again once storage access is
     * granted, so each Continue handler sets it before starting its work.
     */
    private var isBackupMode: Boolean = true

    /**
     * Inflates the preference XML, obtains both database instances and wires the three click
     * listeners. A preference whose key is missing from the XML is simply left without a listener.
     * Every listener returns true, marking the click as handled.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?)
    {
        setPreferencesFromResource(R.xml.main_setttings_layout, rootKey)

        movieDatabase = MovieDatabase.getInstance(requireContext())

        tvSeriesDatabase = TvSeriesDatabase.getInstance(requireContext())

        val batteryPreference: Preference? = findPreference<Preference>(getString(R.string.battery_preference_key))
        if (batteryPreference != null)
        {
            batteryPreference.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean
                {
                    // ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS exists from API 23 (M) on. Older
                    // devices get a long toast instead of an intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        val intent: Intent = Intent()
                        intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                        startActivity(intent)
                    }
                    else
                    {
                        Toast.makeText(context, context?.getString(R.string.this_error_is_only_for_android_24),
                            Toast.LENGTH_LONG).show()
                    }
                    return true
                }
            }
        }

        val backupPreference: Preference? = findPreference<Preference>(getString(R.string.backup_preference_key))
        if (backupPreference != null)
        {
            backupPreference.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean
                {
                    // This is only a confirmation step. Nothing is read or written until Continue
                    // is pressed.
                    val backupDialog: AlertDialog.Builder = AlertDialog.Builder(context)

                    backupDialog.setTitle(getString(R.string.backup_preference_title))

                    // Inflated with a null parent, so layout parameters on the root of
                    // backup_dialog are ignored. The restore listener uses the same layout and
                    // changes only the title and the warning text.
                    val backupDialogLayout: View = layoutInflater.inflate(R.layout.backup_dialog, null)
                    backupDialog.setView(backupDialogLayout)

                    val warningText = backupDialogLayout.findViewById<TextView>(R.id.backupWarningText)
                    warningText.text = getString(R.string.backup_warning_text)

                    // Continue closes this dialog, records backup mode for the permission callback
                    // and opens the progress dialog that starts the work.
                    backupDialog.setPositiveButton(getString(R.string.continue_title)) { dialog, which ->
                        dialog.cancel()
                        isBackupMode = true;
                        startBackup()
                    }

                    backupDialog.setNegativeButton(getString(R.string.cancel_dialog_button)) { dialog, which ->
                        dialog.cancel()
                    }

                    val backupAlertDialog: AlertDialog = backupDialog.create()
                    // Touches outside the dialog do not close it, so it ends only through its
                    // buttons or the back key.
                    backupAlertDialog.setCanceledOnTouchOutside(false)
                    backupAlertDialog.show()
                    return true
                }
            }
        }

        val restorePreference: Preference? = findPreference<Preference>(getString(R.string.restore_preference_key))
        if (restorePreference != null)
        {
            restorePreference.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean
                {
                    val backupDialog: AlertDialog.Builder = AlertDialog.Builder(context)

                    backupDialog.setTitle(getString(R.string.restore_preference_title))

                    val backupDialogLayout: View = layoutInflater.inflate(R.layout.backup_dialog, null)
                    backupDialog.setView(backupDialogLayout)

                    val warningText = backupDialogLayout.findViewById<TextView>(R.id.backupWarningText)
                    warningText.text = getString(R.string.restore_warning_text)

                    // Restore mode is recorded before startRestore. If the restore then has to ask
                    // for storage access, the callback starts restore again rather than backup.
                    backupDialog.setPositiveButton(getString(R.string.continue_title)) { dialog, which ->
                        dialog.cancel()
                        isBackupMode = false
                        startRestore()
                    }

                    backupDialog.setNegativeButton(getString(R.string.cancel_dialog_button)) { dialog, which ->
                        dialog.cancel()
                    }

                    val backupAlertDialog: AlertDialog = backupDialog.create()
                    backupAlertDialog.setCanceledOnTouchOutside(false)
                    backupAlertDialog.show()
                    return true
                }
            }
        }
    }

    /**
     * The forms BackupDataCoroutine.kt and RestoreDataCoroutine.kt call; each hands over to the
     * companion function or the Backup* helper that does the job.
     */
    internal fun hasStoragePermissions(): Boolean = hasStoragePermissions(this)
    internal fun requestStoragePermissions(): Unit = requestStoragePermissions(this)
    /**
     * buildDatabaseJson and restoreFromJson make every DAO call synchronously on the calling
     * thread. The launches in startBackup and startRestore run them under Dispatchers.IO.
     */
    internal fun buildDatabaseJson(): String = createDataForBackup(this)
    internal fun restoreFromJson(json: String): Unit = createDatabaseFromJSON(this, json)
    internal fun backupSuccess(view: View, dialog: AlertDialog) = BackupSuccessDisplay(BackupDataCoroutine(this, view, dialog)).display()
    internal fun backupFailure(view: View, dialog: AlertDialog) = BackupFailureDisplay(BackupDataCoroutine(this, view, dialog)).display()
    internal fun backupDialogCancel(view: View, dialog: AlertDialog) = BackupDialogCancel(BackupDataCoroutine(this, view, dialog)).cancel()

    /**
     * Launch block of startBackup: runs backupData (BackupDataCoroutine.kt) for this fragment,
     * dialog layout and dialog, which the Backup* helpers read back from it.
     */
    class BackupDataCoroutine(val fragment: MainSettingsFragment, val dialogView: View, val dialog: AlertDialog) : suspend (CoroutineScope) -> Unit {
        // Implementing the suspend function type lets an instance be passed straight to launch as
        // its block. The scope argument is ignored, and the whole job is fragment.backupData with
        // the stored view and dialog.
        override suspend fun invoke(scope: CoroutineScope) = fragment.backupData(dialogView, dialog)
    }

    /**
     * Every function here is JvmStatic and takes the fragment explicitly instead of using an
     * instance receiver.
     */
    companion object {
        /**
         * Serves two roles. In hasStoragePermissions it stands for
         * PackageManager.PERMISSION_GRANTED, which is 0. In onRequestPermissionsResult it is the
         * first index into grantResults.
         */
        private val defaultIndex: Int = 0
        /**
         * Tags the storage permission request, so onRequestPermissionsResult ignores results that
         * carry any other request code.
         */
        private val REQUEST_CODE: Int = 100


        @JvmStatic
        fun hasStoragePermissions(fragment: MainSettingsFragment): Boolean {
            // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). The
            // result is true only when both WRITE and READ are granted, and either one denied
            // gives false.
            val writeStorage = ContextCompat.checkSelfPermission(fragment.requireContext(), WRITE_EXTERNAL_STORAGE)
            val readStorage = ContextCompat.checkSelfPermission(fragment.requireContext(), READ_EXTERNAL_STORAGE)
            return writeStorage == defaultIndex && readStorage == defaultIndex
        }

        /**
         * Produces one JSON text shaped as {"MovieDatabase": {...}, "TvSeriesDatabase": {...}},
         * where each section holds flat arrays. Child rows (credits, episodes, season checkboxes
         * and watched markers) are collected while their parent is iterated, so within each array
         * they appear grouped by parent. If any DAO list is null, or a parent id is null, the !!
         * throws and no text is returned.
         */
        @JvmStatic
        fun createDataForBackup(fragment: MainSettingsFragment): String {
            var mainJsonObject: JSONObject = JSONObject()

            // Write Movie Database
            val movies: JSONArray = JSONArray()
            // The JSON keys form the backup format and are the Room column names (and field
            // names). createDatabaseFromJSON reads the same keys, so renaming a key on one side
            // restores that field as a default. A null property makes put drop the key entirely,
            // and the reader restores a missing text column as null again.
            for (m in fragment.movieDatabase?.movieDao()?.getAllMovies()!!) {
                val obj: JSONObject = JSONObject()
                obj.put("originalId", m?.originalId)
                obj.put("imdbId", m?.imdbId)
                obj.put("originalTitle", m?.originalTitle)
                obj.put("posterPath", m?.posterPath)
                obj.put("rating", m?.rating)
                obj.put("releaseDate", m?.releaseDate)
                obj.put("isWatched", m?.isWatched)
                obj.put("isNotificationOn", m?.isNotificationOn)
                obj.put("genres", m?.genres)
                obj.put("runTime", m?.runTime)
                obj.put("myRating", m?.myRating)

                movies.put(obj)
            }
            val movieObj: JSONObject = JSONObject()
            // Only the movie array is attached here. The two people arrays are filled by the next
            // loop and attached after it.
            movieObj.put("movies", movies)

            val moviePeople: JSONArray = JSONArray()
            val moviePersonMovies: JSONArray = JSONArray()
            // Each person is written first, followed by that person's credits from
            // getPersonMovies. All credits of all people land in the single moviePersonMovies
            // array, and each entry keeps its personId as the link back to its person.
            for (p in fragment.movieDatabase?.movieDao()?.getAllMoviePeople()!!) {
                val obj: JSONObject = JSONObject()
                obj.put("originalId", p?.originalId)
                obj.put("imdbId", p?.imdbId)
                obj.put("name", p?.name)
                obj.put("posterPath", p?.posterPath)
                obj.put("job", p?.job)
                obj.put("isNotificationOn", p?.isNotificationOn)
                obj.put("isCalendarOn", p?.isCalendarOn)
                moviePeople.put(obj)

                // A person with a null originalId stops the whole backup with NullPointerException
                // through the !!.
                for (p2 in fragment.movieDatabase?.movieDao()?.getPersonMovies(p?.originalId!!)!!) {
                    val obj: JSONObject = JSONObject()
                    obj.put("originalId", p2?.originalId)
                    obj.put("personId", p2?.personId)
                    obj.put("personName", p2?.personName)
                    obj.put("personJob", p2?.personJob)
                    obj.put("originalTitle", p2?.originalTitle)
                    obj.put("posterPath", p2?.posterPath)
                    obj.put("releaseDate", p2?.releaseDate)

                    moviePersonMovies.put(obj)
                }
            }
            movieObj.put("moviePeople", moviePeople)
            movieObj.put("moviePersonMovies", moviePersonMovies)

            // Write TV Series Database
            var tvSeries: JSONArray = JSONArray()
            var tvSeriesDetailedEpisodes: JSONArray = JSONArray()
            var tvSeriesEpisodes: JSONArray = JSONArray()
            var tvSeriesIsWatched: JSONArray = JSONArray()
            // For each series, three child sets are gathered under its id: detailed episodes,
            // per-season checkbox rows and watched markers.
            for (tv in fragment.tvSeriesDatabase?.seriesDao()?.getAllTvSeries()!!)
            {
                val objTV: JSONObject = JSONObject()
                objTV.put("originalId", tv?.originalId)
                objTV.put("imdbId", tv?.imdbId)
                objTV.put("originalTitle", tv?.originalTitle)
                objTV.put("posterPath", tv?.posterPath)
                objTV.put("rating", tv?.rating)
                objTV.put("isWatched", tv?.isWatched)
                objTV.put("isEnded", tv?.isEnded)
                objTV.put("releaseDate", tv?.releaseDate)
                objTV.put("genres", tv?.genres)
                objTV.put("numOfSeasons", tv?.numOfSeasons)
                objTV.put("isNotificationOn", tv?.isNotificationOn)
                objTV.put("isCalendarOn", tv?.isCalendarOn)
                objTV.put("episodeRunTime", tv?.episodeRunTime)
                objTV.put("myRating", tv?.myRating)
                // The JSON key is numOfEpisodes although the property is numOfTotalEpisodes.
                // createDatabaseFromJSON reads the value back under numOfEpisodes.
                objTV.put("numOfEpisodes", tv?.numOfTotalEpisodes)
                tvSeries.put(objTV)

                // Detailed episodes are fetched by series id, so every stored episode of this
                // series is exported.
                for (tvEp in fragment.tvSeriesDatabase?.seriesDao()?.getEpisodeDetailedByTvSeriesId(tv?.originalId!!)!!)
                {
                    val objEp: JSONObject = JSONObject()
                    objEp.put("tvSeriesId", tvEp?.tvSeriesId);
                    objEp.put("tvSeriesTitle", tvEp?.tvSeriesTitle);
                    objEp.put("episodeTitle", tvEp?.episodeTitle);
                    objEp.put("posterPath", tvEp?.posterPath);
                    objEp.put("releaseDate", tvEp?.releaseDate);
                    objEp.put("seasonNum", tvEp?.seasonNum);
                    objEp.put("episodeNum", tvEp?.episodeNum);
                    objEp.put("episodeTitleNum", tvEp?.episodeTitleNum);
                    tvSeriesDetailedEpisodes.put(objEp)
                }

                // Seasons are numbered from 1 up to and including numOfSeasons
                for (i in 1 until (tv?.numOfSeasons?.toInt()!! + 1))
                {
                    // Example: for series id 1399 with numOfSeasons 3, the lookups use 1399-1,
                    // 1399-2 and 1399-3. A season without a stored checkbox row returns null and
                    // is left out. A numOfSeasons of 0 queries nothing.
                    var idAndSeasonNumber: String = "${tv?.originalId!!}-$i";
                    val tvSeriesEpisode: EpisodeCheckBoxes? = fragment.tvSeriesDatabase?.seriesDao()?.getEpisodesByTvSeriesId(idAndSeasonNumber)
                    if (tvSeriesEpisode != null)
                    {
                        val objEpCb: JSONObject = JSONObject()
                        objEpCb.put("tvSeriesId", tvSeriesEpisode.tvSeriesId)
                        objEpCb.put("episodeCheckBoxes", tvSeriesEpisode.episodeCheckBoxes)
                        tvSeriesEpisodes.put(objEpCb)
                    }
                }

                // Only the series id of each watched row is exported, and the restore rebuilds
                // each one as TvSeriesRef(tvSeriesId).
                for (watched in fragment.tvSeriesDatabase?.seriesDao()?.getWatchedByTvSeriesId(tv?.originalId!!)!!)
                {
                    val objW: JSONObject = JSONObject()
                    objW.put("tvSeriesId", watched?.tvSeriesId)
                    tvSeriesIsWatched.put(objW)
                }
            }

            val tvSeriesObj: JSONObject = JSONObject()
            tvSeriesObj.put("tvSeries", tvSeries)
            tvSeriesObj.put("tvSeriesDetailedEpisodes", tvSeriesDetailedEpisodes)
            tvSeriesObj.put("tvSeriesEpisodes", tvSeriesEpisodes)
            tvSeriesObj.put("tvSeriesIsWatched", tvSeriesIsWatched)

            var tvSeriesPeople: JSONArray = JSONArray()
            var tvSeriesPersonTvSeries: JSONArray = JSONArray()
            // Mirrors the movie people loop: each TV person is written first, followed by that
            // person's series credits, which are fetched by the person's id.
            for (person in fragment.tvSeriesDatabase?.seriesDao()?.getAllPeople()!!)
            {
                val objP: JSONObject = JSONObject()
                objP.put("originalId", person?.originalId)
                objP.put("imdbId", person?.imdbId)
                objP.put("name", person?.name)
                objP.put("posterPath", person?.posterPath)
                objP.put("job", person?.job)
                objP.put("isNotificationOn", person?.isNotificationOn)
                objP.put("isCalendarOn", person?.isCalendarOn)
                tvSeriesPeople.put(objP)

                for (personTvSeries in fragment.tvSeriesDatabase?.seriesDao()?.getPersonTvSeriesByPersonId(person?.originalId!!)!!)
                {
                    val objPTV: JSONObject = JSONObject()
                    objPTV.put("originalId", personTvSeries?.originalId)
                    objPTV.put("personId", personTvSeries?.personId)
                    objPTV.put("personName", personTvSeries?.personName)
                    objPTV.put("personJob", personTvSeries?.personJob)
                    objPTV.put("originalTitle", personTvSeries?.originalTitle)
                    objPTV.put("posterPath", personTvSeries?.posterPath)
                    objPTV.put("releaseDate", personTvSeries?.releaseDate)
                    tvSeriesPersonTvSeries.put(objPTV)
                }
            }
            tvSeriesObj.put("tvSeriesPeople", tvSeriesPeople)
            tvSeriesObj.put("tvSeriesPersonTvSeries", tvSeriesPersonTvSeries)

            // These two top-level keys are the ones createDatabaseFromJSON looks up. Without them
            // the restore fails before inserting anything.
            mainJsonObject.put("MovieDatabase", movieObj)
            mainJsonObject.put("TvSeriesDatabase", tvSeriesObj)

            // toString without an indent argument gives compact single-line JSON.
            return mainJsonObject.toString()
        }

        @JvmStatic
        fun requestStoragePermissions(fragment: MainSettingsFragment)
        {
            // Requesting WRITE and then READ fixes their positions as grantResults[0] and
            // grantResults[1] in onRequestPermissionsResult.
            val permissions: Array<String> = arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
            // Fragment.requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult, tagged with REQUEST_CODE.
            fragment.requestPermissions(permissions, REQUEST_CODE)
        }

        /**
         * Parses the backup text and inserts each entry through its DAO, skipping the entry whose
         * guard lookup returns non-null. Existing rows are never updated. A second restore of the
         * same text inserts nothing, because by then every guard finds its movie, series or
         * person. No transaction is opened here, so a failure partway leaves the rows inserted so
         * far in place.
         */
        @JvmStatic
        fun createDatabaseFromJSON(fragment: MainSettingsFragment, json: String)
        {
            // JSONObject(json) throws JSONException on text that is not a JSON object. Both
            // sections are then assigned to non-null types, so a missing MovieDatabase or
            // TvSeriesDatabase key throws before any insert happens.
            val restoredData: JSONObject = JSONObject(json)
            val movieData: JSONObject = restoredData.optJSONObject("MovieDatabase")
            val tvSeriesData: JSONObject = restoredData.optJSONObject("TvSeriesDatabase")

            // An absent array comes back as null from optJSONArray. A null or empty array skips
            // its whole block below.
            val movies: JSONArray? = movieData.optJSONArray("movies")
            val moviePeople: JSONArray? = movieData.optJSONArray("moviePeople")
            val moviePersonMovies: JSONArray? = movieData.optJSONArray("moviePersonMovies")
            val tvSeries: JSONArray? = tvSeriesData.optJSONArray("tvSeries")
            val tvSeriesDetailedEpisodes: JSONArray? = tvSeriesData.optJSONArray("tvSeriesDetailedEpisodes")
            val tvSeriesEpisodes: JSONArray? = tvSeriesData.optJSONArray("tvSeriesEpisodes")
            val tvSeriesIsWatched: JSONArray? = tvSeriesData.optJSONArray("tvSeriesIsWatched")
            val tvSeriesPeople: JSONArray? = tvSeriesData.optJSONArray("tvSeriesPeople")
            val tvSeriesPersonTvSeries: JSONArray? = tvSeriesData.optJSONArray("tvSeriesPersonTvSeries")

            // A field missing from an entry (the writer drops null values) restores as null for
            // text columns ("" for the ids and for tvSeriesPersonTvSeries, whose columns are never
            // null), false for booleans and 0 for ints.
            if (movies != null && movies.length() != 0)
            {
                for (i in 0 until movies.length())
                {
                    // optJSONObject returns null for an element that is not an object, and the
                    // non-null declared type then throws. This ends the restore partway.
                    val objM: JSONObject = movies.optJSONObject(i)
                    val originalId: String = objM.optString("originalId")
                    val imdbId: String? = objM.optString("imdbId", null)
                    val originalTitle: String? = objM.optString("originalTitle", null)
                    val posterPath: String? = objM.optString("posterPath", null)
                    val rating: String? = objM.optString("rating", null)
                    val releaseDate: String? = objM.optString("releaseDate", null)
                    val isWatched: Boolean = objM.optBoolean("isWatched")
                    val isNotificationOn: Boolean = objM.optBoolean("isNotificationOn")
                    val genres: String? = objM.optString("genres", null)
                    val runTime: String? = objM.optString("runTime", null)
                    val myRating: Int = objM.optInt("myRating")

                    val movieData: MovieDetail = MovieDetail(originalId, imdbId, originalTitle,
                        posterPath, rating, releaseDate, isWatched, isNotificationOn, genres, runTime,
                        myRating)
                    // The insert runs only when getMovieByOriginalId returns null. A movie already
                    // stored therefore keeps its current values instead of taking the backup's.
                    fragment.movieDatabase?.movieDao()?.getMovieByOriginalId(originalId)
                        ?: fragment.movieDatabase?.movieDao()?.insertMovie(movieData)
                }
            }

            // This block must run before the moviePeople block. The guard below checks whether the
            // credit's person exists, so once the people loop had inserted a person, every credit
            // of that person would be skipped.
            if (moviePersonMovies != null && moviePersonMovies.length() != 0)
            {
                for (j in 0 until moviePersonMovies.length())
                {
                    val objPM: JSONObject = moviePersonMovies.optJSONObject(j)

                    val originalId: String = objPM.optString("originalId")
                    val personId: String = objPM.optString("personId")
                    val personName: String? = objPM.optString("personName", null)
                    val personJob: String? = objPM.optString("personJob", null)
                    val originalTitle: String? = objPM.optString("originalTitle", null)
                    val posterPath: String? = objPM.optString("posterPath", null)
                    val releaseDate: String? = objPM.optString("releaseDate", null)

                    val personMoviesData: PersonCredit = PersonCredit(originalId, personId, personName,
                        personJob, originalTitle, posterPath, releaseDate)
                    // The guard is keyed on personId, not on the credit's own originalId. A person
                    // already stored before the restore gets none of their backed-up credits. A
                    // person new to the database gets all of them, because the person row is
                    // inserted only afterwards.
                    fragment.movieDatabase?.movieDao()?.getMoviePeopleByOriginalId(personId)
                        ?: fragment.movieDatabase?.movieDao()?.insertPersonMovie(personMoviesData)
                }
            }

            if (moviePeople != null && moviePeople.length() != 0)
            {
                for (k in 0 until moviePeople.length())
                {
                    val objPeople: JSONObject = moviePeople.optJSONObject(k)

                    val originalId: String = objPeople.optString("originalId")
                    val imdbId: String? = objPeople.optString("imdbId", null)
                    val name: String? = objPeople.optString("name", null)
                    val posterPath: String? = objPeople.optString("posterPath", null)
                    val job: String? = objPeople.optString("job", null)
                    val isNotificationOn: Boolean = objPeople.optBoolean("isNotificationOn")
                    val isCalendarOn: Boolean = objPeople.optBoolean("isCalendarOn")

                    val crewMemberData: CrewMember = CrewMember(originalId, imdbId, name,
                        posterPath, job, isNotificationOn, isCalendarOn)
                    // People are inserted after their credits, with the same insert-if-absent
                    // guard on their own id.
                    fragment.movieDatabase?.movieDao()?.getMoviePeopleByOriginalId(originalId)
                        ?: fragment.movieDatabase?.movieDao()?.insertMoviePerson(crewMemberData)
                }
            }

            // The three series child blocks all run before the tvSeries block. Each guard checks
            // whether the series exists, so episodes, checkbox rows and watched markers are
            // inserted for series new to the database and skipped for series already present.
            if (tvSeriesDetailedEpisodes != null && tvSeriesDetailedEpisodes.length() != 0)
            {
                for (k in 0 until tvSeriesDetailedEpisodes.length())
                {
                    val objDEp: JSONObject = tvSeriesDetailedEpisodes.optJSONObject(k)

                    val tvSeriesId: String = objDEp.optString("tvSeriesId");
                    val tvSeriesTitle: String? = objDEp.optString("tvSeriesTitle", null);
                    val episodeTitle: String? = objDEp.optString("episodeTitle", null);
                    val posterPath: String? = objDEp.optString("posterPath", null);
                    val releaseDate: String? = objDEp.optString("releaseDate", null);
                    val seasonNum: String? = objDEp.optString("seasonNum", null);
                    val episodeNum: String? = objDEp.optString("episodeNum", null);
                    val episodeTitleNum: String? = objDEp.optString("episodeTitleNum", null);

                    val episodeDetailedData: EpisodeInfo = EpisodeInfo(tvSeriesId, tvSeriesTitle,
                        episodeTitle, posterPath, releaseDate, seasonNum, episodeNum, episodeTitleNum)
                    fragment.tvSeriesDatabase?.seriesDao()?.getTvSeriesByOriginalId(tvSeriesId)
                        ?: fragment.tvSeriesDatabase?.seriesDao()?.insertEpisodeDetailed(episodeDetailedData)
                }
            }

            if (tvSeriesEpisodes != null && tvSeriesEpisodes.length() != 0)
            {
                for (m in 0 until tvSeriesEpisodes.length())
                {
                    val objEp: JSONObject = tvSeriesEpisodes.optJSONObject(m)
                    val tvSeriesId: String = objEp.optString("tvSeriesId");
                    val episodeCheckBoxes: String? = objEp.optString("episodeCheckBoxes", null);

                    val episodeCheckBoxData: EpisodeCheckBoxes = EpisodeCheckBoxes(tvSeriesId,
                        episodeCheckBoxes)

                    // Stored ids have the form "<tvSeriesId>-<seasonNumber>"
                    val tvSeriesInfo: List<String> = tvSeriesId.split("-");
                    // Example: "1399-2" splits into ["1399", "2"], and the guard looks up series
                    // 1399. An id without a dash is used whole.
                    val checkTvSeriesId: String = tvSeriesInfo.get(0);

                    fragment.tvSeriesDatabase?.seriesDao()?.getTvSeriesByOriginalId(checkTvSeriesId)
                        ?: fragment.tvSeriesDatabase?.seriesDao()?.insertEpisodes(episodeCheckBoxData)
                }
            }

            if (tvSeriesIsWatched != null && tvSeriesIsWatched.length() != 0)
            {
                for (n in 0 until tvSeriesIsWatched.length())
                {
                    val objW: JSONObject = tvSeriesIsWatched.optJSONObject(n)
                    val tvSeriesId: String = objW.optString("tvSeriesId");

                    val watchedData: TvSeriesRef = TvSeriesRef(tvSeriesId);
                    fragment.tvSeriesDatabase?.seriesDao()?.getTvSeriesByOriginalId(tvSeriesId)
                        ?: fragment.tvSeriesDatabase?.seriesDao()?.insertWatched(watchedData)
                }
            }

            // Runs after its three child blocks; the reason is given on the detailed-episode
            // block.
            if (tvSeries != null && tvSeries.length() != 0)
            {
                for (p in 0 until tvSeries.length())
                {
                    val objTv: JSONObject = tvSeries.optJSONObject(p)

                    val originalId: String = objTv.optString("originalId")
                    val imdbId: String? = objTv.optString("imdbId", null)
                    val originalTitle: String? = objTv.optString("originalTitle", null)
                    val posterPath: String? = objTv.optString("posterPath", null)
                    val rating: String? = objTv.optString("rating", null)
                    val isWatched: Boolean = objTv.optBoolean("isWatched")
                    val isEnded: String? = objTv.optString("isEnded", null)
                    val releaseDate: String? = objTv.optString("releaseDate", null)
                    val genres: String? = objTv.optString("genres", null)
                    // optString also accepts a numeric JSON value and returns its text, so a count
                    // written as 3 comes back as "3".
                    val numOfSeasons: String? = objTv.optString("numOfSeasons", null)
                    val isNotificationOn: Boolean = objTv.optBoolean("isNotificationOn")
                    val isCalendarOn: Boolean = objTv.optBoolean("isCalendarOn")
                    val episodeRunTime: String? = objTv.optString("episodeRunTime", null)
                    val myRating: Int = objTv.optInt("myRating")
                    val numOfEpisodes: String? = objTv.optString("numOfEpisodes", null)

                    val tvSeriesData: TvSeriesDetail = TvSeriesDetail(originalId, imdbId, originalTitle,
                        posterPath, rating, isWatched, isEnded, releaseDate, genres, numOfSeasons,
                        isNotificationOn, isCalendarOn, episodeRunTime, myRating, numOfEpisodes)

                    fragment.tvSeriesDatabase?.seriesDao()?.getTvSeriesByOriginalId(originalId)
                        ?: fragment.tvSeriesDatabase?.seriesDao()?.insertTvSeries(tvSeriesData)
                }
            }

            // Same order rule as the movie credits: these person credits are inserted before
            // tvSeriesPeople, because the guard tests the person id.
            if (tvSeriesPersonTvSeries != null && tvSeriesPersonTvSeries.length() != 0)
            {
                for (q in 0 until tvSeriesPersonTvSeries.length())
                {
                    val objPTV: JSONObject = tvSeriesPersonTvSeries.optJSONObject(q)

                    var originalId: String = objPTV.optString("originalId");
                    var personId: String = objPTV.optString("personId");
                    var personName: String = objPTV.optString("personName")
                    var personJob: String = objPTV.optString("personJob")
                    var originalTitle: String = objPTV.optString("originalTitle")
                    var posterPath: String = objPTV.optString("posterPath")
                    var releaseDate: String = objPTV.optString("releaseDate")

                    val personTvSeriesData: MoviePersonInput = MoviePersonInput(originalId, personId,
                        personName, personJob, originalTitle, posterPath, releaseDate);

                    // MoviePersonInput is the row type that insertPersonTvSeries takes for these
                    // TV credits.
                    fragment.tvSeriesDatabase?.seriesDao()?.getPeopleByOriginalId(personId)
                        ?: fragment.tvSeriesDatabase?.seriesDao()?.insertPersonTvSeries(personTvSeriesData)
                }
            }

            if (tvSeriesPeople != null && tvSeriesPeople.length() != 0)
            {
                for (r in 0 until tvSeriesPeople.length())
                {
                    val objP: JSONObject = tvSeriesPeople.optJSONObject(r)

                    var originalId: String = objP.optString("originalId")
                    var imdbId: String? = objP.optString("imdbId", null)
                    var name: String? = objP.optString("name", null)
                    var posterPath: String? = objP.optString("posterPath", null)
                    var job: String? = objP.optString("job", null)
                    var isNotificationOn: Boolean = objP.optBoolean("isNotificationOn")
                    var isCalendarOn: Boolean = objP.optBoolean("isCalendarOn")

                    val personTvSeriesData: CastMember = CastMember(originalId, imdbId, name,
                        posterPath, job, isNotificationOn, isCalendarOn)

                    fragment.tvSeriesDatabase?.seriesDao()?.getPeopleByOriginalId(originalId)
                        ?: fragment.tvSeriesDatabase?.seriesDao()?.insertPeople(personTvSeriesData)
                }
            }
        }
    }

    /**
     * Shows a progress dialog, then starts the backup on lifecycleScope. The fragment, the dialog
     * layout and the dialog all travel inside BackupDataCoroutine, so the later steps can reach
     * this same dialog.
     */
    private fun startBackup()
    {
        val backupDialogProcess: AlertDialog.Builder = AlertDialog.Builder(context)
        backupDialogProcess.setTitle(getString(R.string.backing_up))
        val backupDialogLayout: View = layoutInflater.inflate(R.layout.backup_process_dialog, null)
        backupDialogProcess.setView(backupDialogLayout)
        val backupResultText: TextView = backupDialogLayout.findViewById(R.id.backupResultText)
        // The result text starts hidden and the progress bar visible. Backup and restore share the
        // backup_process_dialog layout and its view ids.
        backupResultText.visibility = View.GONE
        val progressBar: ProgressBar = backupDialogLayout.findViewById(R.id.backupProgressBar)
        progressBar.visibility = View.VISIBLE
        val backupAlertDialogProcess: AlertDialog = backupDialogProcess.create()
        backupAlertDialogProcess.setCanceledOnTouchOutside(false)
        backupAlertDialogProcess.show()

        // lifecycleScope cancels the job once the fragment's lifecycle is destroyed.
        // Dispatchers.IO keeps the database reads off the main thread.
        lifecycleScope.launch(Dispatchers.IO, block = BackupDataCoroutine(this,
            backupDialogLayout, backupAlertDialogProcess))
    }

    /**
     * Same sequence as startBackup with the restoring title, except that it launches
     * RestoreDataCoroutine.
     */
    private fun startRestore()
    {
        val restoreDialogProcess: AlertDialog.Builder = AlertDialog.Builder(context)
        restoreDialogProcess.setTitle(getString(R.string.restoring))
        val restoreDialogLayout: View = layoutInflater.inflate(R.layout.backup_process_dialog, null)
        restoreDialogProcess.setView(restoreDialogLayout)
        val restoreResultText: TextView = restoreDialogLayout.findViewById(R.id.backupResultText)
        restoreResultText.visibility = View.GONE
        val progressBar: ProgressBar = restoreDialogLayout.findViewById(R.id.backupProgressBar)
        progressBar.visibility = View.VISIBLE
        val restoreAlertDialogProcess: AlertDialog = restoreDialogProcess.create()
        restoreAlertDialogProcess.setCanceledOnTouchOutside(false)
        restoreAlertDialogProcess.show()

        lifecycleScope.launch(Dispatchers.IO, block = RestoreDataCoroutine(this,
            restoreDialogLayout, restoreAlertDialogProcess))
    }

    /**
     * Acts only on REQUEST_CODE. Both entries must be granted: index 0 for WRITE_EXTERNAL_STORAGE
     * and index 1 for READ_EXTERNAL_STORAGE, in the order requested. The action named by
     * isBackupMode then starts again from its progress dialog, without showing the confirmation
     * again. An empty grantResults or any denial shows the permission warning toast instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if(requestCode == REQUEST_CODE)
        {
            if (grantResults.isNotEmpty() && grantResults[defaultIndex] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED)
            {
                if (isBackupMode)
                {
                    startBackup()
                }
                else
                {
                    startRestore()
                }
            }
            else
            {
                Toast.makeText(context, getString(R.string.permission_warning), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
