/*
 * Koin module that provides one CenterPrefs built on the application context.
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val preferenceModule = module {
	single { CenterPrefs(context = androidContext()) }
}
