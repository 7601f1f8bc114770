/*
 * Models one field's entry as either Unchanged, with a single optional display value, or Changed,
 * with non-null before and after strings. Unchanged passes its value to the base class as after
 * and leaves before null, so code reading the base properties gets the shown value from after in
 * both cases.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util

sealed class SuggestionFieldChange(
    open val field: SuggestionField,
    open val before: String? = null,
    open val after: String? = null
) {

    data class Unchanged(
        override val field: SuggestionField,
        val value: String?
    ) : SuggestionFieldChange(
        field = field,
        after = value
    )

    data class Changed(
        override val field: SuggestionField,
        override val before: String,
        override val after: String
    ) : SuggestionFieldChange(
        field = field,
        before = before,
        after = after
    )
}
