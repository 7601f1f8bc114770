package com.ixlebex.android.core.util

/**
 * A float argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentFloatArgument(argLabel)
 * ```
 *
 * The argument has to be available by the time Fragment.onCreate(Bundle) is called. The property
 * will return `0` if the requested key does not exist in the fragment's arguments.
 */
class FragmentFloatArgument(key: String) : RequiredArgument<Float>({
    /**
     * Bundle returns 0f both for a missing key and for a key holding a non-float value.
     */
    requireArguments().getFloat(key)
})
