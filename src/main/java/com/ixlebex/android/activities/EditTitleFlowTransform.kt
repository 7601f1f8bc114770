/*
 * Emits the edit-title visibility for a photo into a flow collector. A locked photo yields a
 * single false without asking the activity; otherwise the activity's Rx permission check is
 * bridged into the flow.
 */
package com.ixlebex.android.activities

import com.ixlebex.android.dmodel.Photo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow

internal class EditTitleFlowTransform(private val activity: PhotoDetailActivity) {
    suspend operator fun invoke(flowCollector: FlowCollector<Boolean>, photo: Photo) {
        flowCollector.emitAll(
            if (photo.isLocked) flowOf(false) else activity.canEditPhotoTitle(photo).asFlow()
        )
    }
}
