package com.ixlebex.android.core.util

import java.io.Serializable

/**
 * A custom serializable argument that a fragment needs by adding argument and declaring a property:
 *
 * ```
 * private val argument by FragmentOptionalSerializableArgument(argLabel)
 * ```
 *
 * This property will return `null` if this serializable argument is not found.
 */
class FragmentOptionalSerializableArgument<T : Serializable>(key: String) : OptionalArgument<T>({
    /**
     * Because T is erased, the as? cast does not check the type. Only a missing bundle or key
     * gives null.
     */
    @Suppress("UNCHECKED_CAST")
    arguments?.getSerializable(key) as? T
})
