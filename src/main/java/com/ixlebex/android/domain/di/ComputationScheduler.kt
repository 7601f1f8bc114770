package com.ixlebex.android.domain.di

/**
 * Differentiates between [IoScheduler] and [Schedulers.computation]
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ComputationScheduler
