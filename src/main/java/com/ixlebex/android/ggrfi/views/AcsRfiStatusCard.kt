/*
 * Fills a StatusCard with the title, ball-in-court header, due-date header, CTA mode, card style
 * and stage for one RfiStatus. Callers first set the flags that shape the layout
 * (setMRComponentsVisibility, showSkipButton, setCanMoveToOpenRev2) and the response counts. They
 * then call setStatusAndWFType, which stores status and wfType, runs statusName to pick texts and
 * modes, and sets the CTA layouts' bottom padding from the link buttons' current visibility. The
 * flags are read only when statusName or the ballInCourt setter runs, so changing them later
 * leaves views already set unchanged.
 */
package com.ixlebex.android.ggrfi.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixlebex.alloy.widget.AlloyButton
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.core.card.StatusCard
import com.ixlebex.core.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import timber.log.Timber

class AcsRfiStatusCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : StatusCard(context, attrs, defStyle) {
    /**
     * The setter sends the text to ballInCourtExpandableText when showMRComponents is true,
     * otherwise to ballInCourtText, and hides the other view; call setMRComponentsVisibility
     * first, because flipping the flag afterwards leaves the text in the view chosen at set time.
     */
    override var ballInCourt: String = ""
        set(value) {
            if (showMRComponents) {
                ballInCourtExpandableText.text = value
                ballInCourtExpandableText.visibility = View.VISIBLE
                ballInCourtText.visibility = View.GONE
            } else {
                ballInCourtText.text = value
                ballInCourtExpandableText.visibility = View.GONE
                ballInCourtText.visibility = View.VISIBLE
            }
            field = value
        }
    /**
     * Assigning status directly only changes what viewResponsesButton returns; views are refreshed
     * only through setStatusAndWFType.
     */
    var status: RfiStatus? = null
    /**
     * Read only by the OPEN branch of statusName, to choose the ball-in-court header.
     */
    private var wfType: RfiWorkflowType? = null
    /**
     * Written only by showSkipButton(); decides which link button viewResponsesButton returns and,
     * when showMRComponents is true, whether OPEN and OPENREV2 get a minor CTA.
     */
    private var showSkipButton = false
    /**
     * Consulted only when showMRComponents is true, in the OPENREV1 and ANSWEREDREV1 branches,
     * where true gives MAIN_AND_MINOR_CTA instead of ONE_MAIN_CTA.
     */
    private var canMoveToOpenRev2 = false
    private var showMRComponents = false
    /**
     * Public flag kept in step by setClosedBannerBottomPadding and
     * removeClosedBannerBottomPadding; nothing in this class reads it.
     */
    var setClosedPadding = false
    /**
     * For OPEN and OPENREV2 returns buttonLinkMainMinor when showSkipButton is set, else
     * buttonLinkOneMain; null for every other status and while status is null. E.g. OPENREV2 with
     * showSkipButton false yields buttonLinkOneMain.
     */
    val viewResponsesButton: AlloyButton?
        get() = when (status) {
            RfiStatus.OPEN, RfiStatus.OPENREV2 -> if (showSkipButton) buttonLinkMainMinor else buttonLinkOneMain
            else -> null
        }

    fun setStatusAndWFType(status: RfiStatus, wfType: RfiWorkflowType?) {
        this.status = status
        this.wfType = wfType
        // Order matters: statusName may hide the link buttons, and setNoBottomPadding then reads
        // their visibility, so the padding follows the final state.
        statusName()
        setNoBottomPadding()
    }

    /**
     * Visible only when show is true and status is OPEN or OPENREV2; since status defaults to
     * VOID, a call passing only show = true hides the layout.
     */
    fun showRespondedLayout(show: Boolean, status: RfiStatus = RfiStatus.VOID) {
        respondedLayout.visibility = if (show && (status == RfiStatus.OPEN || status == RfiStatus.OPENREV2)) View.VISIBLE else View.GONE
    }

