/*
 * Handles a new app list on the home screen: it stops the pull-to-refresh spinner, has the host
 * activity check each app's installed version, then hands the list to the AppsAdapter.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvevio.base.api.model.AppData
import com.velvevio.base.ui.BaseActivity
import com.velvevio.mainapp.main.home.HomeFragment

/**
 * Shows the fetched apps, each with the action that fits what is installed.
 */
class CenterAppsObserver(val fragment: HomeFragment) : Observer<List<AppData>?> {
    override fun onChanged(apps: List<AppData>?) {
        val view = fragment.requireView()
        view.findViewById<SwipeRefreshLayout>(ViewIds.refresh_layout).isRefreshing = false
        // A null list skips the version checks, and the adapter below is given an empty list.
        apps?.forEach { (fragment.activity as? BaseActivity)?.checkAppVersion(it) }
        (view.findViewById<RecyclerView>(ViewIds.rcv_apps).adapter as? AppsAdapter)?.apps = apps.orEmpty()
    }
}
