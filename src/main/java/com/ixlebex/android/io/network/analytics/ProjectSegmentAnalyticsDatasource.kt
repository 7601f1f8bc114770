/*
 * Adds project scope to the Segment datasource. It passes every dependency through to the parent
 * and overrides only the common-properties getter. Because the parent's event logging reads that
 * getter, every event sent through this class carries the project keys along with the device and
 * user keys.
 */
package com.ixlebex.android.io.network.analytics

import android.content.Context
import androidx.annotation.CallSuper
import com.bugsnag.android.Client
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.network.utils.ConnectionTypeProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.feature.admin.LicenseStore
import com.segment.analytics.Analytics

class ProjectSegmentAnalyticsDatasource(
    context: Context,
    connectionTypeProvider: ConnectionTypeProvider,
    bugsnagClient: Client,
    analytics: Analytics,
    appMode: AppMode,
    preferences: Preferences,
    licenseStore: LicenseStore,
    userFlags: UserFlags,
    localFlags: LocalFlags,
    override val projectUid: String,
    override val projectMode: ProjectMode
) : SegmentAnalyticsDatasource(
    context,
    connectionTypeProvider,
    bugsnagClient,
    analytics,
    appMode,
    preferences,
    licenseStore,
    userFlags,
    localFlags
), ProjectScopedAnalyticsDatasource {
    override val commonProperties: Map<String, String>
        @CallSuper
        get() {
            // Copies the parent's map and then adds the two project keys last, so any parent value
            // under the same key is overwritten. A BUILD project is reported as "acc" and an
            // IXLEBEX project as "ixlebex". The when has no else branch, so a new ProjectMode
            // value will not compile until it is given a name here.
            return super.commonProperties.toMutableMap().apply {
                this["project_id"] = projectUid
                this["project_type"] = when (projectMode) {
                    ProjectMode.BUILD -> "acc"
                    ProjectMode.IXLEBEX -> "ixlebex"
                }
            }
        }
}
