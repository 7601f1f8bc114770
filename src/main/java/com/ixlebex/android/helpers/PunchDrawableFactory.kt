/*
 * Maps a punch's status, together with whether it is a general task, to one of eight stamp
 * drawables. One set of four drawables is used for general tasks and another set for all other
 * punches.
 */
package com.ixlebex.android.helpers

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.ixlebex.android.R
import com.ixlebex.android.views.PunchViewModel

class PunchDrawableFactory {
    companion object {

        /**
         * The outer branch picks the drawable set from isGeneralTask, and the inner branch picks
         * the drawable for the status. Because both `when` blocks are expressions over the enum,
         * adding a Status value stops this from compiling until it is mapped in both sets.
         */
        @JvmStatic
        fun getCircleDrawable(
            resources: Resources,
            isGeneralTask: Boolean,
            status: PunchViewModel.Status
        ): Drawable {
            return when {
                isGeneralTask -> {
                    when (status) {
                        PunchViewModel.Status.OPEN -> resources.getDrawable(R.drawable.ic_stamp_task_open)
                        PunchViewModel.Status.CLOSED -> resources.getDrawable(R.drawable.ic_stamp_task_closed)
                        PunchViewModel.Status.REVIEW -> resources.getDrawable(R.drawable.ic_stamp_task_in_progress)
                        PunchViewModel.Status.PENDING -> resources.getDrawable(R.drawable.ic_stamp_task_pending)
                    }
                }
                else -> {
                    when (status) {
                        PunchViewModel.Status.OPEN -> resources.getDrawable(R.drawable.ic_stamp_open)
                        PunchViewModel.Status.CLOSED -> resources.getDrawable(R.drawable.ic_stamp_closed)
                        PunchViewModel.Status.REVIEW -> resources.getDrawable(R.drawable.ic_stamp_in_progress)
                        PunchViewModel.Status.PENDING -> resources.getDrawable(R.drawable.ic_stamp_pending)
                    }
                }
            }

        }
    }
}