    /**
     * With at least one response, the button matching showSkipButton is shown only if
     * showMRComponents is true and the other is hidden; with zero or a negative count both are
     * hidden. The counts fill the format string in the order given, e.g. (2, 5) supplies 2 then 5.
     * Call before setStatusAndWFType so its padding sees these visibilities.
     */
    fun setNumberOfResponses(numberOfResponses: Int, totalResponses: Int) {
        if (numberOfResponses > 0) {
            if (showSkipButton) {
                buttonLinkMainMinor.visibility = if (showMRComponents) View.VISIBLE else View.GONE
                buttonLinkOneMain.visibility = View.GONE
            } else {
                buttonLinkOneMain.visibility = if (showMRComponents) View.VISIBLE else View.GONE
                buttonLinkMainMinor.visibility = View.GONE
            }
        } else {
            buttonLinkOneMain.visibility = View.GONE
            buttonLinkMainMinor.visibility = View.GONE
        }
        respondedValue.text = context.getString(R.string.status_box_responded_number, numberOfResponses, totalResponses)
    }

    /**
     * Only stores the flag; it takes effect on the next ballInCourt assignment or
     * setStatusAndWFType call.
     */
    fun setMRComponentsVisibility(show: Boolean) {
        showMRComponents = show
    }

    /**
     * True only with at least one response, status OPEN or OPENREV2, and isCorrectWFRole true;
     * e.g. (3, OPENREV1, true) gives false.
     */
    fun showSkipButton(numberOfResponses: Int, status: RfiStatus, isCorrectWFRole: Boolean) {
        showSkipButton = numberOfResponses > 0 && (status == RfiStatus.OPEN || status == RfiStatus.OPENREV2) && isCorrectWFRole
    }

    fun setCanMoveToOpenRev2(openRev2Allowed: Boolean) {
        this.canMoveToOpenRev2 = openRev2Allowed
    }

