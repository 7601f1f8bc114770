/*
 * Help bottom sheet for sync status. It shows bullet messages chosen by whether the downloading
 * tab opened it, and offers a contact-support button that opens a problem-type feedback dialog and
 * a close button. It also reports the help view to analytics; the tab flag and project name both
 * come from the navigation arguments.
 */
package com.ixlebex.android.syncStatus.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.evrinex.analyticslib.FeedbackSource
import com.ixlebex.alloy.widget.bottomsheet.AlloyBottomSheetDialog
import com.ixlebex.alloy.widget.bottomsheet.AlloyBottomSheetDialogFragment
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.SyncStatusAnalytics
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.helpers.LiHelper
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.io.json.feedback.FeedbackWire
import javax.inject.Inject

class SyncHelpBottomSheetDialogFragment : AlloyBottomSheetDialogFragment() {
  @Inject lateinit var analytics: SyncStatusAnalytics

  private val args: SyncHelpBottomSheetDialogFragmentArgs by navArgs()

  /**
   * The sheet opens already expanded, with a fixed peek height, a width taken from a dimension
   * resource and no top navigation bar.
   */
  override fun createDialogConfiguration() = AlloyBottomSheetDialog.Builder()
    .setContentLayout(R.layout.fragment_sync_help_view)
    .setPeekHeight(900)
    .setExpanded(true)
    .setWidth(resources.getDimensionPixelSize(R.dimen.sync_bottom_sheet_help_width))
    .setNavigationType(AlloyBottomSheetDialog.TopNavigation.NONE)

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the lateinit analytics field is set before later
    // lifecycle callbacks use it.
    IxleBexApp.getApp(requireContext()).userComponent.inject(this)
    super.onAttach(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val isDownloadingTab = args.isDownloadingTab

    val bulletItems = mutableListOf(
      R.id.bulletView1 to R.string.sync_help_message1,
      R.id.bulletView2 to R.string.sync_help_message2
    )

    // Example: on the downloading tab views 1, 2 and 5 get text; on any other tab views 1 through
    // 5 do.
    if (!isDownloadingTab) {
      bulletItems.add(R.id.bulletView3 to R.string.sync_help_message3)
      bulletItems.add(R.id.bulletView4 to R.string.sync_help_message4)
    }

    bulletItems.add(R.id.bulletView5 to R.string.sync_help_message5)

    bulletItems.forEach { bulletItem ->
      val idRes = bulletItem.first
      val string = bulletItem.second

      // Only listed views are made visible; views left out keep the visibility the layout gives
      // them.
      getContentView<View>().findViewById<TextView>(idRes).apply {
        isVisible = true
        // Inside apply, the qualified this makes getString use the fragment's resources, while the
        // bare resources argument is the TextView's own.
        text = Utils.trimTrailingWhitespace(LiHelper.getBulletText(this@SyncHelpBottomSheetDialogFragment.resources.getString(string), resources))
      }
    }

    getContentView<View>().findViewById<View>(R.id.contactSupport).setOnClickListener {
      analytics.feedbackFormView(FeedbackSource.HELP)
      // The dialog is built by the child manager's fragment factory, so whatever factory is
      // installed there creates it.
      val feedbackDialog = childFragmentManager.fragmentFactory.instantiate(
        SendFeedbackDialogFragment::class.java.classLoader!!,
        SendFeedbackDialogFragment::class.java.name
      ) as SendFeedbackDialogFragment
      // requireArguments throws when arguments are null, so an empty Bundle is attached first;
      // putAll keeps existing entries and adds the PROBLEM type.
      if (feedbackDialog.arguments == null) {
        feedbackDialog.arguments = Bundle()
      }
      feedbackDialog.requireArguments().putAll(
        Bundle().apply {
          putSerializable("feedbackType", FeedbackWire.FeedbackType.PROBLEM)
        }
      )
      // Shown through the child manager, so the feedback dialog is a child of this sheet.
      feedbackDialog.show(childFragmentManager, SendFeedbackDialogFragment.TAG)
    }

    getContentView<View>().findViewById<View>(R.id.close).setOnClickListener {
      dismiss()
    }

    val projectName = args.projectName
    // This runs on every view creation, so a recreated view reports again.
    analytics.helpClicked(isDownloadingTab, projectName)
  }
}
