package app.data;

import java.util.List;

/**
 * The DAO of TvSeriesDatabase (tables tvSeries, tvSeriesPeople, tvSeriesEpisodes,
 * tvSeriesPersonTvSeries, tvSeriesEpisodeDetailed, tvSeriesWatched). TvSeriesDao is its Room
 * implementation.
 */
public interface TvSeriesDataAccess {
    void insertTvSeries(TvSeriesDetail tvSeries);

    void insertPeople(CastMember tvSeriesPeople);

    void insertEpisodes(EpisodeCheckBoxes tvSeriesEpisodes);

    void insertPersonTvSeries(MoviePersonInput tvSeriesPersonTvSeries);

    void insertEpisodeDetailed(EpisodeInfo tvSeriesEpisodeDetailed);

    void insertWatched(TvSeriesRef tvSeriesWatched);

    void deleteTvSeries(String originalId);

    void deletePeople(String originalId);

    void deleteEpisodes(String tvSeriesId);

    void deletePersonTvSeries(String personId);

    void deleteEpisodeDetailed(String tvSeriesId);

    void deleteWatched(String tvSeriesId);

    /** UPDATE tvSeries SET isWatched by originalId. */
    void updateWatched(Boolean isWatched, String originalId);

    /** UPDATE tvSeriesEpisodes SET episodeCheckBoxes by tvSeriesId. */
    void updateEpisodeCheckBoxes(String episodeCheckBoxes, String tvSeriesId);

    List<TvSeriesDetail> getAllTvSeries();

    TvSeriesDetail getTvSeriesByOriginalId(String originalId);

    EpisodeCheckBoxes getEpisodesByTvSeriesId(String tvSeriesId);

    List<CastMember> getAllPeople();

    CastMember getPeopleByOriginalId(String originalId);

    List<TvSeriesRef> getWatchedByTvSeriesId(String tvSeriesId);

    List<MoviePersonInput> getPersonTvSeriesByPersonId(String personId);

    List<EpisodeInfo> getEpisodeDetailedByTvSeriesId(String tvSeriesId);

    /** Same as updateEpisodeCheckBoxes(row.episodeCheckBoxes, row.tvSeriesId). */
    default void updateEpisodeCheckBoxes(EpisodeCheckBoxes row) {
        updateEpisodeCheckBoxes(row.episodeCheckBoxes, row.tvSeriesId);
    }

    /** Same as insertEpisodes. */
    default void insertEpisodeCheckBoxes(EpisodeCheckBoxes tvSeriesEpisodes) {
        insertEpisodes(tvSeriesEpisodes);
    }

    /** Same as insertWatched. */
    default void insertTvSeriesWatched(TvSeriesRef tvSeriesWatched) {
        insertWatched(tvSeriesWatched);
    }

    /** Same as deleteWatched. */
    default void deleteTvSeriesWatched(String tvSeriesId) {
        deleteWatched(tvSeriesId);
    }

    /** Same as updateWatched. */
    default void updateTvSeriesWatched(Boolean isWatched, String originalId) {
        updateWatched(isWatched, originalId);
    }

    /** The tvSeriesPeople row with this originalId, or null. */
    default CastMember getPerson(String originalId) {
        return getPeopleByOriginalId(originalId);
    }
}
