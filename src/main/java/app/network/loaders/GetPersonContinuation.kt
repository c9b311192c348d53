package app.network.loaders

import com.briririx.allinfun.viewmodels.MoviePersonNetworkViewModel
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GetPersonContinuation(viewModel: MoviePersonNetworkViewModel,primaryUrl: URL,secondaryUrl: URL){
    // The person load blocks on the network, so it runs on Dispatchers.IO.
    withContext(Dispatchers.IO) {
        LoadPersonCoroutine(viewModel, primaryUrl, secondaryUrl)
    }
}
