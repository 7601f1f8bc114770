package com.ixlebex.alloy.utils

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.TypedValue

import androidx.core.content.res.getResourceIdOrThrow

/**
 * Returns the [E] enum constant whose ordinal matches the [TypedArray.getInt] value of [index],
 * using the ordinal of [defaultValue] when the attribute is not set.
 *
 * You should define a corresponding attr in attrs.xml as:
 * <declare-styleable name="SomeView">
 *     <attr name="status">
 *         <enum name="practice" value="0" />
 *         <enum name="competition" value="1" />
 *     </attr>
 * </declare-styleable>
 *
 * and in a view's constructor:
 * attrs.use { t ->
 *      status = t.getEnum(R.styleable.SomeView_status, Status.PRACTICE)
 * }
 */
inline fun <reified E : Enum<E>> TypedArray.getEnum(index: Int, defaultValue: E): E {
    // XML enum values must equal the constants' ordinals, so reordering the enum changes the
    // mapping; a value outside the ordinal range throws.
    val enumValue = getInt(index, defaultValue.ordinal)
    return E::class.java.enumConstants!![enumValue]
}

/**
 * Matches the value to an enum constant defined at the same position.
 */
inline fun <reified E : Enum<E>> Int.toMatchingEnumValue(): E = E::class.java.enumConstants!![this]

/**
 * Gets a [String] from the TypedArray at the given index from an attribute that could have been
 * defined with either a string directly or a resource reference
 *
 */
fun TypedArray.getStringFromValueOrRef(resources: Resources, index: Int): String? {
    // TYPE_NULL covers an unset attribute; any other type, such as an integer, throws.
    return when (val type = getType(index)) {
        TypedValue.TYPE_NULL -> null
        TypedValue.TYPE_STRING -> getString(index).toString()
        // Throws if the attribute holds no resource id.
        TypedValue.TYPE_REFERENCE -> resources.getString(getResourceIdOrThrow(index))
        else -> throw IllegalArgumentException("This index must be a String or reference, but is $type!")
    }
}
