/*
 * Shows each non-null error posted to a LiveData through the activity's error display.
 */
package unnamed

import androidx.lifecycle.Observer
import com.velvevio.base.api.model.Error
import com.velvevio.base.ui.BaseActivity

class ErrorUiObserver(val activity: BaseActivity) : Observer<Error> {
    override fun onChanged(error: Error?) {
        error?.let { activity.showError(it) }
    }
}
