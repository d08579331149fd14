/*
 * Loads the app list from the repository and publishes the outcome as LiveData. fetchApps
 * subscribes an AppsObserver and keeps the subscription in disposables. The observer posts a
 * successful list to apps or a failure to error, and postValue lets results arrive from any
 * thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.velvevio.base.api.model.AppData
import com.velvevio.base.api.model.Error
import com.velvevio.base.datahandling.ResultObserver

class CenterViewModel(val centerRepository: CenterRepository, db: FavoriteStore
) :
        ViewModelBase() {
    val apps = MutableLiveData<List<AppData>?>()
    val error = MutableLiveData<Error?>()

    fun fetchApps() {
        disposables.add(centerRepository.getApps().subscribeWith(AppsObserver()))
    }

    inner class AppsObserver : ResultObserver() {
        override fun onError(err: Error) {
            error.postValue(err)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(data: Any) {
            apps.postValue(data as List<AppData>)
        }
    }
}
