/*
 * Defines a concrete populated field with a required value string.
 */
package com.ixlebex.av2foundation.annotations.stamps

/**
 * The title defaults to null and editable defaults to false.
 */
data class PopulatedTitle(override val title: String? = null, override val value: String, override val editable: Boolean = false): PopulatedField()
