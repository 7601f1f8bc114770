/*
 * Feeds the location field's focus-change flow through LocationFieldFilterFlow into
 * LocationFieldCollector. As a result, the model is updated only when the field or the model has
 * text and the two differ.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import com.ixlebex.android.ggrfi.extensions.focusChangesFlow
import kotlinx.coroutines.CoroutineScope

internal class LocationFieldJob(
    private val editView: EditText,
    private val locationFromModel: String?,
    private val fragment: AcsRfiEditableDetailsFragment
) {

    /**
     * Suspends until the focus flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        LocationFieldFilterFlow(editView.focusChangesFlow(), editView, locationFromModel)
            .collect(LocationFieldCollector(editView, locationFromModel, fragment))
    }
}
