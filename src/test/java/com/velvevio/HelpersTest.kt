/*
 * Unit tests for small helper types, run as plain JUnit with no Android runner. Each test builds
 * its own inputs and checks results by equality, identity, hash code or output text, so the tests
 * share no state and can run in any order. Only the issuer test reads files: PKCS12 keystores
 * under target/stub, opened with the same password the stub server uses.
 */
package com.velvevio

import com.squareup.moshi.Moshi
import java.io.FileInputStream
import java.security.KeyStore
import java.security.cert.X509Certificate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadContextElement
import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.AuthChallenge
import unnamed.CacheabilityChecker
import unnamed.CancelOnError
import unnamed.CompletedWithCancellation
import unnamed.IssuerCertificateIndex
import unnamed.JobCancellationException
import unnamed.JsonRequestBodyConverter
import unnamed.ListSupplier
import unnamed.RequestBody
import unnamed.Scope
import unnamed.UnmonitoredValue
import unnamed.restoreThreadContext
import unnamed.updateThreadContext

class HelpersTest {
    @Test
    fun authChallengeMatchesParamsWhateverTheirCase() {
        // Parameter names are given in mixed case, and the next assertion expects them lowercased
        // while their values keep their case: "CHARSET" becomes "charset", but "UTF-8" stays as it
        // is.
        val challenge = AuthChallenge("Basic", mapOf("Realm" to "hub", "CHARSET" to "UTF-8"))
        assertEquals(mapOf("realm" to "hub", "charset" to "UTF-8"), challenge.authParams)
        // Challenges that differ only in the case of parameter names must be equal and hash alike,
        // while changing the scheme alone must break equality.
        val same = AuthChallenge("Basic", mapOf("realm" to "hub", "charset" to "UTF-8"))
        assertEquals(same, challenge)
        assertEquals(same.hashCode(), challenge.hashCode())
        assertNotEquals(AuthChallenge("Bearer", mapOf("realm" to "hub", "charset" to "UTF-8")), challenge)
        // The expected text fixes both the output format and the insertion order of the lowercased
        // map.
        assertEquals("Basic authParams={realm=hub, charset=UTF-8}", challenge.toString())
    }

    @Test
    fun cacheabilityFollowsStatusAndDirectives() {
        // One request with no directives is the default for every case; only the last case passes
        // a request that carries no-store.
        val plain = Request.Builder().url("https://localhost/api/apps").build()
        fun cacheable(code: Int, vararg headers: String, request: Request = plain) =
            CacheabilityChecker.isCacheable(
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("").apply {
                    // Each header string is split at its first colon, so "Expires:Thu, 01 Jan 2037
                    // 00:00:00 GMT" keeps its later colons in the value.
                    headers.forEach { header(it.substringBefore(':'), it.substringAfter(':')) }
                }.build(), request
            )
        // With no headers, 200 and 404 are expected to be cacheable, while 500 and a bare 302 are
        // not.
        assertTrue(cacheable(200))
        assertTrue(cacheable(404))
        assertFalse(cacheable(500))
        assertFalse(cacheable(302))
        // A redirect becomes cacheable once it carries max-age, Expires, private or public.
        assertTrue(cacheable(302, "Cache-Control:max-age=60"))
        assertTrue(cacheable(307, "Expires:Thu, 01 Jan 2037 00:00:00 GMT"))
        assertTrue(cacheable(307, "Cache-Control:private"))
        assertTrue(cacheable(302, "Cache-Control:public"))
        // no-store on either the response or the request rules out caching, even for a 200.
        assertFalse(cacheable(200, "Cache-Control:no-store"))
        assertFalse(cacheable(200, request = plain.newBuilder().cacheControl(CacheControl.Builder().noStore().build()).build()))
    }

    @Test
    fun issuerIndexFindsTheCaWhoseKeySignedTheCertificate() {
        // Reads the certificate under the first alias of a keystore; the file must exist before
        // the test runs.
        fun certificate(file: String) = KeyStore.getInstance("PKCS12").run {
            FileInputStream("target/stub/$file").use { load(it, "changeit".toCharArray()) }
            getCertificate(aliases().nextElement()) as X509Certificate
        }
        val server = certificate("server.p12")
        val other = certificate("other.p12")
        // The server certificate is self-signed, so the index finds it as its own issuer; the
        // certificate from other.p12 must not match, and an empty index finds nothing.
        assertSame(server, IssuerCertificateIndex(other, server).findByIssuerAndSignature(server))
        assertNull(IssuerCertificateIndex(other).findByIssuerAndSignature(server))
        assertNull(IssuerCertificateIndex().findByIssuerAndSignature(server))
        assertEquals(IssuerCertificateIndex(server), IssuerCertificateIndex(server))
    }

