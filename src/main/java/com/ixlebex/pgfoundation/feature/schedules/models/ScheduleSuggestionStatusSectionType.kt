package com.ixlebex.pgfoundation.feature.schedules.models

/**
 * The sections schedule suggestions are grouped into, in display order: OPEN first, then
 * RESOLVED.
 */
enum class ScheduleSuggestionStatusSectionType {
    OPEN,
    RESOLVED
}
