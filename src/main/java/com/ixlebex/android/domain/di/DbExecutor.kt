/*
 * Runtime qualifier that picks one binding among several of the same type.
 */
package com.ixlebex.android.domain.di

import javax.inject.Qualifier

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class DbExecutor
