/*
 * Qualifier annotation that tells one binding apart from others of its type.
 */
package com.ixlebex.android.photos.di

import javax.inject.Qualifier

@Retention
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Qualifier
annotation class RfiInMemoryPhotoCreationHandler
