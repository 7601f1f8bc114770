/*
 * Binds one issue to a list row: it fills in the status indicator, id, title and assignee, and
 * bolds the first case-insensitive match of the search text in each. The checkbox is shown only in
 * multi-selection mode. The row gets the selected background only in the split layout and outside
 * multi-selection. Clicks and checkbox toggles both report the issue uid through onIssueClicked,
 * while long presses are reported only outside multi-selection. All listeners are set again on
 * every bind, so a recycled holder always reports the issue it currently shows.
 */
package com.ixlebex.android.issues.log

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.ListItemIssueBinding
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel

class IssueViewHolder(private val binding: ListItemIssueBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        issue: IssueLightListModel,
        isSelectedInMultiSelection: Boolean,
        isSelectedInSingleSelection: Boolean,
        isMultiSelectionMode: Boolean,
        onIssueClicked: (String) -> Unit,
        onIssueLongClicked: () -> Unit,
        searchText: String,
        isMasterDetailSplit: Boolean,
    ) = binding.apply {
        root.setOnClickListener {
            onIssueClicked.invoke(issue.uid.uidString)
            // In the split layout outside multi-selection the clicked row is highlighted at once,
            // without waiting for a rebind.
            setSelectedBackground(isMasterDetailSplit && !isMultiSelectionMode)
        }
        root.setOnLongClickListener {
            // Returning true consumes the long press in both modes, so no click follows it; in
            // multi-selection the press simply does nothing.
            if (!isMultiSelectionMode) {
                onIssueLongClicked.invoke()
            }
            return@setOnLongClickListener true
        }
        statusIndicator.code = issue.typePinCode
        statusIndicator.status = issue.status
        // A null displayId shows the "new" label; any other id is formatted as a Long into the
        // display-id string.
        displayId.text = when (val id = issue.displayId) {
            null -> itemView.context.getString(R.string.issues_display_new)
            else -> itemView.context.getString(R.string.issues_display_id, id.toLong())
                ?: itemView.context.getString(R.string.issues_display_new)
        }.highlightText(searchText)
        title.text = issue.title.highlightText(searchText)
        assigned.text = (
            when (val assignee = issue.assignee) {
                null -> itemView.context.getText(R.string.issues_unassigned) as String
                else -> itemView.context.getString(R.string.issues_display_name, assignee).trim()
            }
            ).highlightText(searchText)
        checkbox.visibility = when {
            isMultiSelectionMode -> View.VISIBLE
            else -> View.GONE
        }
        // The listener is detached before isChecked is restored, so reusing a holder whose old
        // state differs does not report a click for the new issue.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = isSelectedInMultiSelection
        // A toggle in either direction reports the uid; the caller decides whether that adds or
        // removes it.
        checkbox.setOnCheckedChangeListener { _, _ ->
            onIssueClicked.invoke(issue.uid.uidString)
        }
        // The background is set on every bind so a recycled holder never keeps the highlight of
        // the row it showed before.
        setSelectedBackground(isSelectedInSingleSelection && !isMultiSelectionMode && isMasterDetailSplit)
    }

    private fun setSelectedBackground(isSelected: Boolean) {
        binding.root.run {
            if (isSelected) setBackgroundResource(R.drawable.item_selected_bg) else background = null
        }
    }

    /**
     * Only the first case-insensitive match is bolded, for example "Leak in roof" searched with
     * "ROOF" gives start 8 and end 12; an empty or absent search returns the plain string
     * unchanged.
     */
    private fun String.highlightText(searchedText: String): CharSequence {
        val inputText = this
        return when {
            searchedText.isNotEmpty() && inputText.contains(searchedText, ignoreCase = true) -> {
                val startIndex = indexOf(string = searchedText, startIndex = 0, ignoreCase = true)
                val endIndex = startIndex + searchedText.length
                SpannableStringBuilder(inputText).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            else -> inputText
        }
    }
}
