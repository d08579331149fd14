package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Keeps every subscription that a view model starts, and disposes of them when it is cleared.
 */
abstract class ViewModelBase : ViewModel() {
    val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes every subscription but leaves the container usable, unlike dispose().
        disposables.clear()
        super.onCleared()
    }
}
