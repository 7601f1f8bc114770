package com.ixlebex.android.core.util

import android.os.Parcelable

/**
 * A custom parcelable argument that a fragment needs by adding argument and declaring a property:
 *
 * ```
 * private val argument by FragmentOptionalParcelableArgument(argLabel)
 * ```
 *
 * This property will return `null` if this parcelable argument is not found.
 */
class FragmentOptionalParcelableArgument<T: Parcelable>(key: String) : OptionalArgument<T>({
    /**
     * A missing arguments bundle and a missing key both yield null, never an exception.
     */
    arguments?.getParcelable(key)
})