    /**
     * Each branch sets the views for its status; anything a branch leaves out, such as
     * dueDateHeader in VOID or the icon outside CLOSED, keeps what an earlier call set. A null
     * status or one with no branch is only logged and changes no view.
     */
    private fun statusName() {
        when (status) {
            RfiStatus.OPEN -> {
                // Only here does the header depend on wfType, via getBICHeaderMR, and a minor CTA
                // appears only when showSkipButton is set; the other path keeps one main CTA and
                // uses getBICHeader.
                if (showMRComponents) {
                    statusTitleText.text = context.getText(R.string.status_box_open_status_mr)
                    ballInCourtHeader.text = getBICHeaderMR(wfType)
                    ctaMode = if (showSkipButton) CTAMode.MAIN_AND_MINOR_CTA else CTAMode.ONE_MAIN_CTA
                } else {
                    statusTitleText.text = context.getText(R.string.status_box_open_status)
                    ballInCourtHeader.text = getBICHeader(wfType)
                    ctaMode = CTAMode.ONE_MAIN_CTA
                }
                ballInCourtHeader.visibility = View.VISIBLE
                dueDateHeader.text = context.getText(R.string.status_box_due_date)
                titleMode = TitleMode.TITLE_NO_ICON
                cardStyle = CardStyle.CARD
                numberStage = NumberStage.SHOW_STAGE
                respondedTitle.text = context.getText(R.string.status_box_responded)
                // Both link buttons get the same label, since viewResponsesButton may return
                // either one depending on showSkipButton.
                buttonLinkOneMain.text = context.getText(R.string.reviewers_response_view_submitted)
                buttonLinkMainMinor.text = context.getText(R.string.reviewers_response_view_submitted)
            }
            // Same as OPEN, except the ball-in-court header is fixed and does not depend on
            // wfType.
            RfiStatus.OPENREV2 -> {
                if (showMRComponents) {
                    statusTitleText.text = context.getText(R.string.status_box_open_status_mr)
                    ballInCourtHeader.text = context.getText(R.string.status_box_reviewer_bic_title_mr)
                    ctaMode = if (showSkipButton) CTAMode.MAIN_AND_MINOR_CTA else CTAMode.ONE_MAIN_CTA
                } else {
                    statusTitleText.text = context.getText(R.string.status_box_open_status)
                    ballInCourtHeader.text = context.getText(R.string.status_box_reviewer_bic_title)
                    ctaMode = CTAMode.ONE_MAIN_CTA
                }
                ballInCourtHeader.visibility = View.VISIBLE
                dueDateHeader.text = context.getText(R.string.status_box_due_date)
                titleMode = TitleMode.TITLE_NO_ICON
                cardStyle = CardStyle.CARD
                numberStage = NumberStage.SHOW_STAGE
                respondedTitle.text = context.getText(R.string.status_box_responded)
                buttonLinkOneMain.text = context.getText(R.string.reviewers_response_view_submitted)
                buttonLinkMainMinor.text = context.getText(R.string.reviewers_response_view_submitted)
            }
            RfiStatus.DRAFT -> {
                statusTitleText.text = context.getText(R.string.status_box_draft_status)
                ballInCourtHeader.visibility = View.VISIBLE
                ballInCourtHeader.text = context.getText(R.string.status_box_creator_bic_title)
                dueDateHeader.text = context.getText(R.string.status_box_due_date_created_at_title)
                titleMode = TitleMode.TITLE_NO_ICON
                ctaMode = CTAMode.ONE_MAIN_CTA
                // Of the handled statuses, only DRAFT, CLOSED and VOID use BANNER with NO_STAGE;
                // all others use CARD with SHOW_STAGE.
                cardStyle = CardStyle.BANNER
                numberStage = NumberStage.NO_STAGE
                // With showMRComponents set, this branch and those for CLOSED, VOID and
                // ANSWEREDREV1 hide both link buttons, overriding what setNumberOfResponses chose.
                if (showMRComponents) {
                    buttonLinkOneMain.visibility = View.GONE
                    buttonLinkMainMinor.visibility = View.GONE
                }
            }
            RfiStatus.SUBMITTED -> {
                statusTitleText.text = context.getText(R.string.status_box_submitted_status)
                ballInCourtHeader.visibility = View.VISIBLE
                ballInCourtHeader.text = context.getText(R.string.status_box_manager_bic_title)
                dueDateHeader.text = context.getText(R.string.status_box_due_date)
                titleMode = TitleMode.TITLE_NO_ICON
                ctaMode = CTAMode.MAIN_AND_MINOR_CTA
                cardStyle = CardStyle.CARD
                numberStage = NumberStage.SHOW_STAGE
            }
            RfiStatus.OPENREV1 -> {
                if (showMRComponents) {
                    statusTitleText.text = context.getText(R.string.status_box_open_status_mr)
                    ballInCourtHeader.text = context.getText(R.string.status_box_coordinator_bic_title)
                    // With showMRComponents a minor CTA appears only when canMoveToOpenRev2 is
                    // true; without it OPENREV1 always gets TWO_MAIN_CTA.
                    ctaMode = if (canMoveToOpenRev2) CTAMode.MAIN_AND_MINOR_CTA else CTAMode.ONE_MAIN_CTA
                } else {
                    statusTitleText.text = context.getText(R.string.status_box_open_status)
                    ballInCourtHeader.text = context.getText(R.string.status_box_coordinator_bic_title)
                    ctaMode = CTAMode.TWO_MAIN_CTA
                }
                ballInCourtHeader.visibility = View.VISIBLE
                dueDateHeader.text = context.getText(R.string.status_box_due_date)
                titleMode = TitleMode.TITLE_NO_ICON
                cardStyle = CardStyle.CARD
                numberStage = NumberStage.SHOW_STAGE
            }
            RfiStatus.ANSWERED -> {
                if (showMRComponents) {
                    statusTitleText.text = context.getText(R.string.status_box_answered_status_mr)
                } else {
                    statusTitleText.text = context.getText(R.string.status_box_answered_status)
                }
                ballInCourtHeader.visibility = View.VISIBLE
                ballInCourtHeader.text = context.getText(R.string.status_box_manager_bic_title)
                dueDateHeader.text = context.getText(R.string.status_box_due_date)
                titleMode = TitleMode.TITLE_NO_ICON
                ctaMode = CTAMode.MAIN_AND_MINOR_CTA
                cardStyle = CardStyle.CARD
                numberStage = NumberStage.SHOW_STAGE
            }
            // Sets the same views to the same values as the ANSWERED branch.
            RfiStatus.ANSWEREDMANAGER -> {
                if (showMRComponents) {
                    statusTitleText.text = context.getText(R.string.status_box_answered_status_mr)
                } else {
                    statusTitleText.text = context.getText(R.string.status_box_answered_status)
                }
                ballInCourtHeader.visibility = View.VISIBLE
                dueDateHeader.text = context.getText(R.string.status_box_due_date)
                ballInCourtHeader.text = context.getText(R.string.status_box_manager_bic_title)
                titleMode = TitleMode.TITLE_NO_ICON
                ctaMode = CTAMode.MAIN_AND_MINOR_CTA
                cardStyle = CardStyle.CARD
                numberStage = NumberStage.SHOW_STAGE
            }
            RfiStatus.ANSWEREDREV1 -> {
                if (showMRComponents) {
                    statusTitleText.text = context.getText(R.string.status_box_answered_status_mr)
                    ctaMode = if (canMoveToOpenRev2) CTAMode.MAIN_AND_MINOR_CTA else CTAMode.ONE_MAIN_CTA
                    buttonLinkOneMain.visibility = View.GONE
                    buttonLinkMainMinor.visibility = View.GONE
                } else {
                    statusTitleText.text = context.getText(R.string.status_box_answered_status)
                    ctaMode = CTAMode.MAIN_AND_MINOR_CTA
                }
                ballInCourtHeader.visibility = View.VISIBLE
                ballInCourtHeader.text = context.getText(R.string.status_box_coordinator_bic_title)
                dueDateHeader.text = context.getText(R.string.status_box_due_date)
                titleMode = TitleMode.TITLE_NO_ICON
                cardStyle = CardStyle.CARD
                numberStage = NumberStage.SHOW_STAGE
            }
            RfiStatus.CLOSED -> {
                statusTitleText.text = context.getText(R.string.status_box_closed_status)
                ballInCourtHeader.visibility = View.VISIBLE
                ballInCourtHeader.text = context.getText(R.string.status_box_manager_bic_title)
                // Zeroes ballInCourtText's padding; no branch sets it again, so it stays zero if
                // the card later shows another status.
                setNoPaddingBIC()
                // CLOSED is the only status given TITLE_WITH_ICON; the checkmark drawable is shown
                // untinted.
                titleMode = TitleMode.TITLE_WITH_ICON
                icon.setImageResource(R.drawable.ic_checkmark_circle_turquoise)
                icon.setAlloyTint(AlloyImageView.Tint.NO_TINT)
                dueDateHeader.text = context.getText(R.string.status_box_due_date_closed_title)
                ctaMode = CTAMode.ONE_MAIN_CTA
                cardStyle = CardStyle.BANNER
                numberStage = NumberStage.NO_STAGE
                if (showMRComponents) {
                    buttonLinkOneMain.visibility = View.GONE
                    buttonLinkMainMinor.visibility = View.GONE
                }
            }
            RfiStatus.VOID -> {
                statusTitleText.text = context.getText(R.string.status_box_void_status)
                ballInCourtHeader.visibility = View.VISIBLE
                ballInCourtHeader.text = context.getText(R.string.status_box_void_bic_title)
                titleMode = TitleMode.TITLE_NO_ICON
                // VOID is the only status given CTAMode.NONE.
                ctaMode = CTAMode.NONE
                cardStyle = CardStyle.BANNER
                numberStage = NumberStage.NO_STAGE
                setVoidBannerBottomPadding()
                if (showMRComponents) {
                    buttonLinkOneMain.visibility = View.GONE
                    buttonLinkMainMinor.visibility = View.GONE
                }
            }
            else -> Timber.d("Not handling this status: $status")
        }
    }

