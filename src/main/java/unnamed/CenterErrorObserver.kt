/*
 * Ends the home screen's refresh spinner on every error update, and shows a non-null error through
 * the host BaseActivity's error display.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvevio.base.api.model.Error
import com.velvevio.base.ui.BaseActivity
import com.velvevio.mainapp.main.home.HomeFragment

class CenterErrorObserver(val fragment: HomeFragment) : Observer<Error?> {
    override fun onChanged(error: Error?) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.refresh_layout).isRefreshing = false
        // A host that is not a BaseActivity shows nothing.
        error?.let { (fragment.activity as? BaseActivity)?.showError(it) }
    }
}
