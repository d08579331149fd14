/*
 * Reusable header bar with a title and search, menu and back buttons. Construction inflates the
 * layout, wires each button to a HeaderClickListener carrying 0, 1 or 2 and this layout, and
 * applies XML attributes for the title and button visibility; the inflated view is added later in
 * a posted runnable. Clicks reach the listener fields, which the setters can replace at any time,
 * while title and visibility setters work directly on the stored views.
 */
package com.velvevio.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velvevio.R

import unnamed.setHidden

class WiWiHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so the posted addView attaches the same view whose children were looked up.
     */
    var headerView: View? = null
    /**
     * Looked up only inside the attrs block, so it stays null when the layout is built without
     * attributes and setHeaderTitle then has no effect.
     */
    var titleView: TextView? = null
    var searchButton: RelativeLayout? = null
    var menuButton: RelativeLayout? = null
    var backButton: ImageView? = null

    var searchListener: SearchClickListener? = null
    var menuListener: MenuClickListener? = null
    var backListener: BackClickListener? = null

    interface SearchClickListener {
        fun onSearchClicked()
    }

    interface MenuClickListener {
        fun onMenuClicked()
    }

    interface BackClickListener {
        fun onBackClicked()
    }

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.wiwi_header_layout, null)

        headerView = view

        searchButton = headerView?.findViewById(R.id.btn_search)
        searchButton?.setOnClickListener(HeaderClickListener(0, this))

        menuButton = headerView?.findViewById(R.id.btn_menu)
        menuButton?.setOnClickListener(HeaderClickListener(1, this))

        backButton = headerView?.findViewById(R.id.btn_back)
        backButton?.setOnClickListener(HeaderClickListener(2, this))

        attrs?.let {
            val arr = context.theme.obtainStyledAttributes(it, R.styleable.WiWiHeaderLayout, 0, 0)
            val title = arr.getString(R.styleable.WiWiHeaderLayout_titleText)
            titleView = headerView?.findViewById(R.id.header_title)
            // A missing title attribute gives an empty title.
            titleView?.text = title ?: ""

            // By default search and menu are shown and back is hidden unless the attributes say
            // otherwise.
            val searchBtnVisibility = arr.getBoolean(R.styleable.WiWiHeaderLayout_showSearch, true)
            searchButton?.setHidden(!searchBtnVisibility)

            val menuBtnVisibility = arr.getBoolean(R.styleable.WiWiHeaderLayout_showMenu, true)
            menuButton?.setHidden(!menuBtnVisibility)

            val backBtnVisibility = arr.getBoolean(R.styleable.WiWiHeaderLayout_showBack, false)
            backButton?.setHidden(!backBtnVisibility)
            // Recycled only after all attributes have been read.
            arr.recycle()
        }

        getThemeConfig()

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Adding is posted, so the header becomes a child only after construction returns; the
        // views above can still be configured before that.
        post {
            addView(headerView, params)
        }
    }

    private fun getThemeConfig() {
        context.getSharedPreferences("wiwi_center_pref", Context.MODE_PRIVATE)
    }

    fun setHeaderTitle(title: String) {
        titleView?.text = title
    }

    fun setOnSearchClickListener(listener: SearchClickListener) {
        searchListener = listener
    }

    fun setOnMenuClickListener(listener: MenuClickListener) {
        menuListener = listener
    }

    fun setOnBackClickListener(listener: BackClickListener) {
        backListener = listener
    }

    /**
     * True shows the button and false hides it, the inverse of setHidden's argument.
     */
    fun setSearchButtonVisibility(visibility: Boolean) {
        searchButton?.setHidden(!visibility)
    }

    fun setMenuButtonVisibility(visibility: Boolean) {
        menuButton?.setHidden(!visibility)
    }

    fun setBackButtonVisibility(visibility: Boolean) {
        backButton?.setHidden(!visibility)
    }
}
