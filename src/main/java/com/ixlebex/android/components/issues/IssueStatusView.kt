/*
 * Shows an issue status as a centered badge: assigning status tints the background and the text
 * with that status's published colors, and assigning code sets the shown text.
 */
package com.ixlebex.android.components.issues

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.components.R

class IssueStatusView : AppCompatTextView {

    init {
        setBackgroundResource(R.drawable.issues_status_background)
        gravity = Gravity.CENTER
    }

    constructor(context: Context) : this(context, null)

    /**
     * Defaults the style attribute to the Alloy body text style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, AlloyR.attr.alloyTextBody)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var status: String? = null
        set(value) {
            if (value != null) {
                // An unrecognised string resolves to OPEN, so it still gets colors.
                val companion = IssueStatus.safeValueOf(value)
                val fillColor = Color.parseColor(companion.fillColor(true))
                background.setColorFilter(fillColor, PorterDuff.Mode.SRC_OVER)
                // Copies the color's alpha byte onto the drawable, e.g. 0x80FF0000 gives alpha
                // 128.
                background.alpha = fillColor shr 24 and 0xFF
                setTextColor(Color.parseColor(IssueStatus.safeValueOf(value).textColor(true)))
            }
        }

    var code: String? = null
        set(value) {
            if (value != null) {
                text = value
            }
        }
}
