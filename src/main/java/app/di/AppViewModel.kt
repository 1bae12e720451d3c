package app.di

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.delivery4.ShopRepository
import app.di4.Event
import app.fragment.factory.DeepLinkHandler
import app.fragment.factory.ScreenRegistry
import app.orders3.OrderRepository
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import navigation.AnalyticsTracker
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import navigation.Navigator

/**
 * The activity's view model (AppModules registers it with five arguments): the start screen and
 * the router the activity's navigator serves, the version check, and the deep links.
 */
class AppViewModel(
    val router: AnalyticsTracker,
    val navigator: Navigator,
    val screenProvider: ScreenRegistry,
    val shopRepository: ShopRepository,
    val deepLinkHandler: DeepLinkHandler
) : ViewModel() {

    val screens get() = screenProvider

    /** Set by the version check when a newer, not yet required, version exists. */
    val updateEvent = MutableLiveData<Event<Unit>>()
    val appUpdate: LiveData<Event<Unit>> get() = updateEvent

    /** URLs the activity opens in the browser. */
    val urlFlow = MutableSharedFlow<Event<String>>(extraBufferCapacity = 1)

    /** A review request and where it came from (the one the milestones' OrderRepository sends to); the activity shows the congrats dialog. */
    val pairFlow: MutableSharedFlow<Event<Pair<ReviewInfo, OrderRepository.Origin>>> = GlobalContext.get().get(named("review_requests"))

    suspend fun versionCheck() = VersionCheckCoroutine(this).run()

    suspend fun openUri(uri: Uri) = OpenUriCoroutine(this, uri).run()
}
