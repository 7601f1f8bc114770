package com.ixlebex.android.core.util

/**
 * An String list argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentOptionalStringListArgument(argLabel)
 * ```
 *
 * The property will return `null` if the requested key does not exist in the fragment's arguments.
 */
class FragmentOptionalStringListArgument(key: String) : OptionalArgument<List<String>>({
    /**
     * Bundle returns an ArrayList, exposed here as a read-only List. Null when the bundle or key
     * is missing.
     */
    arguments?.getStringArrayList(key)
})
