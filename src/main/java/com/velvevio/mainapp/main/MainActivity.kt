/*
 * Hosts the app's side drawer and a fragment container, starting on the splash screen and sending
 * links from notifications or deep links to DetailActivity. Drawer items either open external web
 * pages or show the privacy policy fragment, which is added once and then only shown or hidden.
 * currentFragmentTag records which fragment is visible so the drawer logic can hide it.
 * handleIntent reads the target package name from the intent and passes it on with the install
 * error text from the view model's app config. The companion's extension functions let other code
 * reach the view model and the intent routing through any Context.
 */
package com.velvevio.mainapp.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.work.WorkManager
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.velvevio.R
import com.velvevio.base.ui.BaseActivity
import com.velvevio.base.ui.BaseFragment
import com.velvevio.mainapp.main.detail.DetailActivity
import com.velvevio.mainapp.main.home.HomeFragment
import com.velvevio.mainapp.main.privacypolicy.PrivacyPolicyFragment
import com.velvevio.mainapp.main.splash.SplashFragment
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.FragmentViewModel

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Resolved through Koin on first use; NONE skips locking, so access is expected from the main
     * thread only.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(FragmentViewModel::class, null, null)
    }
    /**
     * Tag of the fragment currently shown in the container; the privacy policy branch reads it to
     * hide that fragment and to avoid adding itself twice.
     */
    var currentFragmentTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        WorkManager.getInstance(this)

        // Starts loading the app config; handleIntent later reads appConfig.value, which is still
        // null if the config has not arrived, and then the install error extra is null.
        viewModel.getAppConfig()

        side_menu.setNavigationItemSelectedListener(this)
        version_name.text = getString(R.string.version_name, "1.0")

        (side_menu.getChildAt(0) as NavigationMenuView).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        // The drawer starts locked closed; fragments can unlock it later through
        // setDrawerLockMode.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // At most one back-stack entry is popped; any exception is only printed so setup
        // continues.
        try {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // commitAllowingStateLoss keeps the splash transaction from throwing if the activity state
        // has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, SplashFragment(), SplashFragment.TAG)
            .commitAllowingStateLoss()
        currentFragmentTag = SplashFragment.TAG
    }

    /**
     * Every item closes the drawer and returns true, marking the item as handled and selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Handle navigation item click
        when (item.itemId) {
            R.id.menu_home_page -> {
                val webpage = Uri.parse("https://novahub.example")
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            R.id.menu_chat_messenger -> {
                val webpage = Uri.parse("http://m.me/nova.page")
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

            R.id.menu_join_group -> {
                val webpage = Uri.parse("https://www.facebook.com/groups/novapage")
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

            R.id.menu_privacy_policy -> {
                //show Privacy Policy
                if (currentFragmentTag != PrivacyPolicyFragment.TAG) {
                    supportFragmentManager.beginTransaction().let { fragmentTransaction ->
                        fragmentTransaction.addToBackStack(null)
                        // The four animations apply in order to entering, exiting, pop-entering
                        // and pop-exiting fragments.
                        fragmentTransaction.setCustomAnimations(
                            R.anim.right_enter,
                            R.anim.fade_out,
                            R.anim.fade_in,
                            R.anim.right_exit
                        )
                        // The current fragment is hidden rather than removed, so it keeps its
                        // state and returns when the back stack pops.
                        val currentFragment =
                            supportFragmentManager.findFragmentByTag(currentFragmentTag)
                        currentFragment?.let {
                            fragmentTransaction.hide(it)
                        }
                        // The tag is updated before commit, so it already names the policy
                        // fragment when the transaction runs.
                        currentFragmentTag = PrivacyPolicyFragment.TAG
                        supportFragmentManager.findFragmentByTag(PrivacyPolicyFragment.TAG)
                            ?.let { fragment ->
                                if (fragment.isAdded) {
                                    fragmentTransaction.show(fragment)
                                } else
                                    fragmentTransaction.add(
                                        R.id.container,
                                        fragment,
                                        PrivacyPolicyFragment.TAG
                                    )
                            } ?: kotlin.run {
                            // The fragment is chosen by matching the target tag against the known
                            // tags, with HomeFragment as the fallback.
                            val findFragment = when (PrivacyPolicyFragment.TAG) {
                                HomeFragment.TAG -> {
                                    HomeFragment()
                                }
                                PrivacyPolicyFragment.TAG -> {
                                    PrivacyPolicyFragment()
                                }
                                else -> {
                                    HomeFragment()
                                }
                            }
                            fragmentTransaction.add(
                                R.id.container,
                                findFragment,
                                PrivacyPolicyFragment.TAG
                            )
                        }
                        fragmentTransaction.commit()
                    }
                }
            }
        }
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Public so hosted fragments can lock or unlock the drawer, for example with
     * DrawerLayout.LOCK_MODE_UNLOCKED.
     */
    fun setDrawerLockMode(lockMode: Int) {
        drawer_layout.setDrawerLockMode(lockMode)
    }

    /**
     * Back first closes an open drawer; only a closed drawer lets the default back behaviour pop
     * fragments or finish.
     */
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START))
            drawer_layout.closeDrawer(GravityCompat.START)
        else {
            supportFragmentManager.findFragmentByTag(currentFragmentTag)?.let { fragment ->
                fragment as BaseFragment
            }
            super.onBackPressed()
        }
    }

    /**
     * Only intents delivered to an already running instance reach handleIntent here;
     * dispatchIntentOf in the companion is the other entry point.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(it)
        }

    }

    /**
     * Routes in priority order: a VIEW intent uses its URI's last path segment, so data ending in
     * /apps/com.example.game passes "com.example.game" as the package name; otherwise the
     * foreground_notification_app_id extra is used, then push_app_id.
     */
    private fun handleIntent(intent: Intent) {
        if (intent.action == Intent.ACTION_VIEW) {
            intent.data?.run {
                lastPathSegment?.let { lastPathSegment ->
                    val detailIntent = Intent(this@MainActivity, DetailActivity::class.java)
                    detailIntent.putExtra(
                        "package_name_key",
                        lastPathSegment
                    )
                    detailIntent.putExtra(
                        "install_error_desc_key",
                        viewModel.appConfig.value?.installErrorDesc
                    )
                    startActivity(detailIntent)
                    // Called right after startActivity so the detail screen slides in from the
                    // right instead of using the default transition.
                    overridePendingTransition(R.anim.right_enter, R.anim.left_exit)
                }
            }
        }
        else {
            //foreground handle deep link
            intent.getStringExtra("foreground_notification_app_id")?.let { packageName ->
                val detailIntent = Intent(this@MainActivity, DetailActivity::class.java)
                detailIntent.putExtra(
                    "package_name_key",
                    packageName
                )
                detailIntent.putExtra(
                    "install_error_desc_key",
                    viewModel.appConfig.value?.installErrorDesc
                )
                startActivity(detailIntent)
                overridePendingTransition(R.anim.right_enter, R.anim.left_exit)
                // Returning here stops the push_app_id check, so one intent opens at most one
                // detail screen.
                return
            }
            intent.extras?.let { bundle ->
                if (bundle.containsKey("push_app_id")) {
                    intent.extras?.run {
                        getString("push_app_id")?.let { panelAppId ->
                            val detailIntent =
                                Intent(this@MainActivity, DetailActivity::class.java)
                            detailIntent.putExtra(
                                "install_error_desc_key",
                                viewModel.appConfig.value?.installErrorDesc
                            )
                            detailIntent.putExtra(
                                "package_name_key",
                                panelAppId
                            )
                            startActivity(detailIntent)
                            overridePendingTransition(R.anim.right_enter, R.anim.left_exit)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Yields null when the context is null or not a MainActivity, letting fragments reach the
         * shared view model without a cast.
         */
        fun Context?.viewModelOf() = (this as? MainActivity)?.viewModel
        /**
         * Does nothing for any context that is not a MainActivity.
         */
        fun Context.dispatchIntentOf(intent: Intent) {
            (this as? MainActivity)?.let {
                it.handleIntent(intent)
            }
        }
    }
}
