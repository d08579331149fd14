/*
 * Fetches one app's details for the detail screen and publishes either the AppData to appData or
 * the mapped API error to errors.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.velvevio.base.api.model.AppData
import com.velvevio.base.api.model.Error
import com.velvevio.base.datahandling.ResultObserver

class DetailViewModel(val centerRepository: CenterRepository) : ViewModelBase() {
    val appData = MutableLiveData<AppData>()
    val errors = MutableLiveData<Error>()

    fun launchFetchAppDetail(packageName: String) {
        // The subscription is kept in disposables, so clearing the view model disposes of a
        // pending request.
        disposables.add(centerRepository.getAppDetail(packageName).subscribeWith(AppObserver()))
    }

    inner class AppObserver : ResultObserver() {
        override fun onError(err: Error) {
            errors.postValue(err)
        }

        override fun onSuccess(data: Any) {
            // Uses postValue because the result arrives on an io thread; the cast holds because
            // getAppDetail emits AppData.
            appData.postValue(data as AppData)
        }
    }
}
