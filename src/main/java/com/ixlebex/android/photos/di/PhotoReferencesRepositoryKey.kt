/*
 * Dagger map key annotation keyed by a PhotoReferencesRepository subclass.
 */
package com.ixlebex.android.photos.di

import com.ixlebex.android.photos.references.PhotoReferencesRepository
import kotlin.reflect.KClass
import dagger.MapKey

@MapKey
annotation class PhotoReferencesRepositoryKey(
    val clazz: KClass<out PhotoReferencesRepository>
)
