/*
 * Serializable record of three boolean flags: enabled, plus create and bulk UI defaults.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

import kotlinx.serialization.Serializable

@Serializable
data class Privacy(val isEnabled:Boolean,val createUIDefault:Boolean,val bulkUIDefault:Boolean)
