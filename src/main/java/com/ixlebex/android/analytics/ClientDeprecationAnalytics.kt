package com.ixlebex.android.analytics

import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource

class ClientDeprecationAnalytics constructor(private val analytics: RemoteAnalyticsDatasource) {

    fun projectMinRequiredFeaturesRequirementNotMet(
        project: Project,
        supportedFeatures: Array<String>
    ) {
        // Works on a copy, so the project's list stays untouched. removeAll drops every occurrence
        // of each supported feature and keeps the remaining order. For example, required [a, b, c]
        // with supported [b] gives missing "a, c".
        val missingFeatures = ArrayList(project.minRequiredFeatures).apply {
            removeAll(supportedFeatures)
        }

        // The lists are joined with joinToString's default ", " separator. An empty list is sent
        // as an empty string.
        analytics.logEvent(
            Event.MIN_REQUIRED_FEATURES_REQUIREMENT_NOT_MET,
            mapOf(
                Key.PROJECT_UID to project.uid,
                Key.MIN_REQUIRED_FEATURES to project.minRequiredFeatures.joinToString(),
                Key.SUPPORTED_FEATURES to supportedFeatures.joinToString(),
                Key.MISSING_FEATURES to missingFeatures.joinToString()
            )
        )
    }

    object Event {
        const val MIN_REQUIRED_FEATURES_REQUIREMENT_NOT_MET =
            "client_deprecation.project_features_not_supported_presented"
    }

    object Key {
        // Project UID
        const val PROJECT_UID = "project"
        // List of required features that the project requires
        const val MIN_REQUIRED_FEATURES = "required_features"
        // List of features that this app version supports
        const val SUPPORTED_FEATURES = "supported_features"
        // List of missing features -- features required by the project that this app version does not support
        const val MISSING_FEATURES = "missing_features"
    }
}
