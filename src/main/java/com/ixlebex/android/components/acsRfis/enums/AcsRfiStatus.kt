/*
 * Shared contract so old and new RFI status enums can be handled alike.
 */
package com.ixlebex.android.components.acsRfis.enums

interface AcsRfiStatus {
    fun getName(): String
    fun getStatus(): String
}
