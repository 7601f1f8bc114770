/*
 * Shows a dialog that lists a project's RFIs and, when one is picked, points the inherited link at
 * it, saves the link and reports the result. While started, the RFI list comes from a DAO query
 * whose rows are converted to domain RFIs and handed to the adapter on the main thread. Picking an
 * item, creating a new RFI or cancelling ends the dialog. Outcomes are reported through the
 * activity-scoped AnnotationCreationViewModel, which the host screen shares.
 */
package com.ixlebex.android.features.rfi.link

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.LinkAnalytics
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.domain.model.Rfi
import com.ixlebex.android.extensions.models.toDomain
import com.ixlebex.android.extensions.models.toRfiLink
import com.ixlebex.android.features.rfi.RfiDetailActivity
import com.ixlebex.android.features.rfi.RfiPickerAdapter
import com.ixlebex.android.fragments.LinkPickerDialogFragment
import com.ixlebex.android.viewmodels.AnnotationCreationViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class RfiLinkPickerFragment : LinkPickerDialogFragment(), OnItemClick<Rfi> {
    /**
     * Holds only the subscriptions made in onStart. They are cleared in onStop, and clear() rather
     * than dispose() keeps the container usable for the next onStart.
     */
    private val stopDisposables = CompositeDisposable()

    private val app by lazy { IxleBexApp.getApp(requireContext()) }

    private val rfiDao by lazy { app.daoFactory.rfiDao }

    private val adapter by lazy { RfiPickerAdapter(requireActivity(), this) }

    /**
     * Looked up through the project component of the link's project, and only resolved on its
     * first use in onClick.
     */
    private val analytics: LinkAnalytics by lazy {
        (requireActivity().application as IxleBexApp)
            .getProjectComponent(link.projectUid)
            .analytics
            .links
    }

    /**
     * Scoped to the activity, so the screen that opened this dialog sees the same instance and its
     * onSuccess and onAbort calls.
     */
    private val creationViewModel: AnnotationCreationViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(AnnotationCreationViewModel::class.java)
    }

    private val annotationRepository by lazy {
        AnnotationRepository(requireActivity())
    }

    /**
     * requireArguments() throws when no arguments were set, so instances are expected to come from
     * newInstance with an "is_new" entry.
     */
    private val isNew: Boolean by lazy { requireArguments().getBoolean("is_new") }

    companion object {
        val TAG: String = RfiLinkPickerFragment::class.java.simpleName

        fun newInstance(arguments: Bundle) = RfiLinkPickerFragment().apply {
            this.arguments = arguments
        }
    }

    override fun buildDialog(builder: MaterialAlertDialogBuilder,
        savedInstanceState: Bundle?): Dialog {
        // Called before title, recyclerView and rootView are used below.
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
        // LinkPickerDialogFragment has no search view in this version, so every RFI of the
        // project is listed (empty search query).
        rfiDao.fetchByProjectUidAndSearchQuery(link.projectUid, "").toObservable()
            .map { it.map { dbRfi -> dbRfi.toDomain() } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { adapter.setData(it) }
            .addTo(stopDisposables)
    }

    override fun onStop() {
        stopDisposables.clear()
        super.onStop()
    }

    override fun performSearch() {
        // no-op
    }

    override fun createClickListener() {
      // Hands the link and isNew to the detail screen for creating a new RFI. This path does not
      // call the view model.
      startActivity(RfiDetailActivity.getLaunchIntent(requireContext(), link.projectUid, link, isNew))
      dismiss()
    }

    override fun createText() = getString(R.string.create_rfi)

    override fun onClick(item: Rfi) {
        link.setTarget(requireActivity().applicationContext, "rfi", item.toRfiLink())
        // Steps run in order: persist with the isNew flag, log analytics, close the dialog, and
        // only then report success with the updated link.
        annotationRepository.createOrUpdate(link, isNew)
        analytics.add(link)
        dismiss()
        creationViewModel.onSuccess(link)
    }

    /**
     * Only runs on a cancel such as back or tapping outside. The dismiss() calls above do not
     * trigger it, so abort is reported only when nothing was chosen.
     */
    override fun onCancel(dialog: DialogInterface) {
        creationViewModel.onAbort()
    }
}
