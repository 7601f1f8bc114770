package com.ixlebex.android.issues.details.presenters

/**
 * Marker annotation with no members, allowed on fields, functions and parameters.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class ElephantNavigationDestination
