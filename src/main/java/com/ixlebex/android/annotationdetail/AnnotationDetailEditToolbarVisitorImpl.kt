/*
 * Opens the edit UI for an annotation, with the overload picked by the annotation's type. Rulers
 * and text show a dialog through the given fragment manager. Punches, photo groups and links start
 * an activity from the held activity. Punches alone log an analytics event and may fail quietly.
 */
package com.ixlebex.android.annotationdetail

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.ixlebex.android.activities.LinkDetailActivity
import com.ixlebex.android.activities.PhotoGroupDetailActivity
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.annotations.Ruler
import com.ixlebex.android.annotations.Text
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.detail.IssueDetailActivity
import com.ixlebex.android.fragments.CalibrationValueDialog
import com.ixlebex.android.fragments.TextDialogFragment
import timber.log.Timber

class AnnotationDetailEditToolbarVisitorImpl(
    private val activity: AppCompatActivity,
    private val supportFragmentManager: FragmentManager,
    private val analytics: AnalyticsFacade
) : AnnotationDetailEditToolbarVisitor {

    override fun visit(ruler: Ruler) {
        // The tag string lets the fragment manager find this dialog again later.
        CalibrationValueDialog.newInstance(ruler, false).show(supportFragmentManager,
                "CalibrationValueDialog")
    }

    override fun visit(text: Text) {
        TextDialogFragment.newInstance(text, false).show(supportFragmentManager,
                TextDialogFragment.TAG)
    }

    override fun visit(punch: Punch) {
        // The view is logged before the launch is tried, so it is recorded even when no screen
        // opens.
        analytics.issues.view(punch.projectUid, IssueAnalytics.DetailSource.popup)
        try {
            val intent = IssueDetailActivity.getLaunchIntent(activity, punch.projectUid,
                punch.issueUid, punch.uid)
            // The result goes to the activity's onActivityResult with request code 444, so that
            // handler must check for the same value.
            activity.startActivityForResult(intent, 444)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    override fun visit(photoGroup: PhotoGroup) {
        PhotoGroupDetailActivity.startActivity(activity, photoGroup)
    }

    override fun visit(link: Link) {
        LinkDetailActivity.startActivity(activity, link)
    }
}
