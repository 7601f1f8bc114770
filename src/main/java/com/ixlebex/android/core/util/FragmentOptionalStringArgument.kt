package com.ixlebex.android.core.util

/**
 * An String argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentOptionalStringArgument(argLabel)
 * ```
 *
 * This property will return `null` if the requested key does not exist in the fragment's arguments.
 */
class FragmentOptionalStringArgument(key: String) : OptionalArgument<String>({
    /**
     * Null covers a missing bundle, a missing key, and a non-String value under the key.
     */
    arguments?.getString(key)
})
