/*
 * Shows a bottom sheet with three link targets (document, sheet and RFI). Tapping one opens the
 * matching picker dialog with this sheet's own arguments bundle and then dismisses the sheet. The
 * RFI row is wired only after an asynchronous project query reports whether RFI v2 is enabled, so
 * its listener is attached later, on the main thread. Every click handler and the project lookup
 * force-unwrap arguments, so the sheet must be built through newInstance. Cancelling the sheet
 * tells the activity-scoped annotation creation view model to abort, and subscriptions are cleared
 * when the view is destroyed.
 */
package com.ixlebex.android.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.documents.fragments.DocumentLinkPickerFragment
import com.ixlebex.android.features.rfi.link.RfiLinkPickerFragment
import com.ixlebex.android.features.rfiv2.link.RfiV2LinkPickerFragment
import com.ixlebex.android.viewmodels.AnnotationCreationViewModel
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class LinkPickerBottomSheet : PGBottomSheet() {

    /**
     * Holds the RFI v2 lookup subscription so onDestroyView can drop it before a late result
     * reaches a torn-down view.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var rfiPicker: RelativeLayout

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.bottom_sheet_link_picker, null)
        setContentView(dialog, contentView)
        dialog.setTitle(R.string.link_to)

        val documentPicker = contentView.findViewById<RelativeLayout>(R.id.documentPicker)
        val sheetPicker = contentView.findViewById<RelativeLayout>(R.id.sheetPicker)
        // Kept as a field because onFetchRfiV2Enabled attaches its listener after setupDialog has
        // returned.
        rfiPicker = contentView.findViewById(R.id.rfiPicker)

        documentPicker.setOnClickListener {
            // The whole bundle, including the Link parcel and the is_new flag, is passed unchanged
            // to the picker.
            DocumentLinkPickerFragment.newInstance(arguments!!)
                .show(requireFragmentManager(), DocumentLinkPickerFragment.TAG)
            dismiss()
        }

        sheetPicker.setOnClickListener {
            SheetLinkPickerFragment
                .newInstance(arguments!!)
                .show(requireFragmentManager(), SheetLinkPickerFragment.TAG)
            dismiss()
        }

        // Stays disabled until we know which RFI picker to open
        rfiPicker.isClickable = false
        val projectUid = arguments!!.getString(PROJECT_UID, "")
        // The project component is found by the UID stored in newInstance. The result is observed
        // on the main thread because the callback touches views. Errors are only logged, which
        // leaves the RFI row unclickable with no listener.
        IxleBexApp.getApp(requireContext()).getProjectComponent(ProjectUid(projectUid)).run {
            disposables.add(
                projectRfiHelper.hasRfiV2()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this@LinkPickerBottomSheet::onFetchRfiV2Enabled, Timber::e)
            )
        }
    }

    /**
     * Only a cancel (back press or outside tap) aborts annotation creation, because dismiss()
     * after a choice does not route through onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        ViewModelProviders.of(requireActivity()).get(AnnotationCreationViewModel::class.java).onAbort()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    private fun onFetchRfiV2Enabled(isRfiV2Enabled: Boolean) {
        rfiPicker.isClickable = true
        // The flag is captured in the listener, so a later tap opens RfiV2LinkPickerFragment when
        // it was true and RfiLinkPickerFragment otherwise.
        rfiPicker.setOnClickListener {
            if (isRfiV2Enabled) {
                RfiV2LinkPickerFragment.newInstance(arguments!!)
                    .show(requireFragmentManager(), RfiV2LinkPickerFragment.TAG)
            } else {
                RfiLinkPickerFragment.newInstance(arguments!!)
                    .show(requireFragmentManager(), RfiLinkPickerFragment.TAG)
            }
            dismiss()
        }
    }

    companion object {
        const val PROJECT_UID = "PROJECT_UID"

        @JvmField
        val TAG: String = LinkDetailFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(link: Link, isNew: Boolean): LinkPickerBottomSheet {
            return LinkPickerBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(PROJECT_UID, link.projectUid)
                    putParcelable(Link.TAG, link)
                    putBoolean("is_new", isNew)
                }
            }
        }
    }
}
