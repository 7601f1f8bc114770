/*
 * Dagger map key annotation whose key is a PhotoReferencesEffectsHandler subclass, kept at
 * runtime.
 */
package com.ixlebex.android.photos.di

import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler
import kotlin.reflect.KClass
import dagger.MapKey

@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class PhotoReferencesEffectsHandlerKey(
    val clazz: KClass<out PhotoReferencesEffectsHandler>
)
