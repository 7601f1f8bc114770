/*
 * Creates project-level events for the general feature: the companion factory returns a private
 * subclass pinned to GENERAL, exposed only as the base project event type.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction.project

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.ProjectUserInteractionEventRepresentable
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.ProjectUserInteractionFeatureType

class GeneralUserInteraction private constructor() {

    companion object {
        /**
         * Takes no input, so every call yields an event named "project_open" with an empty
         * attribute list.
         */
        fun projectOpen(): ProjectUserInteractionEventRepresentable {
            return GeneralEventRepresentable("project_open")
        }
    }

    private class GeneralEventRepresentable(
            override val name: String,
            override val attributes: List<EncodableAttribute> = listOf()
    ) : ProjectUserInteractionEventRepresentable(
            name,
            ProjectUserInteractionFeatureType.GENERAL,
            attributes)

}
