package com.ixlebex.android.ggrfi.data

/**
 * Maps the project time zone to a LoadProjectTimeZone action
 */
internal object ProjectTimeZoneToLoadAction
    : (String) -> AcsRfiFilterViewModel.RfiFilterAction {
    // Passes the zone through as is, including an empty string.
    override fun invoke(
        ptz: String
    ): AcsRfiFilterViewModel.RfiFilterAction {
        return AcsRfiFilterViewModel.RfiFilterAction.LoadProjectTimeZone(ptz)
    }
}
