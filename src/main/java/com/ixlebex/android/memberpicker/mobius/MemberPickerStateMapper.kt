/*
 * Copies the parts of State needed for drawing into RenderData, field for field, with
 * filterSectionType carried over as selectedCapsule. State fields not named here never reach
 * RenderData. The nested Factory takes no dependencies and returns a new mapper on each create
 * call.
 */
package com.ixlebex.android.memberpicker.mobius

import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius.RenderData
import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius.State
import javax.inject.Inject

class MemberPickerStateMapper : (State) -> RenderData {

    override fun invoke(state: State): RenderData {
        return RenderData(
            members = state.members,
            isLoading = state.isLoading,
            configuration = state.configuration,
            queryText = state.queryText,
            didSelectionChange = state.didSelectionChange,
            selectedMembers = state.selectedMembers,
            isSearchBarOpen = state.isSearchBarOpen,
            selectedCapsule = state.filterSectionType,
            currentMemberUid = state.currentMemberUid
        )
    }

    class Factory @Inject constructor() {
        fun create(): MemberPickerStateMapper {
            return MemberPickerStateMapper()
        }
    }
}
