package finddomain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.di4.onFailure
import app.di4.onSuccess
import app.fragment.factory.IntercomLauncher
import app.remote.RemoteDataSource
import com.garmevia.dralarix.data.model.SearchRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The find-domain screen: searches domains for the typed name and keeps the selected one (index 0
 * is the popular domain, the first of the list).
 */
class ProfileViewModel(
    val intercomHelper: IntercomLauncher,
    private val domainService: RemoteDataSource,
) : AppViewModel() {
    val domains: LiveData<List<String>> = MutableLiveData()
    val selectedIndex = MutableLiveData<Int?>()

    /** The selected domain, or null while none is selected. */
    val selection: LiveData<String?> = MediatorLiveData<String?>().apply {
        val update = { value = selectedIndex.value?.let { domains.value?.getOrNull(it) } }
        addSource(selectedIndex) { update() }
        addSource(domains) { update() }
    }

    private var searchJob: Job? = null

    /** Searches domains for [query]; a newer query cancels the pending search. */
    fun applySearch(query: String) {
        if (searchJob?.isActive == true) stopLoading()
        searchJob?.cancel()
        selectedIndex.value = null
        if (query.isBlank()) {
            (domains as MutableLiveData).value = emptyList()
            return
        }
        searchJob = viewModelScope.launch {
            startLoading()
            domainService.searchDomains(SearchRequest(query))
                .onSuccess { (domains as MutableLiveData).value = it.domains }
                .onFailure { postError(it.message) }
            stopLoading()
        }
    }

    /** Opens the summary of the selected domain. */
    fun saveDomain() {
        val domain = selection.value ?: return
        productRepository.navigateTo(userRepository.store.domains.domainSummary(domain))
    }

    fun onNavigationClick() {
        productRepository.exit()
    }
}
