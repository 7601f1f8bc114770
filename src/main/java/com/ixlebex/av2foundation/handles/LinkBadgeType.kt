package com.ixlebex.av2foundation.handles

enum class LinkBadgeType {
    TEXT,
    ICON,
    DOT,
    LEGACY_ICON,
    LEGACY_DOT;

    // Should the handle show up in screen space?
    val isInScreenSpace get() = when(this) {
        // Both dot sizes come from surface points through pointsToUnit, not screen points.
        LEGACY_DOT -> false
        DOT        -> false
        else       -> true
    }
}
