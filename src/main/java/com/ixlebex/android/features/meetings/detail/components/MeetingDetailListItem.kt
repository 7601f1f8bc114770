/*
 * Binds one meeting item into an Epoxy row, with Holder looking up the row's views once and bind
 * filling them from the item, its assignees and the flags passed in. Reference clicks and editor
 * focus changes go back to the caller through the constructor's lambda and the nested listener
 * interface. The richTextEditingEnabled flag picks whether the read-only text view or the editor
 * is visible.
 */
package com.ixlebex.android.features.meetings.detail.components

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyButtonFlatImage
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.avatar.AlloyAvatarGroupView
import com.ixlebex.android.R
import com.ixlebex.android.components.meetings.displayMeetingItemStatus
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.setRichText
import com.ixlebex.android.helpers.richtext.setNestedListRichText
import com.ixlebex.android.meetings.MeetingItemAssignee
import com.ixlebex.android.meetings.MeetingUtil
import com.ixlebex.android.meetings.detail.MeetingDetailMobius
import com.ixlebex.android.meetings.displayMeetingItemAssignees
import com.ixlebex.android.richeditor.RichEditor

abstract class MeetingDetailListItem(
    var item: MeetingDetailMobius.MeetingItem,
    var assignees: List<MeetingItemAssignee>,
    var nestedListEnabled: Boolean,
    var canEdit: Boolean,
    var richTextEditingEnabled: Boolean,
    var referenceClickHandler: (item: MeetingDetailMobius.MeetingItem) -> Unit,
    var focusListener: EditorFocusChangeListener
) : EpoxyModelWithHolder<MeetingDetailListItem.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.item_meeting_detail_list_component_item

    /**
     * Epoxy can call this with a holder that earlier showed another item, so every view state and
     * listener set here is reassigned from this model's fields.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)

        val resources = holder.view.resources

        holder.itemNumberTextView.text = resources.getString(R.string.meeting_item_number, item.orderIndex)

        // The description is rendered into the read-only view even when editing hides it, so that
        // view is ready as soon as the flag changes.
        if (nestedListEnabled) {
            holder.itemDescriptionTextView.setNestedListRichText(item.description)
        } else {
            holder.itemDescriptionTextView.setRichText(item.description)
        }

        // Exactly one of the two description views is visible at a time.
        holder.richTextEditor.isVisible = richTextEditingEnabled
        holder.itemDescriptionTextView.isVisible = !richTextEditingEnabled

        if (richTextEditingEnabled) {
            holder.richTextEditor.html = item.description
            // The listener is replaced on each bind, so a recycled editor reports focus to this
            // model's focusListener rather than to an earlier one.
            holder.richTextEditor.setOnFocusChangeListener { _, hasFocus ->
                focusListener.focusChanged(holder.richTextEditor, hasFocus)
            }
        }

        holder.statusBadge.displayMeetingItemStatus(item.status)

        MeetingUtil.displayMeetingItemDueDate(holder.dueDate, item.dueDate, item.status)
        holder.assigneesGroup.displayMeetingItemAssignees(assignees)

        // A count of zero or less hides the button, and no click listener is attached in that
        // case.
        val hasReferences = item.referencesCount > 0
        holder.referencesButton.isVisible = hasReferences
        if (hasReferences) {
            // The count both picks the plural form and fills the format argument, so 3 references
            // select the plural string for 3 and show the number 3.
            holder.referencesButton.text = resources.getQuantityString(R.plurals.meeting_item_references, item.referencesCount, item.referencesCount)
            holder.referencesButton.setOnClickListener {
                referenceClickHandler(item)
            }
        }

        holder.flag.isVisible = item.isFlagged
    }

    class Holder : KotlinEpoxyHolder() {
        val itemNumberTextView: TextView by bind(R.id.itemNumber)
        val itemDescriptionTextView: TextView by bind(R.id.itemDescription)
        val richTextEditor: RichEditor by bind(R.id.richTextEditor)
        val statusBadge: AlloyBadge by bind(R.id.statusBadge)
        val dueDate: AlloyTextView by bind(R.id.dueDate)
        val assigneesGroup: AlloyAvatarGroupView by bind(R.id.assigneesGroup)
        val referencesButton: AlloyButtonFlatImage by bind(R.id.references)
        val flag: AlloyImageView by bind(R.id.flag)

        /**
         * Runs once per inflated row, so this setup is not repeated on each bind.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)

            // Without a movement method, links in the rich-text description are shown but do not
            // respond to taps.
            itemDescriptionTextView.movementMethod = LinkMovementMethod.getInstance()

            // setCompoundDrawablesRelative keeps each drawable's own bounds, so the start icon is
            // first sized to a square of meeting_small_icon_size pixels and then put back.
            val shifterDrawable = dueDate.compoundDrawablesRelative[0]
            shifterDrawable.setBounds(0, 0, dueDate.resources.getDimensionPixelSize(R.dimen.meeting_small_icon_size), dueDate.resources.getDimensionPixelSize(R.dimen.meeting_small_icon_size))
            dueDate.setCompoundDrawablesRelative(shifterDrawable, null, null, null)
        }
    }

    /**
     * A fun interface, so callers can pass a lambda that gets the editor and whether it gained or
     * lost focus.
     */
    fun interface EditorFocusChangeListener {
        fun focusChanged(editor: RichEditor, hasFocus: Boolean)
    }
}
