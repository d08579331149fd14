/*
 * Shows a splash layout and, after a delay, replaces the main container with the home screen.
 * onViewCreated locks the host's drawer closed and posts a 2000 ms action on a view. That action
 * swaps in a new HomeFragment, records its tag on the activity and schedules HomeTransitionTask
 * 500 ms later, about 2.5 s after view creation. The replace removes this fragment, and its
 * onDestroyView then unlocks the drawer.
 */
package com.velvevio.mainapp.main.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import com.velvevio.R
import com.velvevio.base.ui.BaseFragment
import com.velvevio.mainapp.main.MainActivity
import com.velvevio.mainapp.main.home.HomeFragment
import unnamed.FragmentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.HomeTransitionTask

class SplashFragment: BaseFragment() {
    companion object {
        val TAG: String = SplashFragment::class.java.name
    }

    private var activity: MainActivity? = null

    // Resolved lazily without a qualifier or parameters
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(FragmentViewModel::class, null, null)
    }

    override fun releaseResources() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not a MainActivity; the stored reference is read again by
        // the delayed action and by onDestroyView.
        activity = getActivity() as MainActivity
        activity?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        requireView().findViewById<View>(R.id.center).postDelayed({
            // The action reads the stored activity, so it does nothing when that reference is
            // null.
            activity?.let {
                val manager: FragmentManager = it.supportFragmentManager
                manager.beginTransaction()
                    .setCustomAnimations(R.anim.right_enter, R.anim.fade_out)
                    .replace(R.id.container, HomeFragment.newInstance(), HomeFragment.TAG).commitAllowingStateLoss()
                // Stores the same tag used in the replace, so the activity's record matches the
                // fragment now in the container.
                it.currentFragmentTag = HomeFragment.TAG
                it.handler.postDelayed(HomeTransitionTask(it), 500)
            }}, 2000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }
}
