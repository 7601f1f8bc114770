/*
 * Names what a layout action effect can refer to, keeping each serial name in one constant shared
 * by the annotation and toSerialName.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutActionEffectReferenceType {
    @SerialName(PHOTO_SERIAL_NAME) PHOTO,

    @SerialName(ISSUE_SERIAL_NAME) ISSUE;

    internal companion object {
        const val PHOTO_SERIAL_NAME = "photo"
        const val ISSUE_SERIAL_NAME = "issue"

        /**
         * The exhaustive when returns the string the serializer writes for the entry, e.g. PHOTO
         * gives "photo".
         */
        fun toSerialName(value: FormLayoutActionEffectReferenceType): String {
            return when (value) {
                PHOTO -> PHOTO_SERIAL_NAME
                ISSUE -> ISSUE_SERIAL_NAME
            }
        }
    }
}
