package stubs

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.BindException
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stand-in for the app's API server (the string resource base_url, https://localhost:48443/api/).
 * It serves the app list, one app's detail and the app config from stubs/data.json, and the
 * images that data names from stubs/images. A call without the Authorization header gets 401 and
 * an unknown app 404, each with the API's error JSON. HTTPS with the self-signed certificate that
 * the build makes in target/stub (the test JVM trusts it by configuration).
 */
object StubServer {
    const val PORT = 48443
    private const val PASSWORD = "changeit"

    private var server: HttpsServer? = null
    private val moshi = Moshi.Builder().build()
    private val json = moshi.adapter(Any::class.java)

    private val data: Map<String, Any?> by lazy {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        moshi.adapter<Map<String, Any?>>(type).fromJson(File("stubs/data.json").readText())!!
    }

    @Synchronized
    fun start() {
        if (server != null) return
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream("target/stub/server.p12").use { keyStore.load(it, PASSWORD.toCharArray()) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(keyStore, PASSWORD.toCharArray())
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(keys.keyManagers, null, null)
        server = try {
            HttpsServer.create(InetSocketAddress("localhost", PORT), 0).apply {
                httpsConfigurator = HttpsConfigurator(ssl)
                createContext("/") { exchange -> exchange.use { handle(it) } }
                start()
            }
        } catch (e: BindException) {
            // Another class loader in this JVM (a second Robolectric sandbox) already serves the port
            null
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (path.startsWith("/images/")) {
            val image = File("stubs/images", path.substringAfterLast('/'))
            if (image.isFile) return send(exchange, 200, image.readBytes(), "image/png")
            return error(exchange, 404, "No image $path")
        }
        if (exchange.requestHeaders.getFirst("Authorization").isNullOrBlank()) {
            return error(exchange, 401, "Unauthorized")
        }
        val apps = data["apps"] as List<Map<String, Any?>>
        when {
            path == "/api/apps" -> send(exchange, 200, json.toJson(apps))
            path.startsWith("/api/apps/") -> {
                val packageName = path.removePrefix("/api/apps/")
                val app = apps.firstOrNull { it["package_name"] == packageName }
                    ?: return error(exchange, 404, "App $packageName not found")
                send(exchange, 200, json.toJson(app))
            }
            path == "/api/config" -> send(exchange, 200, json.toJson(data["config"]))
            else -> error(exchange, 404, "No such call: $path")
        }
    }

    private fun error(exchange: HttpExchange, code: Int, message: String) =
        send(exchange, code, json.toJson(mapOf("error_code" to code, "message" to message)))

    private fun send(exchange: HttpExchange, code: Int, body: String) =
        send(exchange, code, body.toByteArray(), "application/json; charset=UTF-8")

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
