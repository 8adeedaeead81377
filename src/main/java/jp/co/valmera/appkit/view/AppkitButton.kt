/*
 * A button that applies a default centered, bold, white-on-primary look when it is created, and
 * wraps click actions so that rapid repeat taps are dropped. Each styling property stores its
 * value and applies it to the view at once in its setter, so the assignments in init take the same
 * path as later ones.
 */
package jp.co.valmera.appkit.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.util.ResourceUtils

class AppkitButton(context: Context, attributeSet: AttributeSet) : AppCompatButton(context, attributeSet) {
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Assigning null leaves the earlier listener in place, so only a non-null action
            // replaces it.
            if (value != null) {
                setOnClickListener(DebouncedClickListener(value))
            }
        }

    var textTint: Int = 0
        set(value) {
            field = value
            setTextColor(value)
        }

    var backgroundTint: Int = 0
        set(value) {
            field = value
            backgroundTintList = ColorStateList.valueOf(value)
        }

    // Drawable resource used as the pressed-state foreground
    var selectable: Int = 0
        set(value) {
            field = value
            foreground = ResourceUtils.getDrawable(value)
        }

    init {
        gravity = Gravity.CENTER
        textTint = Color.WHITE
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        // The tint list stays on the view, so it also tints the drawable set on the next line.
        backgroundTint = ResourceUtils.getColor(R.color.appkit_primary)
        setBackgroundResource(R.drawable.appkit_background_rectangle)
        selectable = R.drawable.appkit_selectable_rectangle_white
    }
}
