/*
 * A ClickableSpan for mentions that hands clicks to a lambda. Its text color, background,
 * underline and fake bold come from optional color resources and flags.
 */
package com.ixlebex.android.components.mentions

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.ixlebex.android.components.R

class MentionClickableSpan(
        private val context: Context,
        @ColorRes private val color: Int? = R.color.autodesk_blue_500,
        @ColorRes private val bgColor: Int? = null,
        private val isUnderlineText: Boolean = false,
        private val isFakeBoldText: Boolean = false,
        private val clickHandler: (v: View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickHandler.invoke(widget)
    }

    /**
     * super is not called. A null color or bgColor leaves that paint value as it is. Underline and
     * fake bold are always overwritten, so the default false removes the underline a ClickableSpan
     * usually draws.
     */
    override fun updateDrawState(ds: TextPaint) {
        color?.let {
            ds.color = ContextCompat.getColor(context, it)
        }
        bgColor?.let {
            ds.bgColor = ContextCompat.getColor(context, it)
        }
        ds.isUnderlineText = isUnderlineText
        ds.isFakeBoldText = isFakeBoldText
    }
}
