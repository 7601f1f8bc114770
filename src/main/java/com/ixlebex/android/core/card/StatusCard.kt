/*
 * A vertical status card that inflates one layout, keeps references to its child views, and
 * re-applies part of its look whenever one of its mode properties changes. Setting titleMode,
 * ctaMode, numberStage or cardStyle stores the value and then runs the matching logic method.
 * Setting isExpanded changes visibility, button sizes and margins, then restyles the card and
 * animates the bounds change. ctaLogic re-points ctaButtonLeft and ctaButtonRight at different
 * buttons for each mode, so ctaMode must be set before the CTA setters and before isExpanded. init
 * applies the XML attributes in that order: title, CTA, style, expansion.
 */
package com.ixlebex.android.core.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.ixlebex.alloy.widget.AlloyButton
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.ExpandableAlloyTextView
import com.ixlebex.core.R

abstract class StatusCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Margins used when the card is expanded, resolved once in pixels; getDimension returns a
     * float that toInt truncates.
     */
    private val card8DpMargin = context.resources.getDimension(R.dimen.grid_x2).toInt()
    private val card12DpMargin = context.resources.getDimension(R.dimen.grid_x3).toInt()
    private val card16DpMargin = context.resources.getDimension(R.dimen.grid_x4).toInt()
    private val card20DpMargin = context.resources.getDimension(R.dimen.grid_x5).toInt()

    /**
     * Determines if the card should be Expanded to show all relevant content or not
     */
    var isExpanded: Boolean = true
        set(value) {
            // The due date row is shown again only if its text is non-empty, so an empty due date
            // stays hidden after expanding. The ball-in-court row is always shown.
            if (value) {
                if (dueDateText.text.isNotEmpty()) {
                    dueDateLayout.visibility = View.VISIBLE
                }
                ballInCourtLayout.visibility = View.VISIBLE
                ctaButtonLeft.alloySize = AlloyButton.Size.NORMAL
                ctaButtonRight.alloySize = AlloyButton.Size.NORMAL
                buttonLinkOneMain.alloySize = AlloyButton.Size.NORMAL
                buttonLinkMainMinor.alloySize = AlloyButton.Size.NORMAL
                // The cast requires mainLayout's layout params to be FrameLayout.LayoutParams,
                // otherwise it throws. Assigning layoutParams back applies the new margins. When
                // the is_master_detail_split resource is true, the larger grid_x4/grid_x5 margins
                // are used.
                mainLayout.layoutParams = (mainLayout.layoutParams as FrameLayout.LayoutParams).apply {
                    if (resources.getBoolean(R.bool.is_master_detail_split)) {
                        setMargins(
                            card16DpMargin,
                            card20DpMargin,
                            card16DpMargin,
                            card16DpMargin
                        )
                    } else {
                        setMargins(card8DpMargin, card12DpMargin, card8DpMargin, card8DpMargin)
                    }
                }
            } else {
                dueDateLayout.visibility = View.GONE
                ballInCourtLayout.visibility = View.GONE
                ctaButtonLeft.alloySize = AlloyButton.Size.SMALL
                ctaButtonRight.alloySize = AlloyButton.Size.SMALL
                buttonLinkOneMain.alloySize = AlloyButton.Size.SMALL
                buttonLinkMainMinor.alloySize = AlloyButton.Size.SMALL
                // A collapsed banner gets the grey background, and when no CTA row is shown it
                // also gets grid_x4 of bottom padding.
                if (cardStyle == CardStyle.BANNER) {
                    mainLayout.setBackgroundResource(R.drawable.status_card_grey_with_shadow_bg)
                    if (ctaMode == CTAMode.NONE) {
                        mainLayout.setPadding(
                            0,
                            0,
                            0,
                            context.resources.getDimension(R.dimen.grid_x4).toInt()
                        )
                    }
                }
                mainLayout.layoutParams = (mainLayout.layoutParams as FrameLayout.LayoutParams).apply {
                    setMargins(0, 0, 0, 0)
                }
            }
            // The field must be stored before setStyle runs, because setStyle reads isExpanded to
            // pick the background. Reversing these would style the card for the previous state.
            field = value
            setStyle()
            val transition = ChangeBounds()
            transition.interpolator = LinearInterpolator()
            // This is called after the changes above because new bounds are only computed on the
            // next layout pass. The old bounds are therefore still captured as the start of the
            // linear ChangeBounds animation.
            TransitionManager.beginDelayedTransition(mainLayout, transition)
        }

    /**
     * Ball in Court value shown on the card
     */
    open var ballInCourt: String = ""
        set(value) {
            // Only ballInCourtText receives the value; ballInCourtExpandableText is not touched
            // here.
            ballInCourtText.text = value
            field = value
        }

    /**
     * Bound once in init. These are var because ctaLogic re-points the CTA button references.
     */
    var dueDateText: AlloyTextView
    var dueDateHeader: AlloyTextView
    var dueDateLayout: LinearLayout
    var ballInCourtLayout: LinearLayout
    var ballInCourtText: AlloyTextView
    var ballInCourtExpandableText: ExpandableAlloyTextView
    var ballInCourtHeader: AlloyTextView
    var statusTitleText: AlloyTextView
    var stageNumber: AlloyTextView
    var icon: AlloyImageView
    var ctaOneMainLayout: LinearLayout
    var ctaTwoMainLayout: LinearLayout
    var ctaMainMinorLayout: LinearLayout
    var ctaPendingLayout: LinearLayout
    /**
     * These two refer to whichever buttons the current ctaMode selected. setTopOrSingleCTA,
     * setBottomCTA and the size changes in isExpanded therefore act on that mode's buttons.
     */
    var ctaButtonLeft: AlloyButton
    var ctaButtonRight: AlloyButton
    var mainLayout: ConstraintLayout
    var titleLayout: LinearLayout
    var respondedLayout: LinearLayout
    var respondedTitle: AlloyTextView
    var respondedValue: AlloyTextView
    var buttonLinkOneMain: AlloyButton
    var buttonLinkMainMinor: AlloyButton

    /**
     * Determines if the title should have logo (TITLE_WITH_ICON) or not (TITLE_NO_ICON)
     */
    var titleMode: TitleMode? = null
        set(value) {
            // The value is stored first because titleLogic reads titleMode.
            field = value
            titleLogic()
        }

    /**
     * Determines if the CTA container should be [CTAMode.ONE_MAIN_CTA],
     * [CTAMode.TWO_MAIN_CTA], [CTAMode.MAIN_AND_MINOR_CTA], [CTAMode.PENDING], or [CTAMode.NONE]
     */
    var ctaMode: CTAMode? = null
        set(value) {
            // The value is stored first so ctaLogic sees the new mode. Switching modes later
            // re-points the buttons, but click listeners and text set earlier stay on the old
            // buttons.
            field = value
            ctaLogic()
        }

    /**
     * Determines if the stage number for the [StatusCard] should show [NumberStage.SHOW_STAGE] or not [NumberStage.NO_STAGE]
     */
    var numberStage: NumberStage? = null
        set(value) {
            // init never sets numberStage, so stageNumber keeps its layout visibility until a
            // value is assigned. Null leaves it unchanged.
            field = value
            numberStageLogic()
        }

    /**
     * Determines the style of the [StatusCard]: [CardStyle.CARD], [CardStyle.BANNER] or [CardStyle.READ_ONLY]
     */
    var cardStyle: CardStyle? = null
        set(value) {
            // setStyle uses the current isExpanded. During init this first runs with the default
            // true, before the expanded attribute is applied.
            field = value
            setStyle()
        }

    var dueDate: CharSequence? = null
        set(value) {
            // "" hides the due date row. Any other value, including null, shows the row only while
            // expanded, e.g. "Mar 3" on a collapsed card leaves the row hidden until isExpanded
            // becomes true.
            when (value) {
                "" -> {
                    dueDateLayout.visibility = View.GONE
                }
                else -> {
                    if (isExpanded) {
                        dueDateLayout.visibility = View.VISIBLE
                    }
                }
            }
            dueDateText.text = value
            field = value
        }

    init {
        // The layout is attached to this view, which must happen before any of the findViewById
        // calls below.
        LayoutInflater.from(context).inflate(R.layout.rfi_status_box, this, true)
        mainLayout = findViewById(R.id.main_layout)
        dueDateText = findViewById(R.id.due_date_value_text)
        dueDateHeader = findViewById(R.id.due_date_title_text)
        dueDateLayout = findViewById(R.id.due_date_layout)
        ballInCourtLayout = findViewById(R.id.bic_layout)
        ballInCourtText = findViewById(R.id.bic_value_text)
        ballInCourtExpandableText = findViewById(R.id.bic_value_text_expandable)
        ballInCourtHeader = findViewById(R.id.bic_title_text)
        statusTitleText = findViewById(R.id.status_title)
        stageNumber = findViewById(R.id.stage_number)
        icon = findViewById(R.id.draft_image)
        ctaOneMainLayout = findViewById(R.id.cta_one_main)
        ctaTwoMainLayout = findViewById(R.id.cta_two_main)
        ctaMainMinorLayout = findViewById(R.id.cta_main_minor)
        ctaPendingLayout = findViewById(R.id.cta_pending_layout)
        ctaButtonLeft = findViewById(R.id.cta_left_main_minor)
        ctaButtonRight = findViewById(R.id.cta_right_main_minor)
        titleLayout = findViewById(R.id.title_layout)
        respondedLayout = findViewById(R.id.responded_layout)
        respondedTitle = findViewById(R.id.responded_title_text)
        respondedValue = findViewById(R.id.responded_value_text)
        buttonLinkOneMain = findViewById(R.id.cta_one_main_link)
        buttonLinkMainMinor = findViewById(R.id.cta_main_minor_link)
        orientation = VERTICAL
        // No default style attribute or resource is passed, so only attrs and the theme supply
        // values.
        val styledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.StatusCard, 0, 0)
        val titleModeIndex =
            styledAttributes.getInt(
                R.styleable.StatusCard_statusCardTitle,
                TitleMode.TITLE_WITH_ICON.ordinal
            )
        // The integer is used as an ordinal, so an attribute value outside the enum's range
        // throws. When the attribute is absent, TITLE_WITH_ICON is used.
        titleMode = TitleMode.entries[titleModeIndex]

        val ctaModeIndex =
            styledAttributes.getInt(
                R.styleable.StatusCard_statusCardCTA,
                CTAMode.ONE_MAIN_CTA.ordinal
            )
        // ctaMode is set before isExpanded so the collapse logic sees the mode and resizes the
        // mode's own buttons.
        ctaMode = CTAMode.entries[ctaModeIndex]

        val cardStyleIndex =
            styledAttributes.getInt(
                R.styleable.StatusCard_cardStyle,
                CardStyle.CARD.ordinal
            )
        cardStyle = CardStyle.entries[cardStyleIndex]

        // This is set last: its setter restyles the card with the final cardStyle and starts the
        // bounds transition. It defaults to expanded.
        isExpanded = styledAttributes.getBoolean(R.styleable.StatusCard_expanded, true)
        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        styledAttributes.recycle()
    }

    /**
     * Each call replaces the button's previous listener. It targets the left button chosen by the
     * current ctaMode.
     */
    fun setTopOrSingleCTA(cta: () -> Unit, ctaText: String) {
        ctaButtonLeft.setOnClickListener { cta() }
        ctaButtonLeft.text = ctaText
    }

    /**
     * ONE_MAIN_CTA does not re-point ctaButtonRight, so in that mode this still targets the button
     * from an earlier mode, or the main-and-minor right button bound in init.
     */
    fun setBottomCTA(cta: () -> Unit, ctaText: String) {
        ctaButtonRight.setOnClickListener { cta() }
        ctaButtonRight.text = ctaText
    }

    /**
     * This only sets the text; visibility is controlled by numberStage.
     */
    fun setNumberText(number: String) {
        stageNumber.text = number
    }

    /**
     * The background depends on both cardStyle and isExpanded, while value text size and colour
     * depend on the style alone. For example, a collapsed BANNER gets the grey shadow background
     * with Body size and Secondary colour. A null style changes nothing.
     */
    private fun setStyle() {
        when (cardStyle) {
            CardStyle.CARD -> {
                when (isExpanded) {
                    true -> {
                        mainLayout.setBackgroundResource(R.drawable.alloy_workflow_card_with_blue_shadow)
                    }
                    false -> {
                        mainLayout.setBackgroundResource(R.drawable.status_card_white_with_shadow_bg)
                    }
                }

                setTextSizeForValues(AlloyTextView.TextSize.BodyBold)
                setTextColorForValues(AlloyTextView.TextColor.Primary)
            }
            CardStyle.BANNER -> {
                when (isExpanded) {
                    true -> {
                        mainLayout.setBackgroundResource(R.drawable.alloy_tile_solid_bg_default)
                    }
                    false -> {
                        mainLayout.setBackgroundResource(R.drawable.status_card_grey_with_shadow_bg)
                    }
                }
                setTextSizeForValues(AlloyTextView.TextSize.Body)
                setTextColorForValues(AlloyTextView.TextColor.Secondary)
            }
            CardStyle.READ_ONLY -> {
                when (isExpanded) {
                    true -> {
                        mainLayout.setBackgroundResource(R.drawable.alloy_workflow_card_with_grey_shadow)
                    }
                    false -> {
                        mainLayout.setBackgroundResource(R.drawable.status_card_white_with_shadow_bg)
                    }
                }
                setTextSizeForValues(AlloyTextView.TextSize.BodyBold)
                setTextColorForValues(AlloyTextView.TextColor.Primary)
            }
            null -> {}
        }
    }

    /**
     * Only the due date and ball-in-court value texts are styled; their headers and the expandable
     * text are left as is.
     */
    private fun setTextSizeForValues(textSize: AlloyTextView.TextSize) {
        dueDateText.setAlloyTextSize(textSize)
        ballInCourtText.setAlloyTextSize(textSize)
    }

    private fun setTextColorForValues(textColor: AlloyTextView.TextColor) {
        dueDateText.setAlloyTextColor(textColor)
        ballInCourtText.setAlloyTextColor(textColor)
    }

    /**
     * Exactly one of the four CTA containers is made visible, or none for NONE. PENDING, NONE and
     * null leave the button references unchanged.
     */
    private fun ctaLogic() {
        when (ctaMode) {
            CTAMode.ONE_MAIN_CTA -> {
                // Only the left reference moves to the single main button; ctaButtonRight keeps
                // its previous target.
                ctaButtonLeft = findViewById(R.id.cta_one_main_btn)
                ctaOneMainLayout.visibility = View.VISIBLE
                ctaMainMinorLayout.visibility = GONE
                ctaTwoMainLayout.visibility = GONE
                ctaPendingLayout.visibility = GONE
            }
            CTAMode.MAIN_AND_MINOR_CTA -> {
                ctaButtonLeft = findViewById(R.id.cta_left_main_minor)
                ctaButtonRight = findViewById(R.id.cta_right_main_minor)
                ctaMainMinorLayout.visibility = View.VISIBLE
                ctaOneMainLayout.visibility = GONE
                ctaTwoMainLayout.visibility = GONE
                ctaPendingLayout.visibility = GONE
            }
            CTAMode.TWO_MAIN_CTA -> {
                ctaButtonLeft = findViewById(R.id.cta_left_two_main)
                ctaButtonRight = findViewById(R.id.cta_right_two_main)
                ctaTwoMainLayout.visibility = View.VISIBLE
                ctaMainMinorLayout.visibility = GONE
                ctaOneMainLayout.visibility = GONE
                ctaPendingLayout.visibility = GONE
            }
            CTAMode.PENDING -> {
                ctaPendingLayout.visibility = View.VISIBLE
                ctaMainMinorLayout.visibility = GONE
                ctaOneMainLayout.visibility = GONE
                ctaTwoMainLayout.visibility = GONE
            }
            CTAMode.NONE -> {
                ctaMainMinorLayout.visibility = GONE
                ctaOneMainLayout.visibility = GONE
                ctaTwoMainLayout.visibility = GONE
                ctaPendingLayout.visibility = GONE
            }
            null -> {}
        }
    }

    private fun numberStageLogic() {
        when (numberStage) {
            NumberStage.NO_STAGE -> {
                stageNumber.visibility = GONE
            }
            NumberStage.SHOW_STAGE -> {
                stageNumber.visibility = View.VISIBLE
            }
            null -> {}
        }
    }

    /**
     * Any value other than TITLE_NO_ICON, including null, takes the with-icon branch.
     */
    private fun titleLogic() {
        if (titleMode == TitleMode.TITLE_NO_ICON) {
            icon.visibility = View.GONE

            // setPadding uses left and right rather than start and end. Without the icon only the
            // right side gets grid_x2; with the icon both sides do.
            statusTitleText.setPadding(
                0,
                0,
                context.resources.getDimension(R.dimen.grid_x2).toInt(),
                0
            )
        } else {
            icon.visibility = View.VISIBLE

            statusTitleText.setPadding(
                context.resources.getDimension(R.dimen.grid_x2).toInt(),
                0,
                context.resources.getDimension(R.dimen.grid_x2).toInt(),
                0
            )
        }
    }

    enum class TitleMode {
        TITLE_WITH_ICON,
        TITLE_NO_ICON
    }

    /**
     * init maps the XML integer to these entries by ordinal, so their order must match the
     * attribute's values. Reordering them changes which mode each XML value selects. The same
     * applies to the other enums.
     */
    enum class CTAMode {
        ONE_MAIN_CTA,
        TWO_MAIN_CTA,
        MAIN_AND_MINOR_CTA,
        PENDING,
        NONE
    }

    enum class CardStyle {
        CARD,
        BANNER,
        READ_ONLY
    }

    enum class NumberStage {
        SHOW_STAGE,
        NO_STAGE
    }
}
