package com.ixlebex.android.core.util

/**
 * A boolean argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentBooleanArgument(argLabel)
 * ```
 *
 * The argument has to be available by the time Fragment.onCreate(Bundle) is called. The property
 * will return `false` if the requested key does not exist in the fragment's arguments.
 */
class FragmentBooleanArgument(key: String) : RequiredArgument<Boolean>({
    /**
     * A missing key reads as false, so an absent flag and an explicit false look the same.
     */
    requireArguments().getBoolean(key, false)
})
