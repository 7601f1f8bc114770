/*
 * Contract for applying a downloaded project sync blob: applyBlob decodes its JSON with the
 * implementer's serializer and passes the result to saveResponse. The lifecycle hooks default to
 * no-ops.
 */
package com.ixlebex.pgfoundation.sync_internal.sync.project

import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer

interface BlobApplier<Response> {
  val serializer: KSerializer<Response>

  fun applyBlob(blob: ProjectSyncBlob) {
    // A blob with null content is skipped, so nothing is decoded or saved.
    val payloadStr = blob.blob ?: return

    // A decoding failure throws here, so saveResponse is not reached.
    val payload = PG_JSON.decodeFromString(serializer, payloadStr)
    saveResponse(payload)
  }

  fun onSyncStarted() {}
  fun onSyncFinished() {}
  fun onSyncSuccess() {}

  fun saveResponse(response: Response)
}
