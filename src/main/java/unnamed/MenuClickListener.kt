/*
 * Header menu button handler; it does nothing when the fragment is detached or the activity has no
 * drawer_layout view.
 */
package unnamed

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.velvevio.base.ui.WiWiHeaderLayout

/**
 * Opens the activity's side menu.
 */
class MenuClickListener(val fragment: Fragment) : WiWiHeaderLayout.MenuClickListener {
    override fun onMenuClicked() {
        fragment.activity?.findViewById<DrawerLayout>(ViewIds.drawer_layout)?.openDrawer(GravityCompat.START)
    }
}
