/*
 * Bottom-navigation tab that inflates an icon-and-label layout and fills it from the NavigationTab
 * XML attributes. The inflated view is attached in a posted runnable, so it joins the hierarchy
 * only after construction returns, while tabIcon and tabLabel can be used immediately.
 */
package com.velvevio.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velvevio.R

class NavigationTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var tabIcon: ImageView
    lateinit var tabLabel: TextView

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bottom_navigation, null)
        tabIcon = view.findViewById(R.id.icon)
        tabLabel = view.findViewById(R.id.label)

        if (attrs != null) {
            val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.NavigationTab, 0, 0)

            val icon = arr.getDrawable(R.styleable.NavigationTab_tabIcon)
            val label = arr.getString(R.styleable.NavigationTab_tabLabel)

            // Values are read out before recycling, since the typed array must not be used
            // afterwards.
            arr.recycle()

            // Without an icon attribute the layout's own image stays in place.
            if (icon != null) {
                tabIcon.setImageDrawable(icon)
            }

            // Set even when null, which leaves the label empty.
            tabLabel.text = label
        }

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        post {
            addView(view, params)
        }
    }
}
