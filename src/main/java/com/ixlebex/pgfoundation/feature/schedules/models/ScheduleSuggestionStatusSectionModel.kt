package com.ixlebex.pgfoundation.feature.schedules.models

/** Group of schedule suggestions belonging to one status section. */
data class ScheduleSuggestionStatusSectionModel(
  val type: ScheduleSuggestionStatusSectionType,
  val suggestions: List<ScheduleSuggestionModel>?
) {
    /**
     * Null suggestions count as zero, same as an empty list.
     */
    val count: Int
        get() = suggestions?.size ?: 0
}
