package unnamed

import androidx.lifecycle.MutableLiveData
import com.velvevio.base.api.model.AppConfigData
import com.velvevio.base.api.model.Error
import com.velvevio.base.datahandling.ResultObserver

/**
 * The activity's view model: the app config that the screens share.
 */
class FragmentViewModel(val centerRepository: CenterRepository) : ViewModelBase() {
    // A field: getAppConfig() is the fetch, so the property has no getter of that name
    @JvmField
    val appConfig = MutableLiveData<AppConfigData?>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Error?>()

    fun getAppConfig() {
        // Set synchronously so loading is true before the call returns; the results clear it from
        // a background thread with postValue.
        loading.value = true
        disposables.add(centerRepository.getAppConfig().subscribeWith(ConfigObserver()))
    }

    inner class ConfigObserver : ResultObserver() {
        override fun onError(err: Error) {
            // Both outcomes clear loading, so it never stays true after a result.
            loading.postValue(false)
            error.postValue(err)
        }

        override fun onSuccess(data: Any) {
            loading.postValue(false)
            appConfig.postValue(data as AppConfigData)
        }
    }
}
