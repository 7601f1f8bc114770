/*
 * Shows a full-screen popup whose inner options bar points with an arrow at a given screen point
 * and pages through its option views. showAsDropDown inflates the layout, chooses whether the
 * arrow goes above or below the bar, splits the option children into pages and then shows the
 * window. Once the bar is laid out, a global layout listener clamps it to the screen and places
 * the arrow. Option clicks go to LmvPresenter as a ContextualMenuButtonType and then dismiss the
 * menu, arrow clicks only change page, and touches on the top container are republished through
 * onTouchOutside. The binding exists only after showAsDropDown, so hide and every helper need it
 * to have run.
 */
package com.ixlebex.android.lmv.ui.contextualmenu

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.databinding.LmvPopupMenuBinding
import com.ixlebex.android.lmv.ui.LmvPresenter
import com.ixlebex.android.lmv.util.UIUtil
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

/**
 * Passes the view as content with MATCH_PARENT sizes, so the window covers its parent and the
 * visible bar is positioned inside it.
 */
class ModelPartContextualMenu(
    private val view: View,
    private val lmvPresenter: LmvPresenter,
    private val projectFlags: ProjectFlags
) : PopupWindow(
    view,
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {
    /**
     * Target point from the last showAsDropDown call, exposed read-only through x and y.
     */
    private var _x: Int = 0
    private var _y: Int = 0
    private lateinit var binding: LmvPopupMenuBinding
    /**
     * Zero-based visible page; lastPage is the highest page index, computed from the child count
     * in showAsDropDown.
     */
    private var currentPage: Int = 0
    private var lastPage: Int = 0

    /**
     * Emits each touch event that reaches the popup's top container, for subscribers outside this
     * class.
     */
    val onTouchOutside = PublishRelay.create<MotionEvent>()

    val x: Int
        get() = _x

    val y: Int
        get() = _y

    /**
     * xOff and yOff are used as the absolute point the arrow marks, not as offsets from anchor;
     * anchor only serves as the parent for showAtLocation.
     */
    override fun showAsDropDown(anchor: View, xOff: Int, yOff: Int) {
        binding = LmvPopupMenuBinding.inflate(LayoutInflater.from(view.context))
        contentView = binding.root

        val menuHeight = view.resources.getDimension(R.dimen.model_part_contextual_menu_height)
        val menuArrowHeight = view.resources
            .getDimension(R.dimen.model_part_contextual_menu_arrow_height)

        // By default the window sits above the point. If that would start above the top (yOff <
        // menuHeight), it drops below the point by the arrow height instead. Example: yOff 100 and
        // menuHeight 150 give showTopArrow true.
        var mY = yOff.toFloat() - menuHeight
        val showTopArrow = yOff < menuHeight

        if (showTopArrow) {
            mY = yOff.toFloat() + menuArrowHeight
        }

        // Four children are arrows and separators. With 15 children, (15 - 4) / 7 = 1, so pages 0
        // and 1 exist.
        lastPage = (binding.optionsContainer.childCount - 4) / MAX_ITEMS_IN_PAGE_INCL_SEPARATORS
        _x = xOff
        _y = yOff

        // Order matters: showPage sets item visibility first, then handleFeatureFlaggedItems hides
        // the section items and arrows over it.
        showPage(currentPage)
        handleFeatureFlaggedItems()
        handleArrowsOpacity()
        // Receives the adjusted window y rather than the original yOff.
        addGlobalLayoutListener(xOff, mY.toInt(), showTopArrow)
        setClickListeners()
        super.showAtLocation(anchor, Gravity.START or Gravity.TOP, xOff, mY.toInt())
    }

    private fun handleFeatureFlaggedItems() {
        // With the sectioning flag off, this hides both arrows, the left separator, both section
        // items and their separators.
        if (!projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_SECTIONING_IN_CONTEXTUAL_MENU)) {

            binding.apply {

                rightArrow.visibility = View.GONE
                leftArrow.visibility = View.GONE
                leftArrowSeparator.visibility = View.GONE
                sectionPlaneText.visibility = View.GONE
                sectionBoxText.visibility = View.GONE
                sectionSeparator1.visibility = View.GONE
                sectionSeparator2.visibility = View.GONE
            }

        }
    }

    /**
     * The arrows stay clickable at either end and are only dimmed to half opacity; showNextPage
     * and showPrevPage ignore clicks past the bounds.
     */
    private fun handleArrowsOpacity() {
        binding.leftArrow.alpha = if (currentPage > 0) 1f else 0.5f
        binding.rightArrow.alpha = if (currentPage < lastPage) 1f else 0.5f
    }

    private fun showNextPage() {
        if (currentPage < lastPage) {
            showPage(++currentPage)
        }
    }

    private fun showPrevPage() {
        if (currentPage > 0) {
            showPage(--currentPage)
        }
    }

    /**
     * Shows only the children whose index maps to pageNumber. With seven per page, indices 2 to 8
     * fall on page 0 and 9 to 15 on page 1.
     */
    private fun showPage(pageNumber: Int) {
        // First two and last two views are arrows and separators
        (2 until binding.optionsContainer.childCount - 2).forEach { index ->
            binding.optionsContainer.getChildAt(index).visibility =
                if (pageNumber == getPageNumber(index)) View.VISIBLE else View.GONE
        }

        handleArrowsOpacity()
    }

    // Current page is determined by subtracting 2 to remove arrows + separator and then dividing by
    // MAX_ITEMS_IN_PAGE, also removing separators
    private fun getPageNumber(index: Int) = ((index - 2) / MAX_ITEMS_IN_PAGE_INCL_SEPARATORS)

    @SuppressLint("ClickableViewAccessibility")
    private fun setClickListeners() {
        binding.leftArrow.setOnClickListener(onClickListener)
        binding.propertiesText.setOnClickListener(onClickListener)
        binding.focusText.setOnClickListener(onClickListener)
        binding.isolateText.setOnClickListener(onClickListener)
        binding.hideText.setOnClickListener(onClickListener)
        binding.sectionPlaneText.setOnClickListener(onClickListener)
        binding.sectionBoxText.setOnClickListener(onClickListener)
        binding.rightArrow.setOnClickListener(onClickListener)
        // Returns false so the touch is not consumed, and the click listener on the same container
        // still fires and dismisses the menu.
        binding.popupTopContainer.setOnTouchListener { _, event ->
            onTouchOutside.accept(event)
            false
        }
        binding.popupTopContainer.setOnClickListener { lmvPresenter.contextualMenuDismissed() }
    }

    /**
     * Positions run on layout because the bar's width and height are only known after measuring.
     */
    private fun addGlobalLayoutListener(xOff: Int, yOff: Int, showTopArrow: Boolean) {
        val plusArrowSize =
            view.resources.getDimension(R.dimen.lmv_popup_tooltip_arrow_size)
        val minusArrowSize =
            view.resources.getDimension(R.dimen.lmv_popup_tooltip_arrow_translation)
        val topArrowMargin =
            view.resources.getDimension(R.dimen.lmv_popup_tooltip_top_arrow_margin)
        val bottomArrowMargin =
            view.resources.getDimension(R.dimen.lmv_popup_tooltip_bottom_arrow_margin)
        val screenWidth = UIUtil.screenWidthInPixels
        binding.optionsContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver
            .OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Skips layout passes where the root has no size yet.
                    if (binding.root.width == 0) {
                        return
                    }
                    if (binding.root.height == 0) {
                        return
                    }

                    val popUpWindowX: Float

                    // Centres the bar on xOff, clamped to the screen. With screen 1080 and bar
                    // 400, xOff 1000 overflows (1000 + 200 > 1080), giving x = 680; xOff 100
                    // underflows (100 - 200 < 0), giving 0; xOff 500 gives 300.
                    if (xOff + binding.optionsContainer.width / 2 > screenWidth) {
                        popUpWindowX =
                            screenWidth.toFloat() - binding.optionsContainer.width
                    } else if (xOff - binding.optionsContainer.width / 2 < 0) {
                        popUpWindowX = 0f
                    } else {
                        popUpWindowX = (xOff - binding.optionsContainer.width / 2).toFloat()
                    }

                    binding.optionsContainer.x = popUpWindowX

                    // Centres the arrow on xOff, then shifts it inward by the translation
                    // dimension if it would cross either edge margin.
                    var arrowX = xOff - plusArrowSize / 2
                    if (arrowX + plusArrowSize > screenWidth - minusArrowSize) {
                        arrowX -= minusArrowSize
                    } else if (arrowX < minusArrowSize) {
                        arrowX += minusArrowSize
                    }

                    // A top arrow sits below the point with the bar under it; a bottom arrow sits
                    // at the point with the bar ending above it. In both cases the bar overlaps
                    // the arrow by minusArrowSize.
                    if (showTopArrow) {
                        binding.arrowImageTop.x = arrowX
                        binding.arrowImageTop.y = yOff + topArrowMargin
                        binding.optionsContainer.y =
                            binding.arrowImageTop.y + binding.arrowImageTop.height -
                            minusArrowSize
                        binding.arrowImageTop.visibility = View.VISIBLE
                    } else {
                        binding.arrowImageBottom.x = arrowX
                        binding.arrowImageBottom.y = yOff + bottomArrowMargin
                        binding.optionsContainer.y =
                            binding.arrowImageBottom.y - binding.optionsContainer.height +
                            minusArrowSize
                        binding.arrowImageBottom.visibility = View.VISIBLE
                    }
                }
            }
        )
    }

    /**
     * Option items report their type and then fall through to dismissal. The arrows return early
     * so the menu stays open while paging, and ids not listed also dismiss.
     */
    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.propertiesText -> lmvPresenter.contextualMenuButtonClicked(ContextualMenuButtonType.PROPERTIES)
            R.id.focusText -> lmvPresenter.contextualMenuButtonClicked(ContextualMenuButtonType.FOCUS)
            R.id.isolateText -> lmvPresenter.contextualMenuButtonClicked(ContextualMenuButtonType.ISOLATE)
            R.id.hideText -> lmvPresenter.contextualMenuButtonClicked(ContextualMenuButtonType.HIDE)
            R.id.sectionPlaneText -> lmvPresenter.contextualMenuButtonClicked(ContextualMenuButtonType.SECTION_PLANE)
            R.id.sectionBoxText -> lmvPresenter.contextualMenuButtonClicked(ContextualMenuButtonType.SECTION_BOX)
            R.id.rightArrow -> {
                showNextPage()
                return@OnClickListener
            }
            R.id.leftArrow -> {
                showPrevPage()
                return@OnClickListener
            }
        }
        lmvPresenter.contextualMenuDismissed()
    }

    /**
     * Hides only the content container; the PopupWindow itself stays showing. Needs showAsDropDown
     * first, since binding is lateinit.
     */
    fun hide() {
        binding.popupTopContainer.visibility = View.GONE
    }
}

/**
 * Children per page, separators included, used for both the page mapping and lastPage.
 */
private const val MAX_ITEMS_IN_PAGE_INCL_SEPARATORS = 7
