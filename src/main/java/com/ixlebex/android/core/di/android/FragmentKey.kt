/*
 * Dagger map key annotation that keys multibound map entries by a Fragment subclass.
 */
package com.ixlebex.android.core.di.android

import androidx.fragment.app.Fragment

import kotlin.reflect.KClass
import dagger.MapKey

@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class FragmentKey(val clazz: KClass<out Fragment>)
