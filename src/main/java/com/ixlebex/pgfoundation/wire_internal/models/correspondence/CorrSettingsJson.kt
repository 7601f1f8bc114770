/*
 * Serializable correspondence settings: an id, an optional email address and attachments folder,
 * and a privacy value; one kind of CorrSyncable.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

import com.ixlebex.pgfoundation.CorrSettingsUid
import kotlinx.serialization.Serializable

@Serializable
data class CorrSettingsJson(
   val id: CorrSettingsUid,
   val emailAddress: String?,
   val attachmentsFolder: String?,
   val privacy: Privacy,
): CorrSyncable
