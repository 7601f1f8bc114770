package com.ixlebex.android.components.submittalsgg

import android.content.res.Resources
import androidx.annotation.StringRes
import com.ixlebex.android.components.R
import timber.log.Timber

/** represents the 'state' field on an AcsSubmittalsData object, which is an item's position in the pipeline */
enum class AcsSubmittalState(val id: String, @StringRes val titleStringResId: Int) {
    /**
     * The ids are matched exactly and case-sensitively by findByValue.
     */
    DRAFT("draft", R.string.acs_submittals_state_draft),
    SBC1("sbc-1", R.string.acs_submittals_state_waiting_for_submission),
    MGR1("mgr-1", R.string.acs_submittals_state_submitted),
    REV("rev", R.string.acs_submittals_state_in_review),
    MGR2("mgr-2", R.string.acs_submittals_state_reviewed),
    SBC2("sbc-2", R.string.acs_submittals_state_closed_and_distributed),
    VOID("void", R.string.acs_submittals_state_void);

    companion object {

        /**
         * @param value one of the IDs for this enum's elements, such as [DRAFT.id]
         */
        fun findByValue(value: String): AcsSubmittalState? {
            // This is a linear scan over all states. An unknown id is logged as an error and
            // yields null instead of throwing.
            for (state in values()) {
                if (state.id == value) {
                    return state
                }
            }
            Timber.e("Unsupported ACS Submittal state type for id $value, returning null")
            return null
        }

    }

    fun getDisplayText(resources: Resources): String = resources.getString(titleStringResId)

    /**
     * Returns a non-null state name if this state should be shown on its own row (check + display name), otherwise it returns null
     */
    fun getCheckDisplayText(resources: Resources) : String? {
        // The when has no else branch, so a newly added state must be placed in one of the two
        // groups before this compiles.
        return when(this) {
            AcsSubmittalState.SBC1,
            AcsSubmittalState.MGR1,
            AcsSubmittalState.REV,
            AcsSubmittalState.MGR2 -> this.getDisplayText(resources)
            // These states get no check row of their own.
            AcsSubmittalState.DRAFT,
            AcsSubmittalState.VOID,
            AcsSubmittalState.SBC2 -> null
        }
    }
}
