package com.ixlebex.android.domain.di

/**
 * Max number of SQL variables, determined at runtime
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class SqliteMaxVariableNumber
