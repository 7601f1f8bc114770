/*
 * Shows a bottom sheet for one file or folder, passed in as a fragment argument, with its name,
 * update time, tinted icon and an auto-download switch. The view model must be supplied through
 * setMobius before the view is created, because onViewCreated reads it straight away. Once
 * subscribed to the view model's render stream, the sheet chooses between spinner and switch,
 * keeps the switch matched to the loaded setting and shows the optional permission label. It then
 * asks for the item's download setting, and for its folder permission when the debug flag is set.
 * User toggles either send an update at once or go through a confirmation alert first.
 */
package com.ixlebex.android.files

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.files.databinding.FilesBottomSheetBinding
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.feature.documents.models.FilesIconColor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class FilesBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "FilesBottomSheet"
        const val ITEM_DATA = "FilesBottomSheetItemData"
    }

    /**
     * This is lateinit, so any access before setMobius throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetDialogMobius: FilesBottomSheetDialogMobius

    /**
     * Delegated to FragmentParcelableArgument under the ITEM_DATA key, so the caller must put the
     * item's data in the arguments under that key.
     */
    private val item: BottomSheetData by FragmentParcelableArgument(ITEM_DATA)
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can hold the
     * subscription of a recreated view.
     */
    private val viewDisposables = CompositeDisposable()
    private val binding by viewBinding(FilesBottomSheetBinding::bind)

    fun setMobius(bottomSheetDialogMobius: FilesBottomSheetDialogMobius) {
        this.bottomSheetDialogMobius = bottomSheetDialogMobius
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireActivity().applicationContext
        // The width is read when the dialog is shown. A dimension of 0 or less falls back to full
        // width.
        dialog.setOnShowListener {
            dialog.window?.apply {
                val desiredWidth = context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
                setLayout(
                    if (desiredWidth > 0) desiredWidth else MATCH_PARENT,
                    MATCH_PARENT
                )
            }
        }
        // Opens fully expanded instead of at peek height.
        if (dialog is BottomSheetDialog) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.files_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomSheetItemTitle.text = item.name
        binding.bottomSheetUpdatedAt.text = getString(R.string.item_update_time, item.updatedAt)
        binding.bottomSheetItemIcon.setImageResource(item.icon.resource())
        binding.bottomSheetItemIcon.setAlloyTint(item.icon.color.getAlloyTint())
        // This also fires when the code sets isChecked itself. By then the checked value equals
        // the loaded setting, so isToggleEvent returns false and no action is sent.
        binding.downloadSettingSwitch.setOnCheckedChangeListener { _, checked ->
            if (isToggleEvent(checked, bottomSheetDialogMobius.currentState.bottomSheetActiveItem)) {
                handleAutoDownloadEvent(checked)
            }
        }
        bottomSheetDialogMobius.renderDataStream.subscribe { renderData ->
            val activeItem = renderData.bottomSheetActiveItem
            // A setting that belongs to another uid counts as not loaded.
            val downloadSetting = activeItem?.run { if (uid == item.uid) downloadSetting else null }
            // For example, AUTO is loaded but this uid is still in updatingItemStack: the spinner
            // shows and the switch stays hidden.
            val isLoading = downloadSetting == null || renderData.updatingItemStack.contains(item.uid)
            val isAuto = downloadSetting === DownloadSetting.AUTO
            binding.downloadSettingSpinner.isVisible = isLoading
            binding.downloadSettingSwitch.isVisible = isLoading.not()

            // Keep the switch in sync with the loaded download setting
            if (!isLoading &&
                view.visibility == View.VISIBLE &&
                isAuto != binding.downloadSettingSwitch.isChecked
            ) {
                binding.downloadSettingSwitch.isChecked = isAuto
            }

            // This is null when there is no permission data or it belongs to another uid. In that
            // case the label is left as it was.
            val folderPermission = renderData.folderPermisson?.run {
                if (uid == item.uid) folderPermissonString.ifEmpty { "" } else null
            }

            if (folderPermission != null) {
                // The label is shown only with the debug flag and a non-empty string.
                val showPermission = item.enbaleFolderPermissionDebugUI && folderPermission.isNotEmpty()
                binding.bottomSheetPermission.isVisible = showPermission
                binding.bottomSheetPermission.text = folderPermission
            }
        }.addTo(viewDisposables)
        // Both requests are sent only after the render subscription exists.
        bottomSheetDialogMobius.action(MenuAction.LoadDownloadSetting(item.uid))

       if(item.enbaleFolderPermissionDebugUI) {
           bottomSheetDialogMobius.action(MenuAction.FetchFolderPermission(item.uid))
       }
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    private fun FilesIconColor.getAlloyTint() = when (this) {
        FilesIconColor.GRAY -> AlloyImageView.Tint.GRAY
        FilesIconColor.RED -> AlloyImageView.Tint.RED
        FilesIconColor.BLUE -> AlloyImageView.Tint.BLUE
    }

    private fun updateDownloadSetting(autoDownload: Boolean) {
        bottomSheetDialogMobius.action(
            MenuAction.UpdateDownloadSetting(
                item.uid,
                item.isFolder,
                autoDownload,
                item.isTopFolder,
                item.extension,
                item.mimeType,
            )
        )
    }

    /**
     * True only for this item's loaded setting when the switch disagrees with it. For example,
     * with AUTO loaded, unchecking gives true, while a programmatic check to match gives false.
     */
    private fun isToggleEvent(
        isCheckedByToggle: Boolean,
        activeItem: BottomSheetActiveItem?
    ): Boolean {
        return activeItem != null &&
            activeItem.uid == item.uid &&
            activeItem.downloadSetting != null &&
            isCheckedByToggle != (activeItem.downloadSetting === DownloadSetting.AUTO)
    }

    /**
     * Turning auto download on for a file applies at once. Turning it off, or turning it on for a
     * folder, hides the sheet and asks for confirmation.
     */
    private fun handleAutoDownloadEvent(isChecked: Boolean) {
        if (isChecked && !item.isFolder) {
            updateDownloadSetting(true)
        } else {
            view?.isVisible = false
            // Folder on gives the "on" title and the folder-on text. Folder off gives the "off"
            // title and the folder-off text. File off gives the "off" title and the file text.
            val isOnFolder = item.isFolder && isChecked
            val title = if (isOnFolder) {
                R.string.menu_bottom_confirm_title_on
            } else {
                R.string.menu_bottom_confirm_title_off
            }
            val description = when {
                isOnFolder -> R.string.menu_bottom_confirm_folder_desc_on
                item.isFolder -> R.string.menu_bottom_confirm_folder_desc_off
                else -> R.string.menu_bottom_confirm_file_desc
            }
            view?.isVisible = false
            // Only the positive button sends the update. Any dismissal of the alert, including
            // cancel, also dismisses this sheet.
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(R.string.menu_button_remove) { _, _ ->
                    updateDownloadSetting(isChecked)
                }
                .setNegativeButton(R.string.menu_button_cancel) { _, _ ->
                }
                .setOnDismissListener {
                    super.dismiss()
                }
                .create()
                .show()
        }
    }
}
