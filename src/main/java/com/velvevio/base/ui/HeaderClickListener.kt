/*
 * Routes WiWiHeaderLayout button clicks to its listeners: 0 search, 1 menu, 2 back. Listeners are
 * read at click time, so ones set later still receive clicks, and a null listener ignores them.
 */
package com.velvevio.base.ui

import android.view.View

class HeaderClickListener(private val type: Int, private val host: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (host as WiWiHeaderLayout).searchListener?.onSearchClicked()
            }
            1 -> {
                (host as WiWiHeaderLayout).menuListener?.onMenuClicked()
            }
            2 -> {
                (host as WiWiHeaderLayout).backListener?.onBackClicked()
            }
        }
    }
}
