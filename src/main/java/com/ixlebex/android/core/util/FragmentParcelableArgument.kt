package com.ixlebex.android.core.util

import android.os.Parcelable

/**
 * A custom parcelable argument that a fragment needs by adding argument and declaring a property:
 *
 * ```
 * private val argument by FragmentParcelableArgument(argLabel)
 * ```
 *
 * This property will throw an exception if this parcelable argument is not found.
 */
class FragmentParcelableArgument<T: Parcelable>(key: String) : RequiredArgument<T>({
    /**
     * Throws IllegalStateException when the fragment has no arguments bundle. T is taken from the
     * declaring property's type.
     */
    requireArguments().getParcelable<T>(key) ?: error("Missing parcelable argument: $key")
})
