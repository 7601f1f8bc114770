package com.ixlebex.android.core.util

/**
 * A String list argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentStringListArgument(argLabel)
 * ```
 *
 * The argument has to be available by the time Fragment.onCreate(Bundle) is called. The property
 * will throw an [IllegalStateException] if accessed and the requested key does not exist in the
 * fragment's arguments.
 */
class FragmentStringListArgument(key: String) : RequiredArgument<List<String>>({
    checkNotNull(requireArguments().getStringArrayList(key)) { "Value not found for $key" }
})
