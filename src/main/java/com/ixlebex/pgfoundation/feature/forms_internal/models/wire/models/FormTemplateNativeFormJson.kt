/*
 * Kotlinx serialization model tying a native form's identifier to its layout identifier and a
 * layout version string, using the JSON keys held in the companion constants.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormTemplateNativeFormJson(
    @SerialName(LAYOUT_UID_SERIAL_NAME)
    val layoutUid: FormLayoutUid,
    @SerialName(FORM_NATIVE_FORM_UID_SERIAL_NAME)
    val formNativeFormUid: FormNativeFormUid,
    @SerialName(FORM_LAYOUT_VERSION_SERIAL_NAME)
    val version: String,
) {

    companion object {
        const val LAYOUT_UID_SERIAL_NAME = "layoutId"
        /**
         * The native form's own identifier comes from the plain "id" key, not from "layoutId".
         */
        const val FORM_NATIVE_FORM_UID_SERIAL_NAME = "id"
        const val FORM_LAYOUT_VERSION_SERIAL_NAME = "version"
    }

}
