/*
 * Builds the app's HTTP stack as Koin singletons. Moshi, the RxJava2 call adapter, the
 * interceptors and a disk cache feed one OkHttpClient. That client, with Moshi and the adapter,
 * builds the Retrofit instance that creates CenterApi. Each get() is resolved by type, so every
 * factory receives the same shared instances.
 */
package unnamed

import android.content.Context
import com.readystatesoftware.chuck.ChuckInterceptor
import com.squareup.moshi.Moshi
import com.velvevio.R
import com.velvevio.base.api.AppInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Each single is created lazily on first request, so declaration order here does not matter.
 */
val networkModule = module {
	single { createMoshi() }
	single { createRxJava2CallAdapterFactory() }
	single { createAppInterceptor(context = get(), appPreferences = get()) }
	single { createLoggingInterceptor() }
	single { createCache(context = get()) }
	single { createOkHttpClient(context = get(), cache = get(), appInterceptor = get(), loggingInterceptor = get()) }
	single { createRetrofit(context = get(), okHttpClient = get(), moshi = get(), rxJava2CallAdapterFactory = get()) }
	single { createCenterApi(retrofit = get()) }
}

fun createRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

fun createLoggingInterceptor() = HttpLoggingInterceptor().apply {
	// With level NONE the interceptor stays in the chain but logs nothing.
	level = HttpLoggingInterceptor.Level.NONE
}

fun createMoshi(): Moshi = Moshi.Builder().build()

fun createCenterApi(retrofit: Retrofit): CenterApi = retrofit.create(CenterApi::class.java)

fun createOkHttpClient(
	context: Context,
	cache: Cache,
	appInterceptor: AppInterceptor,
	loggingInterceptor: HttpLoggingInterceptor
): OkHttpClient {
	// One 60-second value serves the connect, read and write timeouts.
	val timeout = 60L

	val chuckInterceptor = ChuckInterceptor(context)

	// TLS spec limited to the listed protocol versions and cipher suites
	val connectionSpec: ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
		.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2)
		.cipherSuites(
			CipherSuite.TLS_AES_128_GCM_SHA256,
			CipherSuite.TLS_AES_256_GCM_SHA384,
			CipherSuite.TLS_CHACHA20_POLY1305_SHA256,
			CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
			CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
			CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
			CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256
		)
		.build()

	return OkHttpClient.Builder().apply {
		connectTimeout(timeout = timeout, unit = TimeUnit.SECONDS)
		readTimeout(timeout = timeout, unit = TimeUnit.SECONDS)
		writeTimeout(timeout = timeout, unit = TimeUnit.SECONDS)
		cache(cache = cache)
		// Application interceptors run in the order they are added. AppInterceptor sees each
		// request first, and the logging interceptor sits last, nearest the network.
		addInterceptor(interceptor = appInterceptor)
		addInterceptor(interceptor = chuckInterceptor)
		addInterceptor(interceptor = loggingInterceptor)
		// OkHttp tries the specs in list order, so the restricted TLS spec comes first and
		// ConnectionSpec.COMPATIBLE_TLS is used only when a server cannot negotiate the first.
		connectionSpecs(listOf(connectionSpec, ConnectionSpec.COMPATIBLE_TLS))
	}.build()
}

fun createRetrofit(
	context: Context,
	okHttpClient: OkHttpClient,
	moshi: Moshi,
	rxJava2CallAdapterFactory: RxJava2CallAdapterFactory
): Retrofit = Retrofit.Builder().apply {
	// Retrofit rejects a base URL whose path does not end in a slash, so the resource value must
	// keep one.
	baseUrl(context.resources.getString(R.string.base_url))
	client(okHttpClient)
	addConverterFactory(MoshiConverterFactory.create(moshi))
	addCallAdapterFactory(rxJava2CallAdapterFactory)
}.build()

fun createAppInterceptor(
	context: Context,
	appPreferences: CenterPrefs
): AppInterceptor = AppInterceptor(
	context = context,
	appPreferences = appPreferences
)

fun createCache(
	context: Context
): Cache = Cache(directory = context.cacheDir, maxSize = 10 * 1024 * 1024L)
