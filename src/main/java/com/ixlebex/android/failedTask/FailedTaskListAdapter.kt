/*
 * Supplies one list row per failed task name, inflating the row layout and setting its task_name
 * text to the name at that position. Item ids are simply the positions, and getItem returns the
 * name itself.
 */
package com.ixlebex.android.failedTask

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R

internal class FailedTaskListAdapter(
  private val context: Context,
  private val failedTaskNames: List<String>
) : BaseAdapter() {

  override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
    // A recycled view is reused only when it is an AlloyTextView; a null or differently typed
    // convertView leads to a fresh inflation with attachToRoot false, because the list attaches
    // the row itself.
    val resultView = (convertView as? AlloyTextView) ?: LayoutInflater.from(context).inflate(
      R.layout.item_sync_failure_info_row, parent, false
    )

    resultView.findViewById<AlloyTextView>(R.id.task_name).text = failedTaskNames[position]
    return resultView
  }

  override fun getItem(position: Int): String {
    return failedTaskNames[position]
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun getCount(): Int {
    return failedTaskNames.size
  }
}
