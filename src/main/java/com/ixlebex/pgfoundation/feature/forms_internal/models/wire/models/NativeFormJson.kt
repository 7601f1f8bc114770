/*
 * The JSON shape of a native form for kotlinx.serialization: a form id, a layout id and a version
 * string, plus optional lists of custom and tabular values.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only customValues and tabularValues have null defaults, so decoding accepts JSON without them,
 * while id, layoutId and version must be present.
 */
@Serializable
data class NativeFormJson(
    @SerialName(CUSTOM_VALUES_SERIAL_NAME)
    val customValues: List<CustomValueJson>? = null,
    @SerialName(NATIVE_FORM_ID_SERIAL_NAME)
    val nativeFormUid: FormNativeFormUid,
    @SerialName(LAYOUT_ID_SERIAL_NAME)
    val layoutUid: FormLayoutUid,
    @SerialName(TABULAR_VALUES_SERIAL_NAME)
    val tabularValues: List<TabularValueJson>? = null,
    @SerialName(VERSION_SERIAL_NAME)
    val version: String,
) {
    companion object {
        /**
         * The property nativeFormUid is read and written under the key "id", not under its own
         * name.
         */
        const val NATIVE_FORM_ID_SERIAL_NAME = "id"
        const val LAYOUT_ID_SERIAL_NAME = "layoutId"
        const val VERSION_SERIAL_NAME = "version"
        const val CUSTOM_VALUES_SERIAL_NAME = "customValues"
        const val TABULAR_VALUES_SERIAL_NAME = "tabularValues"
    }
}
