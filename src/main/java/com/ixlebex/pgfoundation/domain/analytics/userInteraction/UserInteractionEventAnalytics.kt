/*
 * Analytics log record for one interaction, combining latency, feature and interaction names, an
 * optional project id and the interaction's own attributes.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.NetworkLog

data class UserInteractionEventAnalytics(
    val latencyInMilliseconds: Long,
    val userInteraction: UserInteractionEventRepresentable,
    val eventName: String,
    val projectId: ProjectUid? = null
): NetworkLog() {

    override val name = eventName

    /**
     * Built once, on first access, in this order: latency, feature_name, interaction_name,
     * project_id only when projectId is non-null, then the interaction's attributes. The
     * interaction's attributes are appended as they are, so duplicate keys are kept.
     */
    override val attributes by lazy {
        val attributes = mutableListOf(
            attribute("latency", latencyInMilliseconds),
            attribute("feature_name", userInteraction.featureName),
            attribute("interaction_name", userInteraction.name)
        )

        projectId?.let { attributes.add(attribute("project_id", it.uidString)) }

        attributes.addAll(userInteraction.attributes)

        attributes
    }
}
