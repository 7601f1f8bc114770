package com.ixlebex.android.domain.di

import javax.inject.Qualifier

/**
 * Max number of SQL variables, determined at runtime
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class SqliteMaxVariableNumber
