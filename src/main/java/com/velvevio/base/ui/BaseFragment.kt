/*
 * Fragment base that calls the overridable releaseResources hook each time its view is destroyed.
 */
package com.velvevio.base.ui

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    open fun releaseResources() { }
}
