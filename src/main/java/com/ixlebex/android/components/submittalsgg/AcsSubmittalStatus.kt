package com.ixlebex.android.components.submittalsgg

import androidx.annotation.StringRes
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.R
import timber.log.Timber

/** represents the 'status' field on an AcsSubmittalsData object; uid is the status id the service sends */
enum class AcsSubmittalStatus(
    val uid: String,
    @StringRes val displayText: Int,
    val displayColor: AlloyBadge.BadgeColor
) {
    REQUIRED("1", R.string.acs_submittals_status_required, AlloyBadge.BadgeColor.Charcoal500),
    OPEN("2", R.string.acs_submittals_status_open_adjective, AlloyBadge.BadgeColor.Blue500),
    CLOSED("3", R.string.acs_submittals_status_closed, AlloyBadge.BadgeColor.Green500),
    VOID("4", R.string.acs_submittals_status_status_void, AlloyBadge.BadgeColor.Charcoal300),
    EMPTY("5", R.string.acs_submittals_status_empty, AlloyBadge.BadgeColor.Charcoal200),
    DRAFT("6", R.string.acs_submittals_status_draft, AlloyBadge.BadgeColor.Charcoal700);

    companion object {

        /**
         * @param uid one of the ids of this enum's elements, such as [OPEN.uid]; an unknown id
         * yields null.
         */
        fun findByUid(uid: String): AcsSubmittalStatus? =
            entries.firstOrNull { it.uid == uid }
                ?: null.also { Timber.e("Unsupported ACS Submittal status for id $uid, returning null") }
    }
}
