/*
 * Configures a status card view for one submittal workflow state. Its single method,
 * setCardByState, switches on the state and sets the title text, the visibility and labels of the
 * ball-in-court and due-date headers, and four display modes inherited from StatusCard. DRAFT and
 * VOID produce a banner with hidden headers and a body text. The in-progress states produce a
 * read-only card with visible headers and a pending call to action.
 */
package com.ixlebex.android.acc.submittals.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.core.card.StatusCard
import com.ixlebex.android.submittals.R

/**
 * The constructor overloads let the view be inflated from XML or created in code, and all three
 * arguments pass straight to StatusCard.
 */
class AcsSubmittalsStatusCard @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : StatusCard(context, attrs, defStyle) {

	/**
	 * Each handled branch sets both header visibilities and all four modes explicitly, so headers
	 * hidden by a banner state are shown again by the read-only states. Any other state falls into
	 * the empty else branch and leaves the card exactly as it was.
	 */
	fun setCardByState(state: AcsSubmittalState) {
		when (state) {
			AcsSubmittalState.DRAFT -> {
				// DRAFT, SBC2 and VOID take their title from the state's own display text, while
				// the other states use fixed string resources.
				statusTitleText.text = state.getDisplayText(resources)
				ballInCourtHeader.visibility = View.GONE
				val bodyText = context.getString(R.string.acs_submittals_v2_details_workflow_bar_draft_text)
				// With the header gone, the ball-in-court field holds the draft explanation text
				// as the card body.
				ballInCourt = bodyText
				dueDateHeader.visibility = View.GONE
				// DRAFT is the only state that shows the title with an icon.
				titleMode = TitleMode.TITLE_WITH_ICON
				ctaMode = CTAMode.NONE
				cardStyle = CardStyle.BANNER
				numberStage = NumberStage.NO_STAGE
			}
			AcsSubmittalState.SBC1 -> {
				statusTitleText.text = context.getString(R.string.acs_submittals_v2_details_header_submit)
				dueDateHeader.visibility = View.VISIBLE
				ballInCourtHeader.visibility = View.VISIBLE
				ballInCourtHeader.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_header_submitter)
				dueDateHeader.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_header_due)
				titleMode = TitleMode.TITLE_NO_ICON
				ctaMode = CTAMode.PENDING
				cardStyle = CardStyle.READ_ONLY
				numberStage = NumberStage.NO_STAGE
			}
			AcsSubmittalState.MGR1 -> {
				statusTitleText.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_title_submitted)
				dueDateHeader.visibility = View.VISIBLE
				ballInCourtHeader.visibility = View.VISIBLE
				ballInCourtHeader.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_header_manager)
				dueDateHeader.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_header_due)
				titleMode = TitleMode.TITLE_NO_ICON
				ctaMode = CTAMode.PENDING
				cardStyle = CardStyle.READ_ONLY
				numberStage = NumberStage.NO_STAGE
			}
			AcsSubmittalState.REV -> {
				statusTitleText.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_title_in_review)
				dueDateHeader.visibility = View.VISIBLE
				ballInCourtHeader.visibility = View.VISIBLE
				ballInCourtHeader.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_header_reviewers)
				dueDateHeader.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_header_due)
				titleMode = TitleMode.TITLE_NO_ICON
				ctaMode = CTAMode.PENDING
				cardStyle = CardStyle.READ_ONLY
				// REV is the only state that shows the stage number, and every other branch uses
				// NO_STAGE.
				numberStage = NumberStage.SHOW_STAGE
			}
			AcsSubmittalState.MGR2 -> {
				statusTitleText.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_title_reviewed)
				dueDateHeader.visibility = View.VISIBLE
				ballInCourtHeader.visibility = View.VISIBLE
				ballInCourtHeader.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_header_manager)
				dueDateHeader.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_header_due)
				titleMode = TitleMode.TITLE_NO_ICON
				ctaMode = CTAMode.PENDING
				cardStyle = CardStyle.READ_ONLY
				numberStage = NumberStage.NO_STAGE
			}
			AcsSubmittalState.SBC2 -> {
				statusTitleText.text = state.getDisplayText(resources)
				ballInCourtHeader.visibility = View.VISIBLE
				dueDateHeader.visibility = View.VISIBLE
				// SBC2 labels the ball-in-court header with the manager string, the same label
				// that MGR1 and MGR2 use.
				ballInCourtHeader.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_header_manager)
				dueDateHeader.text = context.getString(R.string.acs_submittals_v2_details_workflow_bar_header_due)
				titleMode = TitleMode.TITLE_NO_ICON
				ctaMode = CTAMode.PENDING
				cardStyle = CardStyle.READ_ONLY
				numberStage = NumberStage.NO_STAGE
			}
			AcsSubmittalState.VOID -> {
				statusTitleText.text = state.getDisplayText(resources)
				ballInCourtHeader.visibility = View.GONE
				val bodyText = context.getString(R.string.acs_submittals_v2_details_workflow_bar_void_text)
				ballInCourt = bodyText
				dueDateHeader.visibility = View.GONE
				titleMode = TitleMode.TITLE_NO_ICON
				ctaMode = CTAMode.NONE
				// Like DRAFT, VOID is a banner with no call to action, but its title has no icon.
				cardStyle = CardStyle.BANNER
				numberStage = NumberStage.NO_STAGE
			}
			else -> {
			}
		}
	}
}
