/*
 * Turns any nullable value into a count: 0 for null, 1 otherwise.
 */
package com.ixlebex.android.forms.ext

fun Any?.oneIfNotNull() = if (this == null) 0 else 1
