/*
 * Wire model for one page of a form-section download sync: the sections, the next token, a
 * more-pages flag and a replace-all flag.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormSectionJson
import com.ixlebex.pgfoundation.wire_internal.models.CurrentListJson

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormSectionDownloadSyncResponseJson(
    internal val current: CurrentListJson<FormSectionJson>,
    val nextSyncToken: String,
    @SerialName("moreData") val hasMoreData: Boolean,
    val overwrite: Boolean = false
) {

    fun isEmpty(): Boolean {
        return this.current.models.isEmpty()
    }
}
