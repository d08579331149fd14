/*
 * Robolectric tests for two custom views: the header layout, configured by the privacy policy
 * layout's attributes, and the navigation tab, built from an attribute set. Both are attached to a
 * plain Activity and the looper is idled briefly before any check. The header test then changes
 * the title and button visibility through setters, and checks that each button click reaches its
 * matching listener in order.
 */
package com.velvevio

import android.app.Activity
import android.view.View
import com.velvevio.base.ui.NavigationTab
import com.velvevio.base.ui.WiWiHeaderLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import unnamed.ViewIds

@RunWith(AppRunner::class)
class ViewsTest {
    /** The views add their content once they are on screen. */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun headerShowsWhatItsAttributesSayAndPassesClicksOn() {
        activity.setContentView(R.layout.fragment_privacy_policy)
        val header = activity.findViewById<WiWiHeaderLayout>(ViewIds.header_toolbar)
        idleFor(10)
        // The title and button visibility come from the attributes in fragment_privacy_policy:
        // back is shown, while menu and search are hidden.
        assertEquals("Privacy policy", header.findViewById<android.widget.TextView>(ViewIds.header_title).text.toString())
        assertEquals(View.VISIBLE, header.findViewById<View>(ViewIds.btn_back).visibility)
        assertEquals(View.GONE, header.findViewById<View>(ViewIds.btn_menu).visibility)
        assertEquals(View.GONE, header.findViewById<View>(ViewIds.btn_search).visibility)
        header.setHeaderTitle("News")
        header.setSearchButtonVisibility(true)
        header.setBackButtonVisibility(false)
        // The setters take effect at once on the same child views that the id lookups return.
        assertEquals("News", header.titleView!!.text.toString())
        assertEquals(View.VISIBLE, header.searchButton!!.visibility)
        assertEquals(View.GONE, header.backButton!!.visibility)

        val clicks = mutableListOf<String>()
        header.setOnSearchClickListener(object : WiWiHeaderLayout.SearchClickListener { override fun onSearchClicked() { clicks += "search" } })
        header.setOnMenuClickListener(object : WiWiHeaderLayout.MenuClickListener { override fun onMenuClicked() { clicks += "menu" } })
        header.setOnBackClickListener(object : WiWiHeaderLayout.BackClickListener { override fun onBackClicked() { clicks += "back" } })
        // Clicks are expected to reach the listeners even on hidden buttons, and the order of this
        // list must match the expected order of clicks.
        listOf(ViewIds.btn_search, ViewIds.btn_menu, ViewIds.btn_back).forEach { header.findViewById<View>(it).performClick() }
        assertEquals(listOf("search", "menu", "back"), clicks)
    }

    @Test
    fun navigationTabShowsItsIconAndLabel() {
        // A drawable reference and a plain string take the place of values a layout would pass.
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tabIcon, "@drawable/app_logo_web")
            .addAttribute(R.attr.tabLabel, "Apps")
            .build()
        val tab = NavigationTab(activity, attributes)
        activity.setContentView(tab)
        idleFor(10)
        assertEquals("Apps", tab.tabLabel.text.toString())
        assertNotNull(tab.tabIcon.drawable)
        // The tab's first child is expected to be the item_root view, so all of its content sits
        // under that one inflated root.
        assertEquals(tab.findViewById<View>(ViewIds.item_root), tab.getChildAt(0))
    }
}
