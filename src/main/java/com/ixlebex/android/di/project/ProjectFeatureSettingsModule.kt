/*
 * Exposes the submittals part of FeatureSettings as its own injectable type in project components,
 * so project code can depend on SubmittalsFeatureSettings alone.
 */
package com.ixlebex.android.di.project

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.pgfoundation.feature.feature_settings.FeatureSettings
import com.ixlebex.pgfoundation.feature.feature_settings.SubmittalsFeatureSettings
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ProjectScope::class)
object ProjectFeatureSettingsModule {

    /**
     * Unscoped, so every injection reads featureSettings.submittals again.
     */
    @Provides
    fun providesSubmittalsFeatureSettings(featureSettings: FeatureSettings): SubmittalsFeatureSettings {
        return featureSettings.submittals
    }
}
