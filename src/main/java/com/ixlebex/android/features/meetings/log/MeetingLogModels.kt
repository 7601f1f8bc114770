package com.ixlebex.android.features.meetings.log

import com.airbnb.epoxy.EpoxyController
import com.ixlebex.android.meetings.log.MeetingLogMobius
import com.ixlebex.android.meetings.log.MeetingNavigationViewModel
import com.ixlebex.android.meetings.log.meetingLogItem

/**
 * Builds the meeting log rows for one render. The row of the selected meeting is marked, its
 * position is stored on the fragment (counted from 0), and the fragment is asked to scroll to it
 * when the position changed.
 */
internal class MeetingLogModels(
    private val data: MeetingLogMobius.RenderData,
    private val fragment: MeetingLogFragment,
    private val selectionData: MeetingNavigationViewModel.SelectedItem
) : (EpoxyController) -> Unit {

    override fun invoke(controller: EpoxyController) {
        val selectedUid = selectionData.meeting?.uid
        data.logItems.forEachIndexed { index, item ->
            val isSelected = item.uid == selectedUid
            if (isSelected) {
                fragment.shouldScroll = fragment.selectedPosition != index
                fragment.selectedPosition = index
            }
            controller.meetingLogItem(
                item = item,
                isSelected = isSelected,
                clickHandler = fragment::displayDetails
            ) {
                id(item.uid)
            }
        }
        fragment.scrollToSelectedItem()
    }
}
