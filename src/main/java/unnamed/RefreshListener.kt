/*
 * Pull-to-refresh on the home list asks the HomeFragment to fetch the apps again.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvevio.mainapp.main.home.HomeFragment

class RefreshListener(val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.fetchApps()
    }
}
