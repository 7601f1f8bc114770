package com.ixlebex.android.core.util

/**
 * A Long argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentLongArgument(argLabel)
 * ```
 *
 * The argument has to be available by the time Fragment.onCreate(Bundle) is called. The property
 * will return the requested argument if present or the default if not.
 */
class FragmentLongArgument(
    key: String,
    defaultValue: Long = 0L
) : RequiredArgument<Long>({
    /**
     * Bundle does not widen an Int. After putInt(key, 5), this returns defaultValue, not 5L.
     */
    requireArguments().getLong(key, defaultValue)
})
