/*
 * Wraps a Material BottomSheetDialog and configures it once, at construction, from a Builder that
 * it both reads and writes back to. The init block inflates a fixed content layout and then runs a
 * fixed sequence of steps: overlay dim, show listener, stub inflation, peek height, collapse
 * skipping, expanded sizing, app bar visibility, texts and initial state. Views inside the dialog
 * are looked up lazily by id, so each lookup happens on first use, after the content is set. The
 * public title setters update both the Builder and the app bar, so later reads of the Builder
 * match what is shown.
 */
package com.ixlebex.alloy.widget.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixlebex.alloy.widget.AppBarWithToolbarBottomSheet
import com.ixlebex.android.alloy.R

class AlloyBottomSheetDialog(
  private val context: Context,
  private val builder: Builder
) {

  /**
   * Created on first access, which is the first line of applyConfiguration, so every constructed
   * instance builds its dialog immediately.
   */
  private val bottomSheetDialog by lazy {
    BottomSheetDialog(context)
  }

  private val bottomSheet: FrameLayout? by lazy {
    bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
  }

  private val appBarLayout: AppBarWithToolbarBottomSheet? by lazy {
    bottomSheetDialog.findViewById(R.id.appBarLayout)
  }

  private val topDivider: View? by lazy {
    bottomSheetDialog.findViewById(R.id.topDivider)
  }

  /**
   * The non-null assertion throws if the content layout lacks this stub; a ViewStub can inflate
   * only once, and replaceContent is its only user, run once from init.
   */
  private val replaceableView: ViewStub by lazy {
    bottomSheetDialog.findViewById(R.id.replaceable_content)!!
  }

  init {
    applyConfiguration()
  }

  /**
   * setContentView must come first because every lazy view lookup searches the dialog's content.
   * applyBottomSheetHeight runs after applyPeekHeight and can override it, and applyTexts runs
   * after applyTopNavigation, so enableIcons decides the final icon and left-button state.
   */
  private fun applyConfiguration() {
    bottomSheetDialog.setContentView(R.layout.alloy_bottom_sheet_content)
    applyTransparency()
    addCallback()
    replaceContent()
    applyPeekHeight()
    applySkipCollapsed()
    applyBottomSheetHeight()
    applyTopNavigation()
    applyTexts()
    applyExpansion()
  }

  private fun applyTransparency() {
    if (builder.isTransparentOverlay)
      // A dim amount of zero leaves the screen behind the sheet undimmed.
      bottomSheetDialog.window?.setDimAmount(0F)
  }

  private fun applyTopNavigation() {
    // Any navigation type other than NONE shows both the app bar and the divider.
    appBarLayout?.visibility = if (builder.navigationType != TopNavigation.NONE) View.VISIBLE else View.GONE
    topDivider?.visibility = if (builder.navigationType != TopNavigation.NONE) View.VISIBLE else View.GONE

    when (builder.navigationType) {
      TopNavigation.ICON -> {
        appBarLayout?.toolbarEnableButtonIcon = true
        appBarLayout?.toolbarEnableLeftButton = false
        appBarLayout?.toolbarEnableRightButton = true
      }
      TopNavigation.TEXT -> {
        appBarLayout?.toolbarEnableLeftButton = true
        appBarLayout?.toolbarEnableLeftButton = true
        appBarLayout?.toolbarEnableRightButton = true
      }
      else -> Unit
    }
  }

  /**
   * Restores the automatic peek height, which also replaces any measured height stored by
   * applyBottomSheetHeight, then collapses the sheet to it.
   */
  fun resetPeekHeight() {
    builder.setPeekHeight(DEFAULT_PEEK_HEIGHT)
    applyPeekHeight()
    bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
  }

  fun setOnIconClickListener(onIconClickListener: () -> Unit) {
    appBarLayout?.setOnIconClickListener(onIconClickListener)
  }

  fun setOnLeftTextClickListener(onLeftTextClickListener: () -> Unit) {
    appBarLayout?.setOnLeftTextClickListener(onLeftTextClickListener)
  }

  fun setOnRightTextClickListener(onRightClickListener: () -> Unit) {
    appBarLayout?.setOnRightTextClickListener(onRightClickListener)
  }

  private fun getWindowsHeight(): Int {
    val displayMetrics = context.resources.displayMetrics
    return displayMetrics.heightPixels
  }

  private fun applyPeekHeight() {
    // The second argument animates the change when the sheet is already laid out.
    bottomSheetDialog.behavior.setPeekHeight(builder.peekHeight, true)
  }

  private fun applySkipCollapsed() {
    bottomSheetDialog.behavior.skipCollapsed = builder.isSkipCollapsed
  }

  private fun applyBottomSheetHeight() {
    // Sheets built from a fragment skip this sizing. Example: content measuring 600 px on a 2000
    // px screen gets a 600 px peek height and a 2000 px tall container.
    if (builder.isExpandedModeEnabled && !builder.isFromFragment) {
      // Unspecified measure specs give the content its natural height, unconstrained by the
      // window.
      bottomSheet?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
      bottomSheet?.let { bottomSheet ->
        val params = bottomSheet.layoutParams as ViewGroup.LayoutParams
        // Writing into the Builder means the applyPeekHeight call below, and any later reader of
        // peekHeight, sees the measured value instead of the one the caller set.
        builder.setPeekHeight(bottomSheet.measuredHeight)

        params.height = getWindowsHeight()
        bottomSheet.layoutParams = params
      }

      bottomSheetDialog.behavior
        .run {
          isFitToContents = true
          halfExpandedRatio = ASPECT_RATIO
        }


      applyPeekHeight()
    }
  }

  private fun applyExpansion() {
    if (builder.isExpanded)
      bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  private fun applyTexts() {
    appBarLayout?.let {
      // Null texts become empty strings, and each setter stores the value back into the Builder.
      setLeftToolbarTitle(builder.leftText ?: "")
      setRightToolbarTitle(builder.rightText ?: "")
      setToolbarTitle(builder.title ?: "")
      enableIcons()
    }
  }

  fun setLeftToolbarTitle(leftText: String) {
    builder.setLeftToolbarTitle(leftText)
    appBarLayout?.toolbarButtonLeftText = builder.leftText ?: ""
  }

  fun setRightToolbarTitle(rightText: String) {
    builder.setRightToolbarTitle(rightText)
    appBarLayout?.toolbarButtonRightText = builder.rightText ?: ""
  }

  fun setToolbarTitle(title: String) {
    builder.setTitle(title)
    appBarLayout?.toolbarTitle = builder.title ?: ""
  }

  private fun enableIcons() {
    // The icon is enabled only for ICON and the left text button only for TEXT; NONE disables
    // both.
    when (appBarLayout) {
      null -> Unit
      else -> {
        appBarLayout?.toolbarEnableButtonIcon = builder.navigationType == TopNavigation.ICON
        appBarLayout?.toolbarEnableLeftButton = builder.navigationType == TopNavigation.TEXT
      }
    }
  }

  private fun replaceContent() {
    // Zero means no content layout was set, so the stub is left uninflated.
    if (builder.contentLayout != 0) {
      replaceableView.run {
        layoutResource = builder.contentLayout
        inflate()
      }
    }

  }

  private fun addCallback() {
    bottomSheetDialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {}

      override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })
    // Zero keeps the dialog's default width. The layout is applied in the show listener, once the
    // window is shown; -1 is MATCH_PARENT for the height.
    if (builder.width != 0) {
      bottomSheetDialog.setOnShowListener { bottomSheetDialog.window?.setLayout(builder.width, -1) }
    }
  }

  fun <T : View> getContentView(): T {
    // The cast is unchecked, so the caller's type argument must match the actual view with this
    // id.
    return bottomSheetDialog.findViewById<View>(R.id.contentInflated) as T
  }

  internal fun getDialog() = bottomSheetDialog

  fun show() = bottomSheetDialog.show()

  fun dismiss() = bottomSheetDialog.dismiss()

  /**
   * Collects settings through chainable setters. Its fields are readable within the module but
   * writable only through these setters, which the dialog also calls to store titles and peek
   * height.
   */
  class Builder {
    internal var title: String? = null
      private set
    internal var navigationType: TopNavigation = TopNavigation.TEXT
      private set
    internal var contentLayout: Int = 0
      private set
    internal var isExpanded: Boolean = false
      private set
    internal var isFromFragment: Boolean = false
      private set
    internal var isExpandedModeEnabled: Boolean = false
      private set
    internal var isSkipCollapsed: Boolean = false
      private set
    internal var isTransparentOverlay: Boolean = false
      private set
    internal var leftText: String? = null
      private set
    internal var rightText: String? = null
      private set
    internal var width: Int = 0
      private set
    internal var peekHeight: Int = DEFAULT_PEEK_HEIGHT
      private set

    fun setTitle(title: String) = apply {
      this.title = title
    }

    fun setNavigationType(navigationType: TopNavigation) = apply {
      this.navigationType = navigationType
    }

    fun setContentLayout(@LayoutRes layoutRes: Int) = apply {
      this.contentLayout = layoutRes
    }

    fun setPeekHeight(peekHeight: Int) = apply {
      this.peekHeight = peekHeight
    }

    fun setExpanded(value: Boolean) = apply {
      this.isExpanded = value
    }

    fun setLeftToolbarTitle(leftText: String) = apply {
      this.leftText = leftText
    }

    fun setRightToolbarTitle(rightText: String) = apply {
      this.rightText = rightText
    }

    internal fun setIsBuiltFromFragment(value: Boolean) = apply {
      this.isFromFragment = value
    }

    fun setExpandedModeEnabled(enabled: Boolean) = apply {
      this.isExpandedModeEnabled = enabled
    }

    fun setSkipCollapsed(collapsed: Boolean) = apply {
      this.isSkipCollapsed = collapsed
    }

    fun setTransparentOverlay(value: Boolean) = apply {
      this.isTransparentOverlay = value
    }

    fun setWidth(value: Int) = apply {
      this.width = value
    }

    // All settings are applied at construction, so Builder changes made after build do not reach
    // the views unless a dialog method reapplies them.
    fun build(context: Context) = AlloyBottomSheetDialog(context, this)
  }

  companion object {
    /**
     * Same value as BottomSheetBehavior.PEEK_HEIGHT_AUTO, so the behavior computes the peek height
     * itself.
     */
    const val DEFAULT_PEEK_HEIGHT = -1
    const private val ASPECT_RATIO = 0.5F
  }

  enum class TopNavigation { ICON, TEXT, NONE }
}
