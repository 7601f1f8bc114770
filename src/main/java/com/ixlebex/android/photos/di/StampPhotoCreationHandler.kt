package com.ixlebex.android.photos.di

@Retention
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class StampPhotoCreationHandler
