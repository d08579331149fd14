/*
 * Koin singletons for the repositories, with their dependencies resolved from other modules.
 */
package unnamed

import org.koin.dsl.module

val repositoryModule = module {
	single { CenterRepository(centerApi = get(), rxSchedulers = get()) }
	single { FavoriteStore(userFavoriteDao = get(), rxSchedulers = get()) }
}
