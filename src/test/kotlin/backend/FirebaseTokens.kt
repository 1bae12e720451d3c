package backend

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.events.Subscriber
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException
import java.util.concurrent.Executor

/**
 * Firebase's token provider as this host has it (Firebase needs Play services and the project's
 * Firebase settings to fetch a token, which a Robolectric run lacks): FirebaseMessaging gives the
 * token that a test sets, as Firebase gives the one it hands the service in onNewToken; none set,
 * the fetch fails as it does here. A test takes it with @Config(shadows = [FirebaseTokens::class]).
 */
@Implements(FirebaseMessaging::class)
class FirebaseTokens {
    /** FirebaseMessaging's own start (it reads the project's Firebase settings), which this host can't make. */
    @Implementation
    fun __constructor__(app: FirebaseApp?, iid: FirebaseInstanceIdInternal?, transport: Provider<*>?, subscriber: Subscriber?,
                        @ClassName("com.google.firebase.messaging.Metadata") metadata: Any?, @ClassName("com.google.firebase.messaging.GmsRpc") rpc: Any?,
                        installations: FirebaseInstallationsApi?, task: Executor?, init: Executor?, io: Executor?) = Unit

    @Implementation
    fun getToken(): Task<String> = token?.let { Tasks.forResult(it) } ?: Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        var token: String? = null

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging =
            FirebaseMessaging::class.java.declaredConstructors.first { it.parameterCount == 10 }.run { isAccessible = true; newInstance(*arrayOfNulls(10)) } as FirebaseMessaging
    }
}
