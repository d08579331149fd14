package unnamed

import com.velvevio.base.api.model.AppConfigData
import com.velvevio.base.api.model.AppData
import io.reactivex.Single

class CenterRepository(private val movieApi: MovieApi, private val rxSchedulers: RxSchedulers) {
	fun getApps(): Single<List<AppData>> = movieApi.getApps().subscribeOn(rxSchedulers.io)

	fun getAppDetail(packageName: String): Single<AppData> =
		movieApi.getAppDetail(packageName).subscribeOn(rxSchedulers.io)

	fun getAppConfig(): Single<AppConfigData> = movieApi.getAppConfig().subscribeOn(rxSchedulers.io)
}
