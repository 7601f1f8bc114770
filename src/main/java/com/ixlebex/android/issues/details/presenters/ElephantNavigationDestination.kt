/*
 * A javax.inject qualifier that marks one binding of a type on fields, functions or parameters.
 */
package com.ixlebex.android.issues.details.presenters

import javax.inject.Qualifier

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Qualifier
annotation class ElephantNavigationDestination
