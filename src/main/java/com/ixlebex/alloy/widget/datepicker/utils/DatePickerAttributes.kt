/*
 * Resolves theme attributes for the date picker. resolve returns the raw TypedValue, or null when
 * the attribute is not found. resolveAttributeOrThrown turns that miss into
 * IllegalArgumentException and returns the resolved data. The remaining helpers build on it to
 * read a boolean from the calendar style or a color state list from a typed array.
 */
package com.ixlebex.alloy.widget.datepicker.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import com.ixlebex.android.alloy.R

internal object DatePickerAttributes {
    @JvmStatic
    fun resolveAttributeOrThrown(context: Context, attributeResId: Int): Int {
        val attributes = this.resolve(context, attributeResId)
            ?: throw IllegalArgumentException("Error resolving attribute for AlloyCalendarStyle")
        return attributes.data
    }

    @JvmStatic
    fun resolve(context: Context, attributeResId: Int): TypedValue? {
        val value = TypedValue()
        // Passing true follows attribute references down to their final value.
        val found = context.theme.resolveAttribute(attributeResId, value, true)
        return if (!found) null else value
    }

    @JvmStatic
    fun readMaterialCalendarStyleBoolean(context: Context, attributeResId: Int): Boolean {
        val resolveAttributeOrThrown = resolveAttributeOrThrown(
            context,
            R.attr.materialCalendarStyle
        )

        // The resolved calendar style supplies the values, so index 0 of the array matches the
        // single requested attribute, and a missing value reads as false.
        val array = context.obtainStyledAttributes(
            resolveAttributeOrThrown,
            intArrayOf(attributeResId)
        )

        val result = array.getBoolean(0, false)
        // Recycled only after the value is read, because reading a recycled array is not allowed.
        array.recycle()

        return result
    }

    // Prefers AppCompat's lookup of the referenced resource, then falls back to the typed array value
    @JvmStatic
    fun getColorStateListOrThrown(
        context: Context,
        attributes: TypedArray,
        index: Int
    ): ColorStateList {
        if (attributes.hasValue(index)
        ) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val value = AppCompatResources.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        return attributes.getColorStateList(index) ?: throw IllegalArgumentException()
    }
}
