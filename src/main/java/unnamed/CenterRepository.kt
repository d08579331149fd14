/*
 * Wraps each CenterApi call so its subscription, and with it the HTTP request, runs on the io
 * scheduler. No observeOn follows, so results also arrive on io threads, and the view models use
 * postValue.
 */
package unnamed

import com.velvevio.base.api.model.AppConfigData
import com.velvevio.base.api.model.AppData
import io.reactivex.Single

class CenterRepository(private val centerApi: CenterApi, private val rxSchedulers: RxSchedulers) {
	fun getApps(): Single<List<AppData>> = centerApi.getApps().subscribeOn(rxSchedulers.io)

	fun getAppDetail(packageName: String): Single<AppData> =
		centerApi.getAppDetail(packageName).subscribeOn(rxSchedulers.io)

	fun getAppConfig(): Single<AppConfigData> = centerApi.getAppConfig().subscribeOn(rxSchedulers.io)
}
