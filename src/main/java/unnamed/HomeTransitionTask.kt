package unnamed

import com.velvevio.mainapp.main.MainActivity
import com.velvevio.mainapp.main.MainActivity.Companion.dispatchIntentOf

/**
 * Once home is shown, hands the intent that started the activity (a link or a notification) to
 * the activity, which opens the app's detail screen.
 */
class HomeTransitionTask(val activity: MainActivity) : Runnable {
    override fun run() {
        // Reads the activity's intent when run, not when the task was made.
        activity.dispatchIntentOf(activity.intent)
    }
}
