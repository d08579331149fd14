package unnamed

import androidx.lifecycle.Observer
import com.velvevio.base.api.model.AppConfigData
import com.velvevio.mainapp.main.home.HomeFragment

/**
 * Shows the config's notice, if it has one, in a dialog that its close button dismisses.
 */
class HomeViewModelObserver(val fragment: HomeFragment) : Observer<AppConfigData?> {
    override fun onChanged(config: AppConfigData?) {
        // No config or no notice shows nothing; each config with a notice opens a new dialog.
        val notice = config?.notice ?: return
        val dialog = SystemNoticeDialog(fragment.requireContext())
        dialog.notice = notice
        dialog.listener = object : SystemNoticeDialog.StateListener {
            override fun onStateChanged(state: Boolean) {
                // Only a false state dismisses; true leaves the dialog up.
                if (!state) dialog.dismiss()
            }
        }
        dialog.show()
    }
}
