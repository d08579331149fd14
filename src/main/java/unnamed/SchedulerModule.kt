/*
 * Koin singleton RxSchedulers, shared by the repositories that need the io scheduler.
 */
package unnamed

import org.koin.dsl.module

val schedulerModule = module {
	single { RxSchedulers() }
}
