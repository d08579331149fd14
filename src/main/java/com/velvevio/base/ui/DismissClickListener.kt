/*
 * Click listener for errorDialog buttons of a BaseActivity host: type 0 dismisses and finishes the
 * activity, type 1 only dismisses, other values do nothing.
 */
package com.velvevio.base.ui

import android.view.View

class DismissClickListener(private val type: Int, private val host: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (host as BaseActivity).errorDialog?.dismiss()
                host.finish()
            }
            1 -> {
                (host as BaseActivity).errorDialog?.dismiss()
            }
        }
    }
}
