/*
 * Builds the project-level key prefix: featureSettings, an underscore, then the UID string.
 */
@file:JvmName("FeatureSettingsKt")

package com.ixlebex.pgfoundation.feature.feature_settings

import com.ixlebex.pgfoundation.ProjectUid

    internal fun ProjectUid.getFeatureSettingsPropertyPrefix() =
        "${FeatureSettings.PROPERTY_PREFIX}_$uidString"
