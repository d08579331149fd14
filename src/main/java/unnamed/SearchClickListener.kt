package unnamed

import com.velvevio.base.ui.WiWiHeaderLayout

/**
 * The app has no search screen, and the home header hides the search button.
 */
class SearchClickListener : WiWiHeaderLayout.SearchClickListener {
    /**
     * Empty because there is no search screen to open.
     */
    override fun onSearchClicked() {
    }
}
