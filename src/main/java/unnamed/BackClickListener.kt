/*
 * Header back button handler that forwards to the hosting activity's back press, and does nothing
 * while the fragment is detached.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.velvevio.base.ui.WiWiHeaderLayout

class BackClickListener(val fragment: Fragment) : WiWiHeaderLayout.BackClickListener {
    override fun onBackClicked() {
        fragment.activity?.onBackPressed()
    }
}
