/*
 * Renders each issue as a view-binding list item inside Compose, wiring up click and long-click
 * callbacks and filling in the status indicator, display id, title and owner.
 */
package com.ixlebex.android.components.references.compose.sections

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.ListItemIssueReferenceBinding
import com.ixlebex.android.domain.issues.IssueModel

@Composable
fun ReferencedIssues(
    items: List<IssueModel>,
    onItemClicked: (IssueModel) -> Unit,
    onItemLongClicked: (IssueModel) -> Unit
) {
    // The list is non-null, so an empty list renders nothing.
    items.forEach { issue ->
        AndroidViewBinding(ListItemIssueReferenceBinding::inflate) {
            root.setOnClickListener { onItemClicked(issue) }
            root.setOnLongClickListener {
                onItemLongClicked(issue)
                true
            }
            statusIndicator.code = issue.type?.code
            statusIndicator.status = issue.status
            // The checkbox and status text views are always hidden in this reference view.
            checkBox.visibility = View.GONE
            // Issues without a display id get the issues_references_display_new string instead of
            // a formatted id.
            displayId.text = issue.displayId?.let {
                root.resources.getString(
                    R.string.issues_references_display_id,
                    it
                )
            } ?: root.resources.getString(R.string.issues_references_display_new)
            title.text = issue.title
            status.visibility = View.GONE
            // Only the first assignee's user is shown, trimmed after formatting. With no
            // assignees, or a null user, the unassigned text is used.
            owner.text = issue.assignees?.firstOrNull()?.user?.let {
                root.resources.getString(
                    R.string.issues_references_display_name,
                    it.name
                ).trim()
            } ?: root.resources.getText(
                R.string.issues_references_unassigned
            )
        }
    }
}
