/*
 * Pairs a non-null value of any type with a checked flag.
 */
package com.ixlebex.android.domain.model

data class CheckableItem<T : Any>(
    val checked: Boolean,
    val item: T
)
