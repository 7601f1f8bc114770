/*
 * Serializable sealed set of system field values, each mapping to the SystemDetailsField it fills.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class SystemFieldValue {
    @Serializable
    @SerialName("statusId")
    class Status(val value: String?) : SystemFieldValue()

    /**
     * The when has no else branch, so a new subclass won't compile until it gets a branch here.
     */
    fun toSystemDetailsField(): SystemDetailsField = when(this) {
        is Status -> SystemDetailsField.STATUS
    }
}
