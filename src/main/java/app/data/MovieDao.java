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

    /** The moviePeople row with this originalId, or null. */
    default CrewMember loadMoviePersonById(String originalId) {
        return getMoviePeopleByOriginalId(originalId);
    }

    /** The moviePeople row with this originalId, or null. */
    default CrewMember getPerson(String originalId) {
        return getMoviePeopleByOriginalId(originalId);
    }
}
