/*
 * Renders schedule activity references in Compose by inflating one view-binding layout per item
 * and filling it. The two composables only loop and host the binding, while populateForDisplay
 * wires the click and long-click callbacks to the model and sets the colored title, progress,
 * dates, schedule name, WBS path and critical or milestone markers from the model's
 * scheduleActivity.
 */
package com.ixlebex.android.components.references.compose.sections

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.ScheduleActivityReferenceItemBinding
import com.ixlebex.android.components.schedule.ScheduleExtensions
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.schedule.path
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType

@Composable
fun ReferencedScheduleActivities(
    items: List<ScheduleActivityReferenceModel>,
    onItemClick: (ScheduleActivityReferenceModel) -> Unit,
    onItemLongClick: (ScheduleActivityReferenceModel) -> Unit
) {
    // Each item gets its own inflated view with no lazy recycling, and an empty list renders
    // nothing.
    items.forEach { item ->
        ReferencedScheduleActivity(item, onItemClick, onItemLongClick)
    }
}

@Composable
fun ReferencedScheduleActivity(
    model: ScheduleActivityReferenceModel,
    onItemClick: (ScheduleActivityReferenceModel) -> Unit,
    onItemLongClick: (ScheduleActivityReferenceModel) -> Unit,
) {
    // The update block runs again on recomposition, so listeners, texts and visibilities are reset
    // each time from the current model.
    AndroidViewBinding(ScheduleActivityReferenceItemBinding::inflate) {
        // The Compose path always passes false, so the separator is shown under every item here.
        populateForDisplay(model, onItemClick, onItemLongClick, false)
    }
}

fun ScheduleActivityReferenceItemBinding.populateForDisplay(
    model: ScheduleActivityReferenceModel,
    onItemClick: (ScheduleActivityReferenceModel) -> Unit,
    onItemLongClick: (ScheduleActivityReferenceModel) -> Unit,
    hideSeparator: Boolean = false,
) {
    root.setOnClickListener { onItemClick(model) }
    // Returning true consumes the long press so the plain click listener does not fire as well.
    root.setOnLongClickListener { onItemLongClick(model); true }
    val context = root.context
    val res = root.resources
    with(model.scheduleActivity) {
        // A missing sequentialId is shown as 1 rather than left blank.
        val id = (sequentialId ?: 1L).padZeros()
        val title = name ?: res.getString(R.string.schedule_activity_unspecified)

        val spannableTitle =
            SpannableStringBuilder(res.getString(R.string.schedule_activity_log_item_title, id, title))
        // The first id.length characters get the secondary color, which matches the id only when
        // the title format puts the id first.
        spannableTitle.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_secondary)),
            0,
            id.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableTitle.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_primary)),
            id.length,
            spannableTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        activityTitle.text = spannableTitle

        // A fraction scales to a whole percent and truncates, so 0.456 becomes 45.
        val progressAmt = (completionPercentage * 100).toInt()
        activityProgress.progress = progressAmt
        activityProgressText.text =
            res.getString(R.string.schedule_activity_percentage_complete, progressAmt)
        activityDate.text = with(ScheduleExtensions) { dateRange(res) }
        scheduleName.text = model.scheduleName

        val wbsPath = model.activityNameMap.path(wbsIdPath, res)
        val hasWbsPath = !wbsPath.isNullOrBlank()
        // Visibility is set in both cases so a reused view never keeps an earlier item's path.
        wbsPathText.isVisible = hasWbsPath
        if (hasWbsPath) {
            wbsPathText.text =
                res.getString(R.string.schedule_activity_wbs_path_with_arrow, wbsPath)
        }

        critical.isVisible = this.isCriticalPath
        val isMilestoneType = this.type == ScheduleActivityModelType.MILESTONE
        milestone.isVisible = isMilestoneType
        // The milestone icon is tinted red for critical-path activities and charcoal otherwise.
        if (isMilestoneType) {
            val tint =
                if (isCriticalPath) R.color.red_300
                else R.color.charcoal_300
            milestone.imageTintList = AppCompatResources.getColorStateList(context, tint)
        }
        // Both branches set visibility explicitly so a reused binding never keeps a stale
        // separator state.
        if (hideSeparator) {
            separator.visibility = View.GONE
        } else {
            separator.visibility = View.VISIBLE
        }
    }
}
