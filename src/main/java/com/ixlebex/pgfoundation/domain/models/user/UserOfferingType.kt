/*
 * Offering types serialized by kotlinx.serialization under their lowercase SerialName strings, so
 * the JSON carries "trial" rather than TRIAL, and renaming a SerialName changes that encoding.
 */
package com.ixlebex.pgfoundation.domain.models.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class UserOfferingType {

    @SerialName("internal")
    INTERNAL,

    @SerialName("external")
    EXTERNAL,

    @SerialName("trial")
    TRIAL,

    @SerialName("none")
    NONE,

    @SerialName("google")
    GOOGLE,
    @SerialName("apple")
    APPLE,
}
