package com.ixlebex.android.domain.di

@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