    @Test
    fun jsonConverterWritesJsonBodies() {
        // The API error model serves as a sample payload; its two null fields are expected to be
        // left out of the JSON, not written as null.
        val adapter = Moshi.Builder().build().adapter(com.velvevio.base.api.model.Error::class.java)
        val body = JsonRequestBodyConverter(adapter).convert(com.velvevio.base.api.model.Error(401, "No", null, null))
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        // The body is drained into an okio Buffer, so the assertion sees exactly the bytes that
        // writeTo produces.
        assertEquals("""{"error_code":401,"message":"No"}""", Buffer().also { body.writeTo(it) }.readUtf8())
    }

    @Test
    fun requestBodyLengthIsUnknownUnlessGiven() {
        // The anonymous subclass overrides only the content type and writing, so the length comes
        // from the base class default.
        val body = object : RequestBody() {
            override fun getContentType(): MediaType? = null
            override fun writeTo(sink: BufferedSink) {}
        }
        // -1 marks a length that is not known.
        assertEquals(-1L, body.getContentLength())
    }

    @Test
    fun jobCancellationKeepsItsCauseAndComparesByValue() {
        val job = Job()
        val cause = IllegalStateException("boom")
        val cancelled = JobCancellationException("stop", cause, job)
        assertSame(cause, cancelled.cause)
        assertNull(JobCancellationException("stop", null, job).cause)
        // Equality covers the message, the cause and the job: the same job gives equal exceptions
        // and equal hash codes, but a fresh Job with everything else the same does not.
        assertEquals(JobCancellationException("stop", cause, job), cancelled)
        assertEquals(JobCancellationException("stop", cause, job).hashCode(), cancelled.hashCode())
        assertNotEquals(JobCancellationException("stop", cause, Job()), cancelled)
        // The stack trace is expected to be empty, so creating these exceptions records no frames.
        assertEquals(0, cancelled.stackTrace.size)
    }

    @Test
    fun errorCancelsTheJob() {
        val job = Job()
        // Invoking the handler with any error is expected to cancel the job it wraps.
        CancelOnError(job)(RuntimeException())
        assertTrue(job.isCancelled)
    }

    /**
     * Test element that swaps one ThreadLocal: update stores this element's value and returns the
     * previous one, and restore puts that previous value back.
     */
    private class Local(val local: ThreadLocal<String?>, val value: String) : ThreadContextElement<String?> {
        /**
         * Each instance gets its own key object, so two Local elements joined with plus never
         * replace each other.
         */
        override val key = object : CoroutineContext.Key<Local> {}
        override fun updateThreadContext(context: CoroutineContext) = local.get().also { local.set(value) }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String?) = local.set(oldState)
    }

    @Test
    fun threadContextUpdatesAndRestoresEveryElement() {
        val first = ThreadLocal<String?>().apply { set("before") }
        val second = ThreadLocal<String?>()
        // A context holding no thread-context element, here a bare Job, must pass through update
        // and restore without error.
        restoreThreadContext(Job(), updateThreadContext(Job(), null))
        // The same checks run for a single element and for a combined context, so both the
        // one-element path and the many-element path are covered.
        for (context in listOf(Local(first, "one"), Local(first, "one") + Local(second, "two"))) {
            val state = updateThreadContext(context, null)
            assertEquals("one", first.get())
            restoreThreadContext(context, state)
            assertEquals("before", first.get())
            // After restore, the second ThreadLocal is back to its unset null, as it was before
            // the update.
            assertNull(second.get())
        }
        // Without a restore, the combined context leaves the second value in place, which shows
        // that every element was applied.
        val both = Local(first, "one") + Local(second, "two")
        updateThreadContext(both, null)
        assertEquals("two", second.get())
    }

    @Test
    fun smallValueTypesKeepTheirRules() {
        val value = UnmonitoredValue()
        // UnmonitoredValue is expected to return the same instance whatever scope and inputs it is
        // given.
        assertSame(value, value.evaluate(object : Scope {}, listOf(value)))
        val list = listOf(1, 2)
        assertSame(list, ListSupplier(list)())
        val onCancellation: (Throwable) -> Unit = {}
        // Equality depends on the identity of the handler: the same lambda instance gives equal
        // values, but a separate lambda with the same body does not.
        assertEquals(CompletedWithCancellation(1, onCancellation), CompletedWithCancellation(1, onCancellation))
        assertNotEquals(CompletedWithCancellation(1, onCancellation), CompletedWithCancellation(1) {})
    }
}
