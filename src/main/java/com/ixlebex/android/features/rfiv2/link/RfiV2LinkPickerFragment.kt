/*
 * Lets the user pick a project RFI whose status bucket is not voided and makes it the link's
 * target. While the fragment is started, it streams matching rows from the database into the list
 * adapter and listens for taps on that adapter. Both subscriptions live in stopDisposables and are
 * cleared in onStop. A tap sets the target, saves the link as new or existing according to the
 * is_new argument, records analytics, dismisses the dialog and reports success to the activity's
 * AnnotationCreationViewModel. Cancelling reports an abort instead.
 */
package com.ixlebex.android.features.rfiv2.link

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.LinkAnalytics
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao.RfiV2WithStatus
import com.ixlebex.android.features.rfiv2.helper.LinkableRfiV2
import com.ixlebex.android.features.rfiv2.helper.RfiV2QueryHelper
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import com.ixlebex.android.features.rfiv2.log.RfiV2LogAdapter
import com.ixlebex.android.fragments.LinkPickerDialogFragment
import com.ixlebex.android.viewmodels.AnnotationCreationViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * RFI (v2) picker for a link annotation: lists the project's RFIs that are not voided, by number,
 * and links the tapped one. The RFI v2 create screen takes no link, so there is no create row.
 */
class RfiV2LinkPickerFragment : LinkPickerDialogFragment() {
    /**
     * Holds the subscriptions made in onStart. onStop uses clear rather than dispose, so the same
     * container still accepts new subscriptions when onStart runs again.
     */
    private val stopDisposables = CompositeDisposable()

    private val app by lazy { IxleBexApp.getApp(requireContext()) }

    private val rfiV2WithStatusDao by lazy { app.pgDatabase.rfiV2WithStatusDao }

    private val adapter by lazy { RfiV2LogAdapter(requireActivity()) }

    private val analytics: LinkAnalytics by lazy {
        app.getProjectComponent(link.projectUid).analytics.links
    }

    /**
     * Taken from the activity's ViewModel store, so any fragment of that activity that asks for
     * AnnotationCreationViewModel gets this same instance.
     */
    private val creationViewModel: AnnotationCreationViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(AnnotationCreationViewModel::class.java)
    }

    private val annotationRepository by lazy {
        AnnotationRepository(requireActivity())
    }

    /**
     * Read from the is_new argument. requireArguments throws if no arguments were set, and a
     * missing key reads as false.
     */
    private val isNew: Boolean by lazy { requireArguments().getBoolean("is_new") }

    companion object {
        val TAG: String = RfiV2LinkPickerFragment::class.java.simpleName

        fun newInstance(arguments: Bundle) = RfiV2LinkPickerFragment().apply {
            this.arguments = arguments
        }
    }

    override fun buildDialog(builder: MaterialAlertDialogBuilder,
        savedInstanceState: Bundle?): Dialog {
        setupViews()
        title.setText(R.string.rfis)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = adapter
        return builder
            .setView(rootView)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // The aliased columns are the ones getQuery reads.
        val query = SimpleSQLiteQuery(
            RfiV2QueryHelper.SELECT_ALL_RFI_V2_AND_RFI_V2_STATUS + RfiV2QueryHelper.FROM_RFI_V2_JOIN_ON_STATUS +
                " WHERE rfi_v2.project_uid = ? AND rfi_v2_statuses.bucket != ? ORDER BY rfi_v2.number",
            arrayOf<Any>(link.projectUid, RfiV2StatusBucket.VOIDED.name)
        )
        // Results are delivered on the main thread because setData updates the list. An error is
        // logged and ends this stream until the next onStart.
        rfiV2WithStatusDao.getQuery(query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setData(it) }, Timber::e)
            .addTo(stopDisposables)
        adapter.onClick
            .subscribe({ onClick(it) }, Timber::e)
            .addTo(stopDisposables)
    }

    override fun onStop() {
        stopDisposables.clear()
        super.onStop()
    }

    /**
     * Every RFI of the project is listed; there is no search query to apply.
     */
    override fun performSearch() {
        // no-op
    }

    private fun onClick(item: RfiV2WithStatus) {
        // The target is set before createOrUpdate so that the saved link already points at the
        // chosen RFI.
        link.setTarget(requireActivity().applicationContext, Link.MODE_RFI_V2, LinkableRfiV2(item.rfiV2Entity))
        annotationRepository.createOrUpdate(link, isNew)
        analytics.add(link)
        dismiss()
        creationViewModel.onSuccess(link)
    }

    override fun onCancel(dialog: DialogInterface) {
        creationViewModel.onAbort()
    }
}
