/*
 * Keeps a list of AttachmentModel per component id on top of BaseState, with an empty list as
 * defaultValue; updateStateForAttachments appends one model to a component's list.
 */
package com.ixlebex.android.components.attachments

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.sync.BaseState
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import javax.inject.Inject

@EnvironmentScope
class AttachmentDeleteState @Inject constructor() : BaseState<String, List<AttachmentModel>>() {

    override val defaultValue: List<AttachmentModel>
        get() = emptyList()

    fun updateStateForAttachments(componentId: String, attachmentModel: AttachmentModel) {
        // The lock makes read, copy, append and store one step, so two concurrent appends on this
        // instance cannot drop each other's model.
        synchronized(this) {
            val oldState = getForKey(componentId).toMutableList()
            oldState.add(attachmentModel)
            setStateForKey(componentId, oldState)
        }
    }
}
