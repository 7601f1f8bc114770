package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import com.ixlebex.android.ggrfi.extensions.focusChangesFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the focus pipeline for the location field: focus changes go through LocationFieldFilterFlow
 * before reaching LocationFieldCollector.
 */
internal class LocationFocusJob(
    private val editView: EditText,
    private val locationFromModel: String?,
    private val fragment: AcsRfiEditableDetailsFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        LocationFieldFilterFlow(editView.focusChangesFlow(), editView, locationFromModel)
            .collect(LocationFieldCollector(editView, locationFromModel, fragment))
    }
}
