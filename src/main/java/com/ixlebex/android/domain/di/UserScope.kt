package com.ixlebex.android.domain.di

import javax.inject.Scope

/**
 * Qualifies types that we just want a single instance of throughout the current user but needs
 * to be wiped out in case of user switching.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class UserScope
