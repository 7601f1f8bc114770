/*
 * Groups the project analytics events for the sheets feature. The class cannot be created. Its
 * nested base type fixes the feature type to SHEETS and passes each event's name and attributes on
 * to the shared project event type.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction.project

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.ProjectUserInteractionEventRepresentable
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.ProjectUserInteractionFeatureType

class SheetsUserInteraction private constructor() {
    companion object

    /**
     * Being private, this base can only be extended by types declared inside this class.
     * Attributes default to an empty list.
     */
    private open class SheetEventRepresentable(
        override val name: String,
        override val attributes: List<EncodableAttribute> = emptyList()
    ): ProjectUserInteractionEventRepresentable(name, ProjectUserInteractionFeatureType.SHEETS, attributes)
}
