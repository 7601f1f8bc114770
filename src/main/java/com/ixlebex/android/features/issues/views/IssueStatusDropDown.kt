/*
 * Shows a popup list of four issue statuses. Each row has a punch icon for the given category
 * acronym and a status label. init inflates and sizes the content through getView, which binds
 * every row with bindRow. A tapped row passes its status string to onItemClickListener and then
 * dismisses the popup. When canClose is false, the closed row is drawn faded and gets no click
 * listener.
 */
package com.ixlebex.android.features.issues.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixlebex.android.R
import com.ixlebex.android.databinding.IssueStatusDropdownBinding
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.views.PunchView
import com.ixlebex.android.views.PunchViewModel

internal class IssueStatusDropDown(
    context: Context,
    private val categoryAcronym: String?,
    private val canClose: Boolean,
    private val onItemClickListener: (String) -> Unit
) : PopupWindow(context) {

    init {
        contentView = getView(context)
        // A set background drawable together with isOutsideTouchable lets a touch outside the
        // popup dismiss it. The color is transparent, so only the inflated content is visible.
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun getView(context: Context): View {
        val binding = IssueStatusDropdownBinding.inflate(LayoutInflater.from(context))
        val root = binding.root

        bindRow(context, binding.open.root, "open")
        bindRow(context, binding.inReview.root, "review")
        bindRow(context, binding.pending.root, "pending")
        bindRow(context, binding.closed.root, "closed")

        // Measuring with unspecified specs gives the content its natural size, which is then
        // copied into the popup's width and height.
        root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        height = root.measuredHeight
        width = root.measuredWidth
        return root
    }

    private fun bindRow(context: Context, row: View, status: String) {
        val icon: PunchView = row.findViewById(R.id.punch)
        val text: TextView = row.findViewById(R.id.status_label_text)

        // The status string passed here is the same value that a click hands back to
        // onItemClickListener.
        icon.updateData(PunchViewModel(status, categoryAcronym))

        icon.setColor(getLabelColor(context, status))

        text.setText(Issue.getDisplayResourceForStatus(status))
        text.setTextColor(getLabelColor(context, status))
        // The closed row is only selectable when the user may close the issue.
        if (status != "closed" || canClose) {
            row.setOnClickListener {
                onItemClickListener(status)
                dismiss()
            }
        }
    }

    private fun getLabelColor(context: Context, status: String): Int {
        // The icon and the label both use this color, so a closed row the user cannot pick looks
        // disabled: black_alpha_40 instead of black_alpha_90 for every other row.
        return if ("closed" == status && !canClose) {
            ContextCompat.getColor(context, R.color.black_alpha_40)
        } else {
            ContextCompat.getColor(context, R.color.black_alpha_90)
        }
    }
}
