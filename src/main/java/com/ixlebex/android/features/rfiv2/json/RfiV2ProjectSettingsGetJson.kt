/*
 * Carries a project's RFI V2 settings as read from JSON.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys are ignored, and both lists hold user-or-group objects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RfiV2ProjectSettingsGetJson(
    @field:JsonProperty("default_managers")
    val defaultManagers: List<RfiV2UserOrGroupPullJson>,
    @field:JsonProperty("default_reviewers")
    val defaultReviewers: List<RfiV2UserOrGroupPullJson>
)
