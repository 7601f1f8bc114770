package com.ixlebex.android.core.util

/**
 * A String array argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentStringArrayArgument(argLabel)
 * ```
 *
 * The argument has to be available by the time Fragment.onCreate(Bundle) is called. The property
 * will throw an [IllegalStateException] if accessed and the requested key does not exist in the
 * fragment's arguments.
 */
class FragmentStringArrayArgument(key: String) : RequiredArgument<Array<String>>({
    checkNotNull(requireArguments().getStringArray(key)) { "Value not found for $key" }
})
