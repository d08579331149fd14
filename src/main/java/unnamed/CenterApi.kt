/*
 * Retrofit endpoints for the app list, one app's details by package name, and the shared config,
 * each delivered as an RxJava Single.
 */
package unnamed

import com.velvevio.base.api.model.AppConfigData
import com.velvevio.base.api.model.AppData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The app's HTTP API, relative to base_url.
 */
interface CenterApi {
	@GET("apps")
	fun getApps(): Single<List<AppData>>

	@GET("apps/{package_name}")
	fun getAppDetail(@Path("package_name") packageName: String): Single<AppData>

	@GET("config")
	fun getAppConfig(): Single<AppConfigData>
}
