/*
 * Caches the child views of each task log row. TaskViewHolder looks up the title, stamp, number,
 * assignees and checkbox once at construction, so its layout must contain all five ids.
 * DeletedTaskViewHolder keeps no references, because the adapter sets up its stamp when the row is
 * created.
 */
package com.ixlebex.android.features.issues.log

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.views.PunchView

sealed class TaskLogHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

     class TaskViewHolder(itemView: View) : TaskLogHolder(itemView) {
        val issueTitle: TextView = itemView.findViewById(R.id.taskTitle)
        val punchView: PunchView = itemView.findViewById(R.id.taskStamp)
        val issueNumber: TextView = itemView.findViewById(R.id.taskNumber)
        val taskAssignees: TextView = itemView.findViewById(R.id.taskAssignees)
        val checkBox: CheckBox = itemView.findViewById(R.id.taskCheckBox)
    }

    class DeletedTaskViewHolder(itemView: View) : TaskLogHolder(itemView)
}
