package com.ixlebex.android.fieldreports.instanceV2

import javax.inject.Qualifier

/**
 * Annotation marking a user name value
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class UserName
