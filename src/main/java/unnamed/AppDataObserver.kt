/*
 * Observes AppData and pushes each non-null value into a DetailActivity. The data first goes to
 * the activity's updateAppData. The observer then fills the action, name, version, size,
 * description and change-log text views, starts Glide loads for the icon and feature graphic, and
 * hands screenshots to the activity's adapter. A null emission returns at once, so every view
 * keeps what it showed before. Missing text fields become empty strings.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.velvevio.R
import com.velvevio.base.api.model.AppData
import com.velvevio.mainapp.main.detail.DetailActivity

class AppDataObserver(val activity: DetailActivity) : Observer<AppData> {
    override fun onChanged(app: AppData?) {
        val data = app ?: return
        activity.updateAppData(data)
        // Any action other than open or update is labelled install
        val actionText = when (data.action) {
            AppData.APP_ACTION_OPEN -> activity.getString(
                R.string.app_action_open_label
            )
            AppData.APP_ACTION_UPDATE -> activity.getString(
                R.string.app_action_update_label
            )
            AppData.APP_ACTION_INSTALL -> activity.getString(
                R.string.app_action_install_label
            )
            else -> activity.getString(
                R.string.app_action_install_label
            )
        }
        activity.getViewById<TextView>(ViewIds.action_label).text = actionText
        activity.getViewById<TextView>(ViewIds.app_name).text = data.name.orEmpty()
        activity.getViewById<TextView>(ViewIds.version_name).text =
            activity.getString(R.string.app_version, data.latestVersionName ?: "")
        // When latestVersionCode is null the formatted string shows 1 instead of an empty value.
        activity.getViewById<TextView>(ViewIds.version_code).text =
            activity.getString(R.string.app_version_code, data.latestVersionCode ?: 1)
        activity.getViewById<TextView>(ViewIds.app_size).text =
            activity.getString(R.string.app_size, data.size ?: "")

        // With a null URL no load starts, so the ImageView keeps whatever image it already held.
        if (data.iconUrl != null) {
            Glide.with(activity)
                .load(data.iconUrl)
                .into(activity.getViewById<ImageView>(ViewIds.app_icon))
        }

        if (data.featureGraphicUrl != null) {
            Glide.with(activity)
                .load(data.featureGraphicUrl)
                .centerCrop()
                .into(activity.getViewById<ImageView>(ViewIds.feature_graphic))
        }

        activity.getViewById<TextView>(ViewIds.app_description).text = data.description?.fromHtml()
            ?: ""

        activity.getViewById<TextView>(ViewIds.app_change_log).text = data.changeLog?.fromHtml()
            ?: ""
        // Screenshots are passed on only when the list is non-null and the activity's adapter is
        // non-null; otherwise this step is skipped.
        data.screenImages?.let { activity.adapter?.screenImages(it) }
    }
}
