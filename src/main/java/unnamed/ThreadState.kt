package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A named marker that ThreadContext.kt compares by identity.
 */
internal class ThreadStateMarker(val name: String) {
    /**
     * Printing shows the name; equals is not overridden, so two markers with the same name differ.
     */
    override fun toString(): String = name
}

/**
 * The states that several ThreadContextElements returned, one slot each in fold order; index is
 * the next slot to fill or read.
 */
internal class ThreadStateArray(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any>(n)
    var index = 0
}
