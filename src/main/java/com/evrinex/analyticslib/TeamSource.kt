package com.evrinex.analyticslib

/**
 * Two team sources, the team list and a mention, each a snake_case rawValue.
 */
enum class TeamSource(val rawValue: String) {
    TEAM_LIST("team_list"),
    MENTION("mention")
}
