/*
 * Exercises the Koin-built data layer against the stub server: the view models' fetches, the
 * mapping of failures into Error, the OkHttp client's header rule, and the database. Each test
 * resolves what it needs from the running graph and starts a request. Because requests run on io
 * threads and results are posted to the main looper, each test then polls with waitUntil.
 */
package com.velvevio

import com.velvevio.base.api.model.Error
import com.velvevio.base.datahandling.ResultObserver
import com.velvevio.base.local.AppDatabase
import com.velvevio.mainapp.main.home.HomeFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.qualifier.TypeQualifier
import retrofit2.HttpException
import retrofit2.Response
import stubs.StubServer
import unnamed.CenterViewModel
import unnamed.DetailViewModel
import unnamed.FavoriteStore
import unnamed.FragmentViewModel

/** The data layer through the Koin graph that MainApplication builds, against the stub server. */
@RunWith(AppRunner::class)
class DataLayerTest {
    /**
     * A getter, so each use reads the Koin context that the application started for the current
     * test.
     */
    private val koin get() = KoinContextHandler.get()

    @Before
    fun startStub() = StubServer.start()

    @Test
    fun listDetailAndConfigArrive() {
        // CenterViewModel is defined only in the HomeFragment scope, so a scope of that type is
        // created to obtain one.
        val center = koin.createScope("home", TypeQualifier(HomeFragment::class)).get<CenterViewModel>()
        center.fetchApps()
        waitUntil { center.apps.value != null }
        assertEquals(listOf("Nova Notes", "Nova Music", "Nova Weather"), center.apps.value!!.map { it.name })

        val detail = koin.get<DetailViewModel>()
        detail.launchFetchAppDetail("com.velvevio.notes")
        waitUntil { detail.appData.value != null }
        assertEquals(listOf("https://localhost:48443/images/screen1.png", "https://localhost:48443/images/screen2.png"), detail.appData.value!!.screenImages)
        assertEquals(5, detail.appData.value!!.latestVersionCode)

        val config = koin.get<FragmentViewModel>()
        config.getAppConfig()
        // loading is set synchronously before the request is subscribed, so it already reads true
        // here.
        assertEquals(true, config.loading.value)
        waitUntil { config.appConfig.value != null }
        // The observer posts loading false before appConfig, so by the time appConfig is seen both
        // values have been delivered.
        assertEquals(false, config.loading.value)
        assertEquals("Welcome to Nova Hub", config.appConfig.value!!.notice!!.title)
        assertTrue(config.appConfig.value!!.installErrorDesc!!.startsWith("If the install fails"))
    }

    @Test
    fun unknownPackageGivesTheServersError() {
        val detail = koin.get<DetailViewModel>()
        detail.launchFetchAppDetail("com.example.none")
        waitUntil { detail.errors.value != null }
        // The server's status and message arrive as the Error, with both update fields null.
        assertEquals(Error(404, "App com.example.none not found", null, null), detail.errors.value)
    }

    @Test
    fun refusedConnectionGivesTheCommonError() {
        // With the server stopped, the failure is not an HttpException, so toError falls back to
        // the common error. The finally block restarts the stub for later tests.
        StubServer.stop()
        try {
            val config = koin.get<FragmentViewModel>()
            config.getAppConfig()
            waitUntil { config.error.value != null }
            assertEquals(Error.COMMON_ERROR_CODE, config.error.value!!.errorCode)
            assertEquals(false, config.loading.value)
        } finally {
            StubServer.start()
        }
    }

    @Test
    fun appHeadersGoOnlyToTheApi() {
        val client = koin.get<OkHttpClient>()
        fun status(url: String) = client.newCall(Request.Builder().url(url).build()).execute().use { it.code }
        // The stub refuses a call without the Authorization header
        assertEquals(200, status("https://localhost:48443/api/config"))
        // The same server reached by IP answers 401, so the client adds the Authorization header
        // only for the API's host.
        assertEquals(401, status("https://127.0.0.1:48443/api/config"))
    }

    @Test
    fun databaseOpens() {
        // Resolving FavoriteStore also resolves the DAO it is built with.
        koin.get<FavoriteStore>()
        assertTrue(koin.get<AppDatabase>().openHelper.writableDatabase.isOpen)
    }

    @Test
    fun httpErrorsMapToTheApiError() {
        // Feeds an HttpException straight into a ResultObserver and returns the Error it produced,
        // with no network involved.
        fun mapped(code: Int, body: String): Error? {
            var result: Error? = null
            val observer = object : ResultObserver() {
                override fun onError(err: Error) { result = err }
                override fun onSuccess(data: Any) {}
            }
            observer.onError(HttpException(Response.error<Any>(code, body.toResponseBody())))
            return result
        }
        // A body with error_code keeps that code, 526, rather than the HTTP status 400.
        assertEquals(Error(526, "Update", "https://u", true), mapped(400, """{"error_code":526,"message":"Update","update_url":"https://u","is_update_in_app":true}"""))
        // Without error_code, the HTTP status 503 fills the code.
        assertEquals(Error(503, "Down", null, null), mapped(503, """{"message":"Down"}"""))
        // A body that isn't JSON fails to parse and gives the common error.
        assertEquals(Error.COMMON_ERROR_CODE, mapped(502, "<html>Bad gateway</html>")!!.errorCode)
    }
}
