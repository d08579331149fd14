package unnamed

import android.util.Log
import androidx.lifecycle.Observer

/**
 * Holds no view, so it can only report the config's loading state to the log.
 */
object AppsLoadingObserver : Observer<Boolean> {
    /**
     * The value may be null and is logged unchanged.
     */
    override fun onChanged(loading: Boolean?) {
        Log.d("AppsLoadingObserver", "config loading: $loading")
    }
}
