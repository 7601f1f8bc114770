/*
 * Creates a fragment of the given class through the manager's fragment factory, cast to T.
 */
package com.ixlebex.android.components.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

inline fun <reified T : Fragment> FragmentManager.instantiate(klass: KClass<*>): T {
    return fragmentFactory.instantiate(klass.java.classLoader!!, klass.java.name) as T
}
