package com.ixlebex.android.fieldreports.instanceV2

/**
 * Annotation marking a user name value
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class UserName
