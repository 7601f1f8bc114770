/*
 * Base popup for dropdown lists. The constructor inflates a layout that holds a RecyclerView and
 * two optional action buttons, each shown only when its listener is given and each dismissing the
 * popup after running that listener. A subclass sets the list adapter from createAdapter and then
 * calls setupWindow. setupWindow measures the inflated content to size the window: width is capped
 * at the screen width, and height is capped by fixedHeight or the usable screen height.
 * showAsDropDown can replace that width with the anchor's width just before showing.
 */
package com.ixlebex.android.dropDown

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow.ListItem
import com.ixlebex.android.genericviews.R

/**
 * Popup window that shows a view. This class handles the basic Popup window
 * setup. Subclasses need to provide the view's adapter and the view holder
 * to display the data.
 */
abstract class AbstractDropdownPopupWindow<T : ListItem>(
    val context: Context,
    clearListener: (() -> Unit)? = null,
    clearText: Int = R.string.clear_task_type_filter,
    clearButtonWidthMatchParent: Boolean = false,
    private val fixedHeight: Int? = null,
    showScrollBar: Boolean = false,
    emptyButtonListener: (() -> Unit)? = null,
    emptyButtonText: Int = R.string.selection_empty_field,
    private val limitToScreenHeight: Boolean = false
) : PopupWindow(context) {

    init {
        // Inflated with a null parent, so the layout root's layout_ attributes are not applied;
        // the window size is set later in setupWindow.
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.popup_window_dropdown_list, null)

        val list = contentView.findViewById<RecyclerView>(R.id.list)
        list.isVerticalScrollBarEnabled = showScrollBar
        list.layoutManager = LinearLayoutManager(context)

        if (clearListener != null) {
            val clearButton = contentView.findViewById<Button>(R.id.clearTypeFilter)
            clearButton.visibility = View.VISIBLE
            clearButton.text = context.getText(clearText)
            clearButton.setOnClickListener {
                clearListener()
                dismiss()
            }
            // These new RelativeLayout params replace the button's existing ones, so any rules or
            // margins set in the layout for this button are dropped.
            if (clearButtonWidthMatchParent) {
                clearButton.layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
            }

        }

        if (emptyButtonListener != null) {
            val emptyButton = contentView.findViewById<Button>(R.id.emptyButton)
            emptyButton.visibility = View.VISIBLE
            emptyButton.text = context.getText(emptyButtonText)
            emptyButton.setOnClickListener {
                emptyButtonListener()
                dismiss()
            }
        }
    }

    /**
     * Must run after the adapter is set. It sizes the window from the current content and sets
     * touch and background behavior, so calling it again recomputes the size.
     */
    protected fun setupWindow(){
        val qualityContentView: View = contentView

        // Measuring with UNSPECIFIED in both directions gives the content's natural size with no
        // limit, so a wide list can measure wider than the screen.
        qualityContentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
        )

        // Width clamps to the display width: content measuring 1200 px on a 1080 px wide display
        // gives 1080, while 600 px stays 600.
        width = if (qualityContentView.measuredWidth > context.resources.displayMetrics.widthPixels) {
            context.resources.displayMetrics.widthPixels
        } else {
            qualityContentView.measuredWidth
        }

        // Height comes from the children of dropDownContainer plus padding, not from the content
        // view's measuredHeight.
        var calculatedHeight = getContentHeight()

        // fixedHeight takes priority over limitToScreenHeight, and both act only as upper bounds:
        // 900 px of content with fixedHeight 500 gives 500, while 300 px stays 300.
        when {
            fixedHeight != null -> {
                if (calculatedHeight >= fixedHeight) {
                    calculatedHeight = fixedHeight
                }
            }
            limitToScreenHeight -> {
                // On API 30 and later, usable height is the window bounds minus navigation bar and
                // display cutout insets, counted even while hidden; older versions use the default
                // display's heightPixels.
                val numPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val metrics = wm.currentWindowMetrics
                    val insets = metrics.windowInsets
                            .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                    metrics.bounds.height() - insets.top - insets.bottom
                } else {
                    val displayMetrics = DisplayMetrics()
                    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    wm.defaultDisplay.getMetrics(displayMetrics)
                    displayMetrics.heightPixels
                }

                if (calculatedHeight > numPixels) {
                    calculatedHeight = numPixels
                }
            }
        }

        height = calculatedHeight

        // Focusable and outside-touchable, so a tap outside the popup closes it; the background is
        // set to the transparent color.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
    }

    /**
     * Sums the heights of each direct child of dropDownContainer, each measured with no height
     * limit, then adds the content view's top and bottom padding; for example, children of 400 and
     * 120 px with 8 px padding on each side give 536.
     */
    @SuppressLint("WrongConstant")
    private fun getContentHeight(): Int {
        val dropdownListContainer = contentView.findViewById<ViewGroup>(R.id.dropDownContainer)
        var totalItemsHeight = 0
        for (child in dropdownListContainer.children){
            child.measure(
                View.MeasureSpec.makeMeasureSpec(child.width, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.UNSPECIFIED
            )
            totalItemsHeight += child.measuredHeight
        }
        return totalItemsHeight + (contentView.paddingTop + contentView.paddingBottom)
    }

    /**
     * The base constructor never calls this, so each subclass must attach the returned adapter to
     * the list itself.
     */
    abstract fun createAdapter(): RecyclerView.Adapter<*>

    /**
     * @param matchAnchorViewWidth use the anchor view's width as the new popup window's width.
     */
    fun showAsDropDown(anchor: View?, matchAnchorViewWidth: Boolean, xOff: Int = 0, yOff: Int = 0) {
        // The anchor's width replaces the width from setupWindow only when asked for and when an
        // anchor exists; the height is left as computed.
        if (matchAnchorViewWidth && anchor != null) {
            width = anchor.width
        }
        super.showAsDropDown(anchor, xOff, yOff)
    }

    /**
     * Drop down items that are shown in the list need to implement this
     * interface so they can be displayed to the user.
     */
    interface ListItem {
        /**
         * Gives the text a row shows; the multi-selection window also uses it as the item's
         * selection key.
         */
        fun toLabel(resources: Resources): String
    }
}
