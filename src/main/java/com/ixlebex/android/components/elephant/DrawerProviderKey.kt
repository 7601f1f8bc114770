/*
 * Dagger map key that keys a drawer provider binding by that provider's class.
 */
package com.ixlebex.android.components.elephant

import kotlin.reflect.KClass
import dagger.MapKey

@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class DrawerProviderKey(val clazz: KClass<out ElephantFeatureDrawerProvider>)
