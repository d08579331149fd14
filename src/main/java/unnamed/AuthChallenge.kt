/*
 * Holds an authentication scheme and its parameters, copied into an unmodifiable insertion-ordered
 * map with keys lower-cased in Locale.US. equals and hashCode compare the scheme and that
 * normalized map.
 */
package unnamed

import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale

class AuthChallenge(
    val scheme: String,
    authParams: Map<String?, String>
) {
    val authParams: Map<String?, String> = LinkedHashMap<String?, String>().apply {
        for ((key, value) in authParams) {
            // Keys that differ only in case collide, so the later value wins; a null key stays
            // null.
            put(key?.lowercase(Locale.US), value)
        }
    }.let { Collections.unmodifiableMap(it) }

    override fun equals(other: Any?): Boolean {
        return other is AuthChallenge
            && other.scheme == scheme
            && other.authParams == authParams
    }

    override fun hashCode(): Int {
        var result = 29
        result = 31 * result + scheme.hashCode()
        result = 31 * result + authParams.hashCode()
        return result
    }

    override fun toString(): String = "$scheme authParams=$authParams"
}
