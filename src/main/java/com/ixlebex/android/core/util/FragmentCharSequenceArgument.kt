package com.ixlebex.android.core.util

import com.ixlebex.android.core.extensions.getCharSequenceNotNull

/**
 * A CharSequence argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentCharSequenceArgument(argLabel)
 * ```
 *
 * The argument has to be available by the time Fragment.onCreate(Bundle) is called. The property
 * will throw an [IllegalStateException] if accessed and the requested key does not exist in the
 * fragment's arguments.
 */
class FragmentCharSequenceArgument(key: String) : RequiredArgument<CharSequence>({
    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments bundle,
     * before the key is ever looked up.
     */
    requireArguments().getCharSequenceNotNull(key)
})
