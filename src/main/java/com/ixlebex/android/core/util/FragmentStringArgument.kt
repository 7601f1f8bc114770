package com.ixlebex.android.core.util

import com.ixlebex.android.core.extensions.getStringNotNull

/**
 * A String argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentStringArgument(argLabel)
 * ```
 *
 * The argument has to be available by the time Fragment.onCreate(Bundle) is called. The property
 * will throw an [IllegalStateException] if accessed and the requested key does not exist in the
 * fragment's arguments.
 */
class FragmentStringArgument(key: String) : RequiredArgument<String>({
    requireArguments().getStringNotNull(key)
})
