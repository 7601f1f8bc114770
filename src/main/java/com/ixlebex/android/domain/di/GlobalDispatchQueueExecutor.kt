/*
 * Runtime qualifier whose target list rules out putting it on classes or property getters.
 */
package com.ixlebex.android.domain.di

import javax.inject.Qualifier

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class GlobalDispatchQueueExecutor
