/*
 * Extended floating action button that uses alloyFAB as its default style attribute. It replaces
 * the background tint with a normal or an alert colour selector, depending on the isAlert
 * attribute.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.ixlebex.android.alloy.R

class AlloyFAB @JvmOverloads constructor(context: Context,
                                         attrs: AttributeSet? = null,
                                         defStyle: Int = R.attr.alloyFAB)
    : ExtendedFloatingActionButton(context, attrs, defStyle) {

    init {
        // No default style is passed here, so isAlert comes only from the XML attributes or the
        // theme.
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyFAB, 0, 0)
        val isAlert = typeArray.getBoolean(R.styleable.AlloyFAB_isAlert, false)
        typeArray.recycle()

        // This assignment overrides any background tint that the style set.
        if (isAlert) {
            backgroundTintList = AppCompatResources.getColorStateList(context, R.color.alloy_alert_btn_bg_color_selector)
        } else {
            backgroundTintList = AppCompatResources.getColorStateList(context, R.color.alloy_btn_bg_color_selector)
        }
    }

}
