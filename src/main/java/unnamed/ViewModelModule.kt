/*
 * Koin view model definitions: the config and detail view models at the top level, and
 * CenterViewModel only inside a HomeFragment scope.
 */
package unnamed

import com.velvevio.mainapp.main.home.HomeFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
	viewModel { FragmentViewModel(centerRepository = get()) }
	viewModel { DetailViewModel(centerRepository = get()) }
	// HomeFragment resolves its CenterViewModel from its own scope
	scope<HomeFragment> {
		viewModel { CenterViewModel(centerRepository = get(), db = get()) }
	}
}
