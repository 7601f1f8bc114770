@file:JvmName("DaggerFragmentFactoryKt")

package com.ixlebex.android.components.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import kotlin.reflect.KClass

/**
 * Instantiates a Fragment of the given class through this factory.
 */
inline fun <reified T : Fragment> FragmentFactory.instantiate(klass: KClass<*>): T {
  // The !! throws for classes with no class loader.
  val classLoader = klass.java.getClassLoader()!!
  // The cast is checked because T is reified. A fragment of another type throws
  // ClassCastException.
  return instantiate(classLoader, klass.java.name) as T
}
