/*
 * Robolectric tests that drive MainActivity against the stub API server: the home list, refreshing
 * it, the error and notice dialogs, and the side menu with its drawer, links and privacy page.
 * Most tests begin with startHome and find views by the ids in ViewIds. Asynchronous results are
 * waited for with waitUntil or idleFor. One test stops the server and restarts it in finally, so
 * the tests after it still find the server running.
 */
package com.velvevio

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.FirebaseApp
import com.velvevio.base.api.model.Error
import com.velvevio.mainapp.application.MainApplication
import com.velvevio.mainapp.main.MainActivity
import com.velvevio.mainapp.main.home.HomeFragment
import com.velvevio.mainapp.main.privacypolicy.PrivacyPolicyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer
import unnamed.SystemNoticeDialog
import unnamed.ViewIds

@RunWith(AppRunner::class)
class HomeTest {
    @Test
    fun startShowsTheStubAppsWithTheirActions() {
        // These versions must stay in step with the stub data: the expected rows read Open for
        // music at version 3, Update for weather at version 2, and Install for notes, which is not
        // installed.
        install("com.velvevio.music", 3)
        install("com.velvevio.weather", 2)
        val activity = startHome().get()
        // Checks that the app's own Application class is in use and has initialised Firebase.
        assertTrue(activity.application is MainApplication && FirebaseApp.getApps(activity).isNotEmpty())
        assertTrue(activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.isVisible)
        // Each row reads as "name: action", in display order.
        assertEquals(listOf("Nova Notes: Install", "Nova Music: Open", "Nova Weather: Update"), homeRows(activity))
    }

    @Test
    fun pullToRefreshFetchesAgain() {
        val activity = startHome().get()
        // The package is installed only after the first load, so the list must be fetched again
        // before notes can read Open instead of Install.
        install("com.velvevio.notes", 5)
        val refresh = activity.findViewById<SwipeRefreshLayout>(ViewIds.refresh_layout)
        // Reflection reads the private mListener field, and the test calls onRefresh directly as a
        // swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The spinner must show at once and then clear once the new data has arrived.
        assertTrue(refresh.isRefreshing)
        waitUntil { !refresh.isRefreshing }
        assertEquals("Nova Notes: Open", homeRows(activity)[0])
    }

    @Test
    fun serverErrorShowsTheErrorDialog() {
        // With the server down every call fails; finally restarts it so that later tests in this
        // JVM can still reach it.
        StubServer.stop()
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            idleFor(2600)
            // The dialog appears only after the failed call completes, so the test advances the
            // clock and then polls for it.
            waitUntil { controller.get().errorDialog?.isShowing == true }
            val dialog = controller.get().errorDialog!!
            assertEquals("Error", dialog.findViewById<TextView>(ViewIds.title).text.toString())
            // With no server answering, the dialog must show the common error message rather than
            // a message from the server.
            assertEquals(Error.COMMON_ERROR_MESSAGE, dialog.findViewById<TextView>(ViewIds.description).text.toString())
        } finally {
            StubServer.start()
        }
    }

    @Test
    fun configErrorShowsTheErrorDialog() {
        val activity = startHome().get()
        // Sets the view model's error directly, with no network call; a 503 is expected to be
        // titled Maintenance, not Error.
        with(MainActivity) { activity.viewModelOf() }!!.error.value = Error(503, "Back soon", null, null)
        assertEquals("Maintenance", activity.errorDialog!!.findViewById<TextView>(ViewIds.title).text.toString())
        assertTrue(activity.errorDialog!!.isShowing)
    }

    @Test
    fun configNoticeShowsAndCloses() {
        startHome()
        // The notice shown on start is expected to be the latest dialog.
        val dialog = ShadowDialog.getLatestDialog() as SystemNoticeDialog
        assertTrue(dialog.isShowing)
        assertEquals("Welcome to Nova Hub", dialog.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(ViewIds.content_link).visibility)
        // Closing must dismiss the whole dialog.
        dialog.findViewById<View>(ViewIds.button_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun menuButtonOpensTheDrawer() {
        val activity = startHome().get()
        activity.findViewById<View>(ViewIds.btn_menu).performClick()
        val drawer = activity.findViewById<DrawerLayout>(ViewIds.drawer_layout)
        // The drawer opens with an animation, so each poll draws the activity again until the
        // drawer reports itself open.
        waitUntil { draw(activity); drawer.isDrawerOpen(GravityCompat.START) }
    }

    @Test
    fun linkItemsOpenTheirPages() {
        val activity = startHome().get()
        val menu = activity.findViewById<NavigationView>(ViewIds.side_menu).menu
        val links = mapOf(
            ViewIds.menu_home_page to "https://novahub.example",
            ViewIds.menu_chat_messenger to "http://m.me/nova.page",
            ViewIds.menu_join_group to "https://www.facebook.com/groups/novapage"
        )
        // Each menu item must start one ACTION_VIEW intent for its own address;
        // nextStartedActivity consumes that intent, so each pass of the loop sees only the item it
        // just triggered.
        for ((item, url) in links) {
            menu.performIdentifierAction(item, 0)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(url), intent.data)
        }
    }

    @Test
    fun privacyItemShowsThePolicyAndBackReturnsHome() {
        val activity = startHome().get()
        activity.findViewById<NavigationView>(ViewIds.side_menu).menu.performIdentifierAction(ViewIds.menu_privacy_policy, 0)
        // Gives the fragment transaction time to finish before the fragment is looked up by its
        // tag.
        idleFor(500)
        val privacy = activity.supportFragmentManager.findFragmentByTag(PrivacyPolicyFragment.TAG)!!
        assertTrue(privacy.isVisible)
        val page = privacy.requireView().findViewById<WebView>(ViewIds.webview)
        assertEquals("https://company.example/privacy-policy.html", shadowOf(page).lastLoadedUrl)
        // Sends a page title through the WebChromeClient as the WebView would, and the header is
        // expected to show it.
        shadowOf(page).webChromeClient!!.onReceivedTitle(page, "Our privacy policy")
        assertEquals("Our privacy policy", privacy.requireView().findViewById<TextView>(ViewIds.header_title).text.toString())
        privacy.requireView().findViewById<View>(ViewIds.btn_back).performClick()
        idleFor(500)
        // Back must remove the privacy fragment, show home again and set the activity's current
        // tag back to home.
        assertFalse(privacy.isAdded)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.isVisible)
        assertEquals(HomeFragment.TAG, activity.currentFragmentTag)
    }
}
