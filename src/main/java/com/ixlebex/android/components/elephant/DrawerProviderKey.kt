package com.ixlebex.android.components.elephant

import kotlin.reflect.KClass

/**
 * Runtime retention keeps clazz readable by reflection; it only accepts
 * ElephantFeatureDrawerProvider subclasses.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class DrawerProviderKey(val clazz: KClass<out ElephantFeatureDrawerProvider>)
