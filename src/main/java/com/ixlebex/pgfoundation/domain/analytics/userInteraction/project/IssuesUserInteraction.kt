/*
 * Holds the issues event type: a private subclass pairs a name and attribute list with ISSUES, and
 * the private constructor stops the holder from being instantiated.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction.project

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.ProjectUserInteractionEventRepresentable
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.ProjectUserInteractionFeatureType

class IssuesUserInteraction private constructor() {

    companion object {
    }

    /**
     * Attributes fall back to an empty list; name and attributes are passed straight through to
     * the base constructor.
     */
    private class IssueEventRepresentable(
            override val name: String,
            override val attributes: List<EncodableAttribute> = listOf()
    ) : ProjectUserInteractionEventRepresentable(
            name,
            ProjectUserInteractionFeatureType.ISSUES,
            attributes)

}
