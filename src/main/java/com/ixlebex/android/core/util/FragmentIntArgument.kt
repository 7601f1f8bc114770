package com.ixlebex.android.core.util

/**
 * An Int argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentIntArgument(argLabel)
 * ```
 *
 * The argument has to be available by the time Fragment.onCreate(Bundle) is called. The property
 * will return the requested argument if present or the default if not.
 */
class FragmentIntArgument(
    key: String,
    defaultValue: Int = 0
) : RequiredArgument<Int>({
    /**
     * A key holding a non-Int value also yields defaultValue, because Bundle does not convert
     * types.
     */
    requireArguments().getInt(key, defaultValue)
})
