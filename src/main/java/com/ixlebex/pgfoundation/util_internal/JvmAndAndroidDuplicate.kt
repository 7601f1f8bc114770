/*
 * Marker annotation retained at runtime, so reflection can read it.
 */
package com.ixlebex.pgfoundation.util_internal

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class JvmAndAndroidDuplicate
