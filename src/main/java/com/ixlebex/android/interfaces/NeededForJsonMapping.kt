/*
 * Marks constructors and is kept at runtime so reflection can find it.
 */
package com.ixlebex.android.interfaces

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.RUNTIME)
annotation class NeededForJsonMapping
