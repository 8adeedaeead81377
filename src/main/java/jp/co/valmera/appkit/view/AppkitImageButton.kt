/*
 * An image button that starts with a white icon and a primary-colored oval, and wraps click
 * actions so that repeat taps are debounced. Each property's setter stores the value and applies
 * it to the view at once, converting colors through ResourceUtils.toColorStateList.
 */
package jp.co.valmera.appkit.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.util.ResourceUtils

class AppkitImageButton(context: Context, attributeSet: AttributeSet) : AppCompatImageButton(context, attributeSet) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            // A null action leaves any earlier listener attached.
            if (value != null) {
                setOnClickListener(DebouncedClickListener(value))
            }
        }

    var imageTint: Int = 0
        set(value) {
            field = value
            imageTintList = ResourceUtils.toColorStateList(value)
        }

    var backgroundTint: Int = 0
        set(value) {
            field = value
            backgroundTintList = ResourceUtils.toColorStateList(value)
        }

    // Drawable resource used as the pressed-state foreground
    var selectable: Int = 0
        set(value) {
            field = value
            foreground = ResourceUtils.getDrawable(value)
        }

    init {
        imageTint = Color.WHITE

        backgroundTint = ResourceUtils.getColor(R.color.appkit_primary)
        setBackgroundResource(R.drawable.appkit_background_oval)
        selectable = R.drawable.appkit_selectable_oval_white
    }
}