    /**
     * Top padding is grid_x3; the bottom is 0 when the layout's link button is visible and grid_x4
     * when it is not, and ctaMainMinorLayout also gets grid_x4 on both sides. getDimension returns
     * pixels as a float, which toInt truncates.
     */
    private fun setNoBottomPadding() {
        ctaOneMainLayout.setPadding(0, context.resources.getDimension(R.dimen.grid_x3).toInt(), 0,
                if (buttonLinkOneMain.visibility == View.VISIBLE) 0 else context.resources.getDimension(R.dimen.grid_x4).toInt())
        ctaMainMinorLayout.setPadding(context.resources.getDimension(R.dimen.grid_x4).toInt(), context.resources.getDimension(R.dimen.grid_x3).toInt(),
                context.resources.getDimension(R.dimen.grid_x4).toInt(),
                if (buttonLinkMainMinor.visibility == View.VISIBLE) 0 else context.resources.getDimension(R.dimen.grid_x4).toInt())
    }

    /**
     * Both rows get grid_x4 on the sides; when dueDateLayout is visible it takes the grid_x4
     * bottom and ballInCourtLayout gets 0, otherwise ballInCourtLayout takes it and dueDateLayout
     * is left as it was.
     */
    private fun setVoidBannerBottomPadding() {
        if (dueDateLayout.visibility == View.VISIBLE) {
            ballInCourtLayout.setPadding(context.resources.getDimension(R.dimen.grid_x4).toInt(), 0,
                    context.resources.getDimension(R.dimen.grid_x4).toInt(), 0)
            dueDateLayout.setPadding(context.resources.getDimension(R.dimen.grid_x4).toInt(), 0,
                    context.resources.getDimension(R.dimen.grid_x4).toInt(), context.resources.getDimension(R.dimen.grid_x4).toInt())
        } else {
            ballInCourtLayout.setPadding(context.resources.getDimension(R.dimen.grid_x4).toInt(), 0,
                    context.resources.getDimension(R.dimen.grid_x4).toInt(), context.resources.getDimension(R.dimen.grid_x4).toInt())
        }
    }

