/*
 * Declares how to describe an update to one system field as a String, given the system name.
 */
package com.ixlebex.android.domain.assets.localization

import com.ixlebex.pgfoundation.feature.assets.models.asset.SystemDetailsField

interface SystemsPushDescriptionProvider {

    fun getUpdateOperation(field: SystemDetailsField, systemName: String): String
}
