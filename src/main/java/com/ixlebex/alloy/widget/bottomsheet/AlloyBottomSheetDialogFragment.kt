package com.ixlebex.alloy.widget.bottomsheet

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.alloy.widget.AppBarWithToolbarBottomSheet
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyBottomSheetContentBinding

/**
 * Abstract dialog fragment base class.
 * Each screen should have a derived class to build themselves.
 */
abstract class AlloyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var _binding: AlloyBottomSheetContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the public setters below throw if called
     * outside that window.
     */
    private val binding: AlloyBottomSheetContentBinding get() = _binding!!

    /**
     * Lazily create builder. All it's methods should be called inside [createDialogConfiguration].
     */
    private val builder by lazy(::createDialogConfiguration)

    // dialog
    private var alloyDialog: AlloyBottomSheetDialog? = null
    private var dialog: BottomSheetDialog? = null

    abstract fun createDialogConfiguration(): AlloyBottomSheetDialog.Builder

    @Suppress("UNCHECKED_CAST")
    /**
     * Used to get inflated view.
     */
    fun <T : View> getContentView(): T {
        // T is not checked here. The view exists only after replaceContent inflated a content
        // layout.
        return binding.root.findViewById<View>(R.id.contentInflated) as T
    }

    override fun onStart() {
        super.onStart()
        // Make sure the sheet goes all the way to the top in landscape on first entry into the dialog.
        if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The dialog is already built here because onCreateDialog runs before onStart.
            dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Build the dialog from the builder.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before the builder is handed to AlloyBottomSheetDialog below.
        builder.setIsBuiltFromFragment(true)

        // build the dialog
        alloyDialog = AlloyBottomSheetDialog(requireContext(), builder)
        dialog = alloyDialog!!.getDialog()

        // apply things to the bottom sheet dialog that aren't available until it is shown; this
        // listener replaces the dialog's own, so the builder's width is applied here too
        dialog?.setOnShowListener {
            applyPeekHeight(dialog!!)
            applySkipCollapsed(dialog!!)
            applyFullScreen(dialog!!)
            if (builder.width != 0) dialog!!.window?.setLayout(builder.width, -1)
        }
        return dialog!!
    }

    /**
     * Inflate the base layout which is used for the contents of the dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AlloyBottomSheetContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Once the view is created fill out components dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI()
    }

    /**
     * Content is inflated first so getContentView can find it. applyTexts runs after
     * applyTopNavigation, so its icon and left-button flags decide the final state.
     */
    private fun setupUI() {
        replaceContent()
        applyTopNavigation()
        applyTexts()
    }

    /**
     * Set the left button text.
     */
    fun setLeftToolbarTitle(leftText: String) {
        binding.apply {
            // The builder outlives the view, so storing the text there keeps it when setupUI runs
            // again on a recreated view.
            builder.setLeftToolbarTitle(leftText)
            appBarLayout.toolbarButtonLeftText = leftText
        }
    }

    /**
     * Set the right button text.
     */
    fun setRightToolbarTitle(rightText: String) {
        binding.apply {
            builder.setRightToolbarTitle(rightText)
            appBarLayout.toolbarButtonRightText = rightText
        }
    }

    /**
     * Set the title text.
     */
    fun setToolbarTitle(title: String) {
        binding.apply {
            builder.setTitle(title)
            appBarLayout.toolbarTitle = title
        }
    }

    /**
     * Called when the icon button is clicked.
     * The icon button is not expected to be used. This just provides the hook if used.
     */
    fun setOnIconClickListener(onIconClickListener: () -> Unit) {
        // just forward the click listener to the appBarLayout
        binding.appBarLayout.setOnIconClickListener(onIconClickListener)
    }

    /**
     * Called when the text button on the left is clicked.
     * The usual use of this could be a 'cancel' click listener.
     */
    fun setOnLeftTextClickListener(onLeftTextClickListener: () -> Unit) {
        // just forward the click listener to the appBarLayout
        binding.appBarLayout.setOnLeftTextClickListener(onLeftTextClickListener)
    }

    /**
     * Called when the text button on the right is clicked.
     * The usual use case is a 'save' or 'apply' click listener.
     */
    fun setOnRightTextClickListener(onRightClickListener: () -> Unit) {
        // just forward the click listener to the appBarLayout
        binding.appBarLayout.setOnRightTextClickListener(onRightClickListener)
    }

    /**
     * Defines how much of the bottom sheet area shows.
     */
    private fun applyPeekHeight(dialog: BottomSheetDialog) {
        // The second argument animates the change when the sheet is already on screen.
        dialog.behavior.setPeekHeight(builder.peekHeight, true)
    }

    /**
     * Whether the bottom sheet skips the collapsed state.
     */
    private fun applySkipCollapsed(dialog: BottomSheetDialog) {
        dialog.behavior.skipCollapsed = builder.isSkipCollapsed
    }

    /**
     * Make the bottom sheet full screen.
     */
    private fun applyFullScreen(dialog: BottomSheetDialog) {
        // apply full screen height if enabled
        if (!builder.isExpandedModeEnabled) {
            // nothing to do, just exit
            return
        }

        // This is the Material container id inside BottomSheetDialog; if it is absent, only the
        // stored peek height is reapplied.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams

            // save peek height in case it is needed later
            builder.setPeekHeight(bottomSheet.height)

            // now make the layout take up the whole screen
            layoutParams.height = windowsHeight

            bottomSheet.layoutParams = layoutParams
        }

        // must apply the peek height after the height object has been set
        applyPeekHeight(dialog)
    }


    /**
     * Read on each access, so it follows the current display; a 1080x1920 portrait screen gives
     * 1920.
     */
    private val windowsHeight get() = requireContext().resources.displayMetrics.heightPixels

    private fun applyTopNavigation() {
        binding.apply {
            // NONE hides both the app bar and its divider.
            appBarLayout.isVisible =
                builder.navigationType != AlloyBottomSheetDialog.TopNavigation.NONE
            topDivider.isVisible =
                builder.navigationType != AlloyBottomSheetDialog.TopNavigation.NONE
            when (builder.navigationType) {
                AlloyBottomSheetDialog.TopNavigation.ICON -> {
                    appBarLayout.toolbarEnableButtonIcon = true
                    appBarLayout.toolbarEnableLeftButton = false
                    appBarLayout.toolbarEnableRightButton = true
                }
                AlloyBottomSheetDialog.TopNavigation.TEXT -> {
                    appBarLayout.toolbarEnableLeftButton = true
                    appBarLayout.toolbarEnableLeftButton = true
                    appBarLayout.toolbarEnableRightButton = true
                }
                AlloyBottomSheetDialog.TopNavigation.NONE -> {
                    // nothing to do
                }
            }
        }
    }

    private fun applyTexts(): AppBarWithToolbarBottomSheet = binding.appBarLayout.apply {
        // A missing text becomes an empty string, so the button shows no label.
        toolbarButtonLeftText = builder.leftText ?: ""
        toolbarButtonRightText = builder.rightText ?: ""
        toolbarEnableButtonIcon =
            builder.navigationType == AlloyBottomSheetDialog.TopNavigation.ICON
        toolbarEnableLeftButton =
            builder.navigationType == AlloyBottomSheetDialog.TopNavigation.TEXT
        setToolbarTitle(builder.title ?: "")
    }

    private fun replaceContent() {
        // 0 means no custom layout was configured, and the placeholder is left as it is.
        if (builder.contentLayout != 0) {
            // inflate the custom layout into the base layout content area
            binding.replaceableContent.apply {
                layoutResource = builder.contentLayout
                inflate()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop views being
        // held after destruction.
        _binding = null
    }
}
