package app.di

import com.garmevia.dralarix.AppActivity

class ActivityResultHandler(
    private val resultHandler: qn.b_2,
    private val activity: AppActivity
) : (qn.a_2) -> Unit {

    override operator fun invoke(activityResult: qn.a_2) {
        // Forwards only when a is 2 and the lookup is non-null; otherwise nothing happens.
        if (activityResult.a == 2 && activityResult.a(qn.c_2.c()) != null) {
            resultHandler.b(activityResult, activity)
        }
    }
}
