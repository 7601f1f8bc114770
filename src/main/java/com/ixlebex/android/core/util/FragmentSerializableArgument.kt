package com.ixlebex.android.core.util

/**
 * A Serializable argument that a fragment needs by declaring a property:
 *
 * ```
 * private val argument by FragmentSerializableArgument<Type>(argLabel)
 * ```
 *
 * The argument has to be available by the time Fragment.onCreate(Bundle) is called. T is erased, so
 * a missing key or a value of another type throws where the property is read.
 */
class FragmentSerializableArgument<T>(key: String) : RequiredArgument<T>({
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    requireArguments().getSerializable(key) as T
})
