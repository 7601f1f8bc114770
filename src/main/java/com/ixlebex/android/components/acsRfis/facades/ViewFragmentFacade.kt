/*
 * Builds a fragment by class name through FragmentFactory, loading it with the given class's own
 * class loader.
 */
package com.ixlebex.android.components.acsRfis.facades

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import kotlin.reflect.KClass

fun <T: RfiFacadeFragment> FragmentFactory.instantiateRfiFacade(klass: KClass<*>): Fragment =
    instantiate(klass.java.classLoader!!, klass.java.name)
