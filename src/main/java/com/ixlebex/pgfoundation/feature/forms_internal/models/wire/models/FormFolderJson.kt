/*
 * Describes a form folder as it is read from and written to JSON with kotlinx.serialization, with
 * each property tied to a wire key kept in the companion constants. The three timestamps are
 * converted by ISO8601DateTimeSerializer, while the folder and user ids use their own types'
 * serialization.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only path and userCreatedAt have defaults, so they may be missing from input; a payload lacking
 * any other key fails to decode.
 */
@Serializable
internal data class FormFolderJson(
    @SerialName(FOLDER_UID_SERIAL_NAME)
    val uid: FormFolderUid,
    @SerialName(PATH_SERIAL_NAME)
    val path: List<FormFolderUid>? = null,
    @SerialName(NAME_SERIAL_NAME)
    val name: String,
    @SerialName(CREATED_BY_SERIAL_NAME)
    val createdBy: OxygenUid,
    @SerialName(CREATED_AT_SERIAL_NAME)
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @SerialName(USER_CREATED_AT_SERIAL_NAME)
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val userCreatedAt: AbsoluteDateTime? = null,
    @SerialName(UPDATED_AT_SERIAL_NAME)
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    @SerialName(UPDATED_BY_SERIAL_NAME)
    val updatedBy: OxygenUid,
) {
    /**
     * The keys are const so the annotations above can use them.
     */
    companion object {
        /**
         * The uid property travels under the key "id", not "uid".
         */
        const val FOLDER_UID_SERIAL_NAME = "id"
        const val PATH_SERIAL_NAME = "path"
        const val NAME_SERIAL_NAME = "name"
        const val CREATED_BY_SERIAL_NAME = "createdBy"
        const val CREATED_AT_SERIAL_NAME = "createdAt"
        const val USER_CREATED_AT_SERIAL_NAME = "userCreatedAt"
        const val UPDATED_AT_SERIAL_NAME = "updatedAt"
        const val UPDATED_BY_SERIAL_NAME = "updatedBy"
    }
}