    /**
     * US and any other value, null included, map to the reviewer title, and EU to the coordinator
     * title; these strings come from the ggrfi module's R class, not the core R used elsewhere
     * here.
     */
    private fun getBICHeader(workflowType: RfiWorkflowType?): String {
        return when (workflowType) {
            RfiWorkflowType.US -> context.getString(com.ixlebex.android.ggrfi.R.string.status_box_reviewer_bic_title)
            RfiWorkflowType.EU -> context.getString(com.ixlebex.android.ggrfi.R.string.status_box_coordinator_bic_title)
            else -> context.getString(com.ixlebex.android.ggrfi.R.string.status_box_reviewer_bic_title)
        }
    }

    /**
     * Like getBICHeader, but US and the fallback use the _mr reviewer string, while EU keeps the
     * same coordinator string.
     */
    private fun getBICHeaderMR(workflowType: RfiWorkflowType?): String {
        return when (workflowType) {
            RfiWorkflowType.US -> context.getString(com.ixlebex.android.ggrfi.R.string.status_box_reviewer_bic_title_mr)
            RfiWorkflowType.EU -> context.getString(com.ixlebex.android.ggrfi.R.string.status_box_coordinator_bic_title)
            else -> context.getString(com.ixlebex.android.ggrfi.R.string.status_box_reviewer_bic_title_mr)
        }
    }

    /**
     * Gives dueDateLayout grid_x4 on the sides and bottom and records this in setClosedPadding;
     * statusName never calls it, so callers apply it for CLOSED themselves.
     */
    fun setClosedBannerBottomPadding() {
        dueDateLayout.setPadding(context.resources.getDimension(R.dimen.grid_x4).toInt(), 0,
                context.resources.getDimension(R.dimen.grid_x4).toInt(), context.resources.getDimension(R.dimen.grid_x4).toInt())
        setClosedPadding = true
    }

    /**
     * Keeps the side padding, sets the bottom to 0 and clears the flag.
     */
    fun removeClosedBannerBottomPadding() {
        dueDateLayout.setPadding(context.resources.getDimension(R.dimen.grid_x4).toInt(), 0,
                context.resources.getDimension(R.dimen.grid_x4).toInt(), 0)
        setClosedPadding = false
    }

    private fun setNoPaddingBIC() {
        ballInCourtText.setPadding(0, 0, 0, 0)
    }
}
