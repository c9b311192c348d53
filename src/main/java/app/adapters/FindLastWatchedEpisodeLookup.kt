/*
 * Walks down from the given season towards season 1, loading each season's watched-episode record
 * on the IO dispatcher, and returns the highest episode number from the first season that has any,
 * as a newline plus "(S<season>E<episode>)". If no season down to 1 has one, it returns the
 * localized "none" text in parentheses.
 */
package app.adapters

import app.data.EpisodeCheckBoxes
import com.briririx.allinfun.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.asSuspendBlock

class FindLastWatchedEpisodeLookup(private val repository: TvSeriesListAdapter3, private val seasonText: String, private val showId: String) {

    // Finds the current last watched episode number and returns as string in parentheses (S2E10)
    // Tries to find last watched episode in given season and if not found - search in lower seasons
    suspend fun find(): String {
        var episodesAsString: String
        val resultText = "\n(" + repository.context?.getString(R.string.none) + ")"
        // toInt throws NumberFormatException when seasonText is not an integer.
        var seasonNumber = seasonText.toInt()
        if (seasonNumber < 1) return resultText

        var episodes: EpisodeCheckBoxes? = withContext(Dispatchers.IO, TvSeriesEpisodeLoader(repository, showId, seasonNumber.toString()).asSuspendBlock())
        var lastWatchedEpisode = 0
        do {
            if (episodes != null) {
                // Stripping the "S<n>E" prefixes leaves dash-separated numbers: "S2E3-S2E10"
                // becomes "3-10", which yields S2E10.
                episodesAsString = episodes.episodeCheckBoxes.replace("S${seasonNumber}E","")
                // The stripped text is written back into the loaded record.
                episodes.episodeCheckBoxes = episodesAsString
                if (episodesAsString != "-" && episodesAsString != "") {
                    //Get last episode
                    val episodesArray = episodesAsString.split("-")
                    for (i in episodesArray) {
                        // Empty pieces from leading or doubled dashes are skipped.
                        if (i != "" && i.toInt() >= lastWatchedEpisode) {
                            lastWatchedEpisode = i.toInt()
                        }
                    }
                    return "\n(S${seasonNumber}E$lastWatchedEpisode)"
                }
            }
            seasonNumber--
            if (seasonNumber < 1) return resultText
            episodes = withContext(Dispatchers.IO, TvSeriesEpisodeLoader(repository, showId, seasonNumber.toString()).asSuspendBlock())
        } while (true)
    }
}
