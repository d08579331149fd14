package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * A context with no element yields this marker, and restore checks for it by identity.
 */
internal val emptyMarker = ThreadStateMarker("ZERO")

/*
 * Folds the context to 0 when it holds no ThreadContextElement, to the element itself
 * when it holds exactly one, and to the number of such elements otherwise.
 */
private val findCount: (Any?, CoroutineContext.Element) -> Any? = { x, y ->
    when (y) {
        is ThreadContextElement<*> -> {
            // After the first element the accumulator is that element, not an Int, so counting
            // resumes at 1 and the second element makes it 2.
            val count = x as? Int ?: 1
            if (count == 0) y else count + 1
        }
        else -> x
    }
}

/**
 * Keeps the first ThreadContextElement in fold order and ignores any later ones.
 */
@Suppress("UNCHECKED_CAST")
private val findElement: (ThreadContextElement<Any?>?, CoroutineContext.Element) -> ThreadContextElement<Any?>? = { x, y ->
    x ?: y as? ThreadContextElement<Any?>
}

@Suppress("UNCHECKED_CAST")
private val updateState: (ThreadStateArray, CoroutineContext.Element) -> ThreadStateArray = { x, y ->
    if (y is ThreadContextElement<*>) {
        val elem = y as ThreadContextElement<Any?>
        // Slots fill in fold order, and restoreState reads them back in that same order.
        x.values[x.index++] = elem.updateThreadContext(x.context)
    }
    x
}

@Suppress("UNCHECKED_CAST")
private val restoreState: (ThreadStateArray, CoroutineContext.Element) -> ThreadStateArray = { x, y ->
    if (y is ThreadContextElement<*>) {
        val elem = y as ThreadContextElement<Any?>
        elem.restoreThreadContext(x.context, x.values[x.index++])
    }
    x
}

/*
 * Restores the thread context from the state returned by updateThreadContext.
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === emptyMarker) return // no changes to thread context
    when (oldState) {
        is ThreadStateArray -> {
            oldState.index = 0 // start from the beginning
            // The fold order matches updateThreadContext, so each element gets back the state at
            // its own index.
            context.fold(oldState, restoreState)
        }
        else -> {
            // A single element updated the context, so it alone is restored
            val element = context.fold(null, findElement)!!
            element.restoreThreadContext(context, oldState)
        }
    }
}

/*
 * Updates the thread context for every ThreadContextElement and returns the state to restore later.
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as an earlier findCount result and spares another fold.
    @Suppress("NAME_SHADOWING")
    val oldState = oldState ?: context.fold(0, findCount)!!
    @Suppress("SimplifyBooleanWithConstants")
    return when {
        oldState == 0 -> emptyMarker // Nothing to update
        // An Int here is always at least 2, because a single element comes through as the element
        // itself.
        oldState is Int -> context.fold(ThreadStateArray(context, oldState), updateState)
        else -> @Suppress("UNCHECKED_CAST") (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
