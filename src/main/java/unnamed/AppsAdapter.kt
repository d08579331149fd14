/*
 * Adapter for the home app list. Assigning apps replaces the whole list and redraws it. Each bound
 * row sends taps to the optional Listener: a tap on the row asks for details, and a tap on its
 * action button asks for the app's action.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvevio.R
import com.velvevio.base.api.model.AppData

/**
 * One row per app: icon, name, version and an action button labelled by AppData.action.
 */
class AppsAdapter(private val context: Context) : RecyclerView.Adapter<AppsAdapter.AppViewHolder>() {
    /**
     * Receives row taps; both callbacks get the package name, which is an empty string when the
     * app has none.
     */
    interface Listener {
        fun onAppDetail(packageName: String)

        fun onAppAction(appType: Int, packageName: String)
    }

    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view)

    var listener: Listener? = null

    var apps: List<AppData> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows, because no per-item change is worked out.
            notifyDataSetChanged()
        }

    override fun getItemCount() = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false))

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = apps[position]
        // A missing package name becomes an empty string, and both listener callbacks then receive
        // that empty string.
        val packageName = app.packageName.orEmpty()
        val row = holder.itemView
        row.findViewById<TextView>(ViewIds.app_name).text = app.name.orEmpty()
        row.findViewById<TextView>(ViewIds.app_version).text =
            context.getString(R.string.app_version, app.latestVersionName ?: "")
        row.findViewById<TextView>(ViewIds.app_action).text = context.getString(
            when (app.action) {
                AppData.APP_ACTION_OPEN -> R.string.app_action_open_label
                // Any action other than open or update, including an unknown code, is labelled as
                // install.
                AppData.APP_ACTION_UPDATE -> R.string.app_action_update_label
                else -> R.string.app_action_install_label
            }
        )
        app.iconUrl?.let { Glide.with(context).load(it).into(row.findViewById<ImageView>(ViewIds.app_icon)) }
        row.setOnClickListener { listener?.onAppDetail(packageName) }
        // The raw action code is passed on, so the listener decides what open, update or install
        // means for this package.
        row.findViewById<View>(ViewIds.app_action).setOnClickListener { listener?.onAppAction(app.action, packageName) }
    }
}
