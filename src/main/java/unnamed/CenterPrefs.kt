/*
 * Exposes the private SharedPreferences file "wiwi_center_pref", opened through the given Context.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class CenterPrefs(val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(
            "wiwi_center_pref", Context.MODE_PRIVATE)
}
