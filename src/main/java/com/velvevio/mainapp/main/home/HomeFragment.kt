/*
 * Shows a swipe-to-refresh list of apps whose rows open a detail screen or launch the installed
 * app. Once the activity exists, the fragment wires up the header toolbar, the refresh layout and
 * the RecyclerView. It then observes two view models: one shared with the host activity, which
 * holds the config, loading state and errors, and one tied to this fragment's own scope, which
 * holds the app list and does the fetch. fetchApps turns the refresh spinner on before asking the
 * scoped model to load, and separate observer classes handle the results. onResume re-checks each
 * cached app's version and re-publishes the list.
 */
package com.velvevio.mainapp.main.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvevio.R
import com.velvevio.base.api.model.AppData
import com.velvevio.base.ui.BaseFragment
import com.velvevio.base.ui.WiWiHeaderLayout
import com.velvevio.mainapp.main.MainActivity
import com.velvevio.mainapp.main.detail.DetailActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.ScopeObserver
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.logger.Level
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import unnamed.AppsAdapter
import unnamed.AppsLoadingObserver
import unnamed.CenterAppsObserver
import unnamed.CenterErrorObserver
import unnamed.CenterViewModel
import unnamed.FragmentViewModel
import unnamed.HomeViewModelObserver
import unnamed.MenuClickListener
import unnamed.RefreshListener
import unnamed.SearchClickListener
import unnamed.ViewIds

class HomeFragment : BaseFragment() {
    companion object {
        val TAG: String = HomeFragment::class.java.name

        fun newInstance() = HomeFragment()
    }

    /**
     * getSharedViewModel takes the instance from the host activity, so appConfig, loading and
     * error are the same objects the activity's other users see.
     */
    private val homeViewModel: FragmentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(FragmentViewModel::class, null, null)
    }

    // Reuses this fragment's Koin scope, or creates one that is closed on ON_DESTROY.
    private val scope: Scope = run {
        // The identity hash makes the id unique to this fragment instance, so two HomeFragment
        // objects never share a scope.
        val scopeId = HomeFragment::class.getFullName() + "@" + System.identityHashCode(this)
        getKoin()._scopeRegistry.scopes[scopeId] ?: run {
            val qualifier = TypeQualifier(HomeFragment::class)
            val koin = getKoin()
            if (koin._logger.isAt(Level.DEBUG)) {
                koin._logger.log(Level.DEBUG, "!- create scope - id:'$scopeId' q:$qualifier")
            }
            val createdScope = koin._scopeRegistry.createScope(scopeId, qualifier, this)
            // The scope is tied to the fragment's own lifecycle, not the view's, so it survives
            // view recreation and is closed only when the fragment is destroyed.
            lifecycle.addObserver(ScopeObserver(Lifecycle.Event.ON_DESTROY, this, createdScope))
            createdScope
        }
    }

    /**
     * Lazy, so the scoped model is created on first use, which is in onActivityCreated.
     */
    private val centerViewModel: CenterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.getViewModel(this, CenterViewModel::class, null, null)
    }

    private var mainActivity: MainActivity? = null

    private var appsAdapter: AppsAdapter? = null

    private val appItemListener = object : AppsAdapter.Listener {
        override fun onAppDetail(packageName: String) {
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("package_name_key", packageName)
            // If appConfig has not arrived yet, this extra is null.
            intent.putExtra("install_error_desc_key", homeViewModel.appConfig.value?.installErrorDesc)
            startActivity(intent)
            // Called after startActivity so the slide animation applies to that transition.
            mainActivity?.overridePendingTransition(R.anim.right_enter, R.anim.left_exit)
        }

        override fun onAppAction(appType: Int, packageName: String) {
            when (appType) {
                // Open launches the installed app directly; if the package has no launch intent,
                // nothing happens.
                AppData.APP_ACTION_OPEN -> {
                    val intent = context?.packageManager?.getLaunchIntentForPackage(packageName)
                    intent?.let {
                        // The target belongs to another package, so it is started in a task of its
                        // own.
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(it)
                    }
                }

                else -> {
                    val intent = Intent(context, DetailActivity::class.java)
                    intent.putExtra("package_name_key", packageName)
                    intent.putExtra("install_error_desc_key", homeViewModel.appConfig.value?.installErrorDesc)
                    startActivity(intent)
                    mainActivity?.overridePendingTransition(R.anim.right_enter, R.anim.left_exit)
                }
            }
        }
    }

    fun fetchApps() {
        // requireView throws if this runs while the fragment has no view, so callers must only use
        // it between view creation and destruction.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.refresh_layout).isRefreshing = true
        centerViewModel.fetchApps()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the host is not MainActivity.
        mainActivity = activity as MainActivity
        mainActivity?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        requireView().findViewById<WiWiHeaderLayout>(ViewIds.header_toolbar).setHeaderTitle(resources.getString(R.string.app_name))
        requireView().findViewById<WiWiHeaderLayout>(ViewIds.header_toolbar).setOnMenuClickListener(MenuClickListener(this))
        requireView().findViewById<WiWiHeaderLayout>(ViewIds.header_toolbar).setOnSearchClickListener(SearchClickListener())
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.refresh_layout).setOnRefreshListener(RefreshListener(this))

        requireView().findViewById<RecyclerView>(ViewIds.rcv_apps).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        appsAdapter = AppsAdapter(requireContext())
        appsAdapter?.listener = appItemListener
        requireView().findViewById<RecyclerView>(ViewIds.rcv_apps).adapter = appsAdapter

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so each
        // new view registers them again without duplicates.
        homeViewModel.loading.observe(viewLifecycleOwner, AppsLoadingObserver)
        homeViewModel.appConfig.observe(viewLifecycleOwner, HomeViewModelObserver(this))

        centerViewModel.apps.observe(viewLifecycleOwner, CenterAppsObserver(this))
        centerViewModel.error.observe(viewLifecycleOwner, CenterErrorObserver(this))
        // Errors from both view models go to the same observer type.
        homeViewModel.error.observe(viewLifecycleOwner, CenterErrorObserver(this))

        fetchApps()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, it records itself as the activity's current fragment.
        if (!isHidden) {
            mainActivity?.currentFragmentTag = TAG
        }
    }

    override fun onResume() {
        super.onResume()
        centerViewModel.apps.value?.forEach { mainActivity?.checkAppVersion(it) }
        // Assigning the list to itself re-notifies every observer with the unchanged list, so rows
        // refresh after the version checks above.
        centerViewModel.apps.value = centerViewModel.apps.value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }
}
