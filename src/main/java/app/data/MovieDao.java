package app.data;

import java.util.List;

/**
 * The DAO of MovieDatabase (tables movies, moviePeople, moviePersonMovies). MovieDao2 is its Room
 * implementation.
 */
public interface MovieDao {
    List<MovieDetail> getAllMovies();

    List<MovieDetail> getMoviesByWatched(Boolean isWatched);

    MovieDetail getMovieByOriginalId(String originalId);

    List<CrewMember> getAllMoviePeople();

    CrewMember getMoviePeopleByOriginalId(String originalId);

    List<PersonCredit> getPersonMovies(String personId);

    void insertMovie(MovieDetail movie);

    void insertMoviePerson(CrewMember moviePerson);

    void insertPersonMovie(PersonCredit personMovie);

    void deleteMovie(String originalId);

    void deleteMoviePeople(String originalId);

    void deletePersonMovies(String personId);

    /** UPDATE movies SET isWatched, isNotificationOn by originalId. */
    void updateMovieWatched(Boolean isWatched, Boolean isNotificationOn, String originalId);

    /** UPDATE movies SET originalTitle, posterPath, releaseDate by originalId. */
    void updateMovieDetails(String originalTitle, String posterPath, String releaseDate, String originalId);

    /** UPDATE moviePeople SET isNotificationOn, isCalendarOn by originalId. */
    void updateMoviePeopleNotification(Boolean isNotificationOn, Boolean isCalendarOn, String originalId);

    /** UPDATE moviePeople SET name, posterPath, job by originalId. */
    void updateMoviePeople(String name, String posterPath, String job, String originalId);

    /** The moviePeople row with this originalId, or null. */
    default CrewMember loadMoviePersonById(String originalId) {
        return getMoviePeopleByOriginalId(originalId);
    }

    /** The moviePeople row with this originalId, or null. */
    default CrewMember getPerson(String originalId) {
        return getMoviePeopleByOriginalId(originalId);
    }
}
