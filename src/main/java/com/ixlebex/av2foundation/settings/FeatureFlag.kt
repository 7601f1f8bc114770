/*
 * Defines the toggleable features, and gives each constant a display name and a description
 * string. The enum holds no on/off state. FeatureFlagSettings keeps the enabled constants in an
 * atomically replaced set, and checkFlag tests whether a constant is in that set. A flag therefore
 * stays off until addFlag is called for it, and clear turns every flag off again.
 */
package com.ixlebex.av2foundation.settings

/**
 * Feature flags keep track of features which can be toggled on/off.
 */
enum class FeatureFlag(val displayName: kotlin.String, val description: kotlin.String) {
    /**
     * FeatureFlagSettings matches flags by constant, not by text, so editing displayName or
     * description leaves membership checks unchanged.
     */
    LINK_NAMES("Link Names", "When enabled, include text/names in link badges."),
    MODES(
        "Modes",
        "When enabled, tracks and uses Mode for rendering, etc."
    ),
    ISSUE_LOCATION_MODE(
        "Issue Location Mode",
        "When enabled, can force the active to Mode.IssueLocation when certain conditions are met"
    ),
    ASSET_LOCATION_MODE(
        "Asset Location Mode",
        "When enabled, can force the active mode to Mode.AssetLocation when certain conditions are met"
    ),
    POLY_MARKUP_SELECTION_EDIT(
        "Add/Remove Polygon Points",
        "When enabled, selecting a Polygon/Polyline, enables adding/removing vertices"
    ),
    POLY_MARKUP_HOLES(
        "Polygon with holes",
        "When enabled, polygons can include hole cutouts."
    ),
    ISSUES_TEXT_SCREEN_SPACE_RENDERING(
        "Using screen space rendering for text of issue stamps",
        "When enabled, the we use screen space rendering for issue stamp text"
    ),
    NEW_MEASUREMENT_TOOL_UI(
        "Displays an updated text box for all measurement markups.",
        "When enabled, measurement tools will display a rounded bordered text box with the measurement text."
    ),
    MEASUREMENT_TEXT_UPDATES(
        "Allows text size and text color updates on measurement markup types.",
        "When enabled, allows updates of text size and text color for all measurement markups."
    ),
    /**
     * Here displayName states what the flag does rather than giving a short title, unlike entries
     * such as LINK_NAMES.
     */
    CALCULATE_ISSUE_FONT_WITH_ESTIMATED_TEXT_SIZE(
        "Calculates issue font size without using text measurement provided by the client",
        "When enabled, issue font size will still be calculated using the default text measurement which is an estimate rather than the client provided text measurement."
    )
}
