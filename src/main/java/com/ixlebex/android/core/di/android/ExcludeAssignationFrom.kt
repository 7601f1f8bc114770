/*
 * Runtime annotation naming one class, tested by the exclude extension in FragmentModule.
 */
package com.ixlebex.android.core.di.android

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
annotation class ExcludeAssignationFrom(val excludedClass: KClass<*>)
