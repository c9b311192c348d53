package app.network.loaders

import com.briririx.allinfun.viewmodels.MoviePersonSearchNetworkViewModel
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GetMoviePeopleContinuation(viewModel: MoviePersonSearchNetworkViewModel,url: URL){
    withContext(Dispatchers.IO) {
        // Shifts the blocking people search onto the IO dispatcher.
        MoviePersonSearchLoader(viewModel, url)
    }
}
