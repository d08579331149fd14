package unnamed

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visibleIf(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}

/**
 * The inverse of visibleIf: hidden means GONE, not INVISIBLE, so the view gives up its space.
 */
fun View.setHidden(hidden: Boolean) = visibleIf(!hidden)

/**
 * Text from the API may carry HTML markup; it is shown as styled text.
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
