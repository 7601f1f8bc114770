/*
 * Shows and edits one link annotation on a sheet. onStart opens several Rx streams for the link,
 * its creator, the sheet and the link's layers, all kept in stopDisposable and cleared in onStop.
 * Views are filled only once both link and sheet are loaded. Edits change the in-memory link, and
 * onStop saves it if it differs from the first loaded copy. The remove and unpublish-with-warning
 * paths null the link and finish the activity, so that save is skipped.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.toLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.display.DisplayLink
import com.ixlebex.android.components.SimpleTextWatcher
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentLinkDetailBinding
import com.ixlebex.android.dmodel.AnnotationLayer
import com.ixlebex.android.dmodel.CacheHelper
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.dmodel.dao.AnnotationDao
import com.ixlebex.android.dmodel.dao.AnnotationLayerDao
import com.ixlebex.android.dmodel.dao.SheetDao
import com.ixlebex.android.dmodel.dao.UserDao
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.documents.room.daos.DocumentDao
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.Rfi
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.extensions.getIxleBexApp
import com.ixlebex.android.extensions.models.toDomain
import com.ixlebex.android.features.rfi.data.DbRfi
import com.ixlebex.android.features.rfiv2.data.RfiV2Dao
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.viewmodels.permission.AnnotationVisibilityViewModel
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers

/**
 * Expects the "uid", "sheet_uid" and "project_uid" arguments that newInstance puts in the bundle;
 * missing values fail when the delegates are first read.
 */
class LinkDetailFragment : Fragment() {

    private val app by lazy { IxleBexApp.getApp(requireContext()) }
    private val linkUid by FragmentStringArgument("uid")
    private val sheetUid by FragmentStringArgument("sheet_uid")
    private val projectUid by lazy {
        ProjectUid(requireArguments().getStringNotNull("project_uid"))
    }

    private lateinit var analytics: AnalyticsFacade
    /**
     * First value of the link read in onStart; saveIfChanged compares the edited link against it
     * with equals.
     */
    private var linkStartingState: Link? = null

    private lateinit var annotationRepository: AnnotationRepository
    private lateinit var permissionManager: PGPermissionManager

    // Models
    private var link: Link? = null
    private var sheet: SheetViewable? = null

    // Daos
    private val annotationDao by lazy { app.daoFactory.annotationDao }
    private val userDao by lazy { app.daoFactory.userDao }
    private val sheetViewableRepository by lazy { app.getProjectComponent(projectUid).sheetViewableRepository }
    private val sheetDao by lazy { app.daoFactory.sheetDao }
    private val annotationLayerDao by lazy { app.daoFactory.annotationLayerDao }
    private val rfiV2Dao by lazy { app.pgDatabase.rfiV2Dao }
    private val documentDao by lazy { app.pgDatabase.documentDao }

    private var _binding: FragmentLinkDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Holds every subscription made in onStart. clear() in onStop leaves it reusable, so the next
     * onStart can add to it again.
     */
    private val stopDisposable = CompositeDisposable()
    private lateinit var resourceFetcher: ResourceFetcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = app.analytics
        permissionManager = PGPermissionManager.getInstance(requireActivity())
        annotationRepository = AnnotationRepository(requireActivity())
        resourceFetcher = app.appComponent.resourceFetcher
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLinkDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.requestFocus()

        binding.jumpToSheet.jumpTo.setOnClickListener { onClickJumpTo() }
        binding.detailButtonBar.copy.setOnClickListener { onClickCopy() }
        binding.detailButtonBar.remove.setOnClickListener { onClickRemove() }
        binding.detailButtonBar.publish.setOnClickListener { onClickMaster() }
        binding.changeLink.setOnClickListener { onClickChangeLink() }
        binding.layerListDetail.editLayers.setOnClickListener { onClickLayers() }
    }

    /**
     * Each call opens a new stream. An empty result becomes an empty Optional, otherwise the first
     * element is cast to Link, which throws if that uid is not a link. Results arrive on the main
     * thread.
     */
    private fun getLinkAnnotation(uid: String): Flowable<Optional<Link>> {
        return annotationDao
            .fetchByUids(listOf(uid))
            .map { list ->
                return@map when {
                    list.isEmpty() -> Optional.empty()
                    else -> Optional.of(list[0] as Link)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onStart() {
        super.onStart()
        binding.sheetView.resume()

        // On the first start both models are null and this does nothing; after a restart, link and
        // sheet survive from before, so the overlay is redrawn at once.
        updateLinkAnnotationState()

        // Only the first emission is kept, as the baseline for saveIfChanged.
        getLinkAnnotation(linkUid)
            .firstOrError()
            .subscribe { optional ->
                linkStartingState = optional.orElse(null)
            }
            .addTo(stopDisposable)

        // Every emission replaces the link and refills the views, so edits in the fields are
        // overwritten by the stored values.
        getLinkAnnotation(linkUid)
            .subscribe { optionalLink ->
                link = optionalLink.orElse(null)
                setUpViews()
                updateViewStates()
            }
            .addTo(stopDisposable)

        // take(1) means the creator is looked up once, from the first present link, and switchMap
        // then follows that user's stream.
        getLinkAnnotation(linkUid)
            .filter { it.isPresent }
            .map { it.get() }
            .take(1)
            .switchMap { linkAnnotation -> userDao.fetchByEmail(linkAnnotation.createdByEmail) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { user -> setUpCreatedBy(user) }
            .addTo(stopDisposable)

        // Passes sheet zoom changes to the overlay so the drawn link keeps the sheet's scale.
        binding.sheetView.newScaleObservable
            .subscribe { binding.annotations.updateScale(it) }
            .addTo(stopDisposable)

        sheetViewableRepository
            .getSheetByUid(SheetUid(sheetUid))
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapSingle {
               // Waits for the renderer setup to complete, then re-emits the same sheet so it can
               // be paired with the link.
               binding.sheetView.setSheetAndSetupRenderer(it, resourceFetcher).andThen(Single.just(it))
           }
            .withLatestFrom(getLinkAnnotation(linkUid).toObservable().filter { it.isPresent }.map { it.get() })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (sheet, link) ->
                this.sheet = sheet
                binding.sheetView.focusAnnotation(link)
                setUpViews()
                updateViewStates()
            }
            .addTo(stopDisposable)

        // The layer text follows every change to this link's layer list.
        annotationLayerDao.fetchLayersForAnnotation(linkUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setUpLayers(it) }
            .addTo(stopDisposable)
    }

    override fun onStop() {
        // Subscriptions are cleared before saving so no late emission replaces the link while it
        // is being saved.
        stopDisposable.clear()
        binding.sheetView.pause()
        saveIfChanged()
        super.onStop()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Every setUp and update method depends on this gate, because they dereference link and sheet
     * with !!.
     */
    private fun loadersFinished() = link != null && sheet != null

    /**
     * Also saves when no baseline was captured (baseline null, link not null). The analytics edit
     * event fires only when a baseline exists.
     */
    private fun saveIfChanged() {
        if (link != null && link != linkStartingState) {
            linkStartingState?.let { analytics.links.edit(link!!, it) }
            annotationRepository.update(link!!)
        }
    }

    /**
     * Sets enabled states and attaches edit listeners. Fields the user may not edit are disabled
     * instead of given listeners.
     */
    private fun setUpViews() {
        if (loadersFinished()) {
            setUpCopy()
            setUpRemove()
            setUpLinkTo()
            setUpLabel()
            setUpNotes()
            setUpShowBorder()
            binding.layerListDetail.editLayers.isEnabled =
                permissionManager.canEditAnnotation(link)
        }
    }

    /**
     * Copies the link's current values into the views. Setting the label text fires the label
     * watcher, which writes the same value back and redraws.
     */
    private fun updateViewStates() {
        if (loadersFinished()) {
            updateJumpToState()
            updateLinkAnnotationState()
            updateMasterState()
            updateLinkToState()
            updateLabelState()
            updateNotesState()
            updateShowBorderState()
        }
    }

    private fun updateJumpToState() {
        val sheetName = sheet!!.name
        binding.jumpToSheet.jumpTo.text = sheetName
    }

    private fun updateLinkAnnotationState() {
        if (loadersFinished()) {
            // Both sheet and link are non-null here because the loadersFinished check above has
            // passed.
            binding.annotations.setSheet(sheet!!)
            link!!.let {
                // The overlay draws a DisplayLink wrapper with its paint color set, as a
                // single-element list, not the Link itself.
                val copiedAnnotation = DisplayLink(it)
                copiedAnnotation.updatePaintColor()
                binding.annotations.setAnnotations(listOf(copiedAnnotation))
            }
            binding.annotations.invalidate()
        }
    }

    private fun setUpCopy() {
        binding.detailButtonBar.copy.isEnabled = link!!.isCopyable()
    }

    private fun setUpRemove() {
        binding.detailButtonBar.remove.isEnabled =
            permissionManager.canDeleteAnnotation(link!!)
    }

    /**
     * The toggle shows the current state. Its enabled state checks unpublish permission when
     * published and publish permission when not.
     */
    private fun updateMasterState() {
        binding.detailButtonBar.publish.isChecked = link!!.isPublished

        if (link!!.isPublished) {
            binding.detailButtonBar.publish.isEnabled =
                permissionManager.canUnpublishMarkupFromProject(link!!)
        } else {
            binding.detailButtonBar.publish.isEnabled =
                permissionManager.canPublishMarkupToProject(link!!)
        }
    }

    private fun setUpLinkTo() {
        binding.changeLink.isEnabled = permissionManager.canEditAnnotation(link)
    }

    private fun updateLinkToState() {
        val linkName = getLinkName(link!!)
        binding.linkDestination.text = linkName
    }

    /**
     * Falls back to the link's creator email when no user was found or the name is empty. For
     * example, a null user gives the email in the creation_detail text.
     */
    private fun setUpCreatedBy(user: User?) {
        var createdByName: CharSequence? = user?.getFullName(resources)

        if (createdByName.isNullOrEmpty()) {
            createdByName = link!!.createdByEmail
        }

        binding.createdBy.text = getString(
            R.string.creation_detail,
            createdByName, link!!.dateCreatedString
        )
    }

    /**
     * With edit permission, each label change is written into the link and the overlay is redrawn.
     * Without it, the whole label layout is disabled.
     */
    private fun setUpLabel() {
        if (permissionManager.canEditAnnotation(link)) {
            binding.label.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    super.afterTextChanged(editable)
                    link!!.label = editable.toString()
                    updateLinkAnnotationState()
                }
            })
        } else {
            binding.labelLayout.isEnabled = false
        }
    }

    private fun updateLabelState() {
        binding.label.setText(link!!.label)
    }

    /**
     * Notes edits are stored in the link but do not trigger a redraw, unlike label and border
     * changes.
     */
    private fun setUpNotes() {
        if (permissionManager.canEditAnnotation(link)) {
            binding.notes.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    super.afterTextChanged(editable)
                    link!!.notes = editable.toString()
                }
            })
        } else {
            binding.notesLayout.isEnabled = false
        }
    }

    private fun updateNotesState() {
        binding.notes.setText(link!!.notes)
    }

    /**
     * Border changes update the link and redraw the overlay right away, so the preview matches the
     * checkbox.
     */
    private fun setUpShowBorder() {
        if (permissionManager.canEditAnnotation(link)) {
            binding.showBorder.setOnCheckedChangeListener { _, isChecked ->
                link!!.bordered = isChecked
                updateLinkAnnotationState()
            }
        } else {
            binding.showBorder.isEnabled = false
        }
    }

    private fun updateShowBorderState() {
        binding.showBorder.isChecked = link!!.bordered
    }

    /**
     * Layer titles are joined with the layer_list_separator string. An empty list shows
     * layers_none instead.
     */
    private fun setUpLayers(annotationLayers: List<AnnotationLayer>) {
        if (annotationLayers.isNotEmpty()) {
            binding.layerListDetail.layers.text = annotationLayers.joinToString(separator = getString(R.string.layer_list_separator),  transform = { it.title })
        } else {
            binding.layerListDetail.layers.text = getString(R.string.layers_none)
        }
    }

    /**
     * Picks the name by the link's mode, ignoring case. "sheet" gives the cached sheet name,
     * "attachment" the document name, "rfi" the RFI title, and "rfi2" the v2 title. Missing
     * targets give "" for sheet, attachment and rfi2, and the invalid_link label for rfi. Any
     * other mode gives the invalid_link label. The attachment and rfi2 branches block the calling
     * thread until their io query finishes.
     */
    private fun getLinkName(link: Link): String {
        val invalidLinkLabel: String = getString(R.string.invalid_link)
        if (link.mode!!.equals("sheet", ignoreCase = true)) {
            // A sheet that is not in the cache gives an empty name, not the invalid label.
            return CacheHelper.getSheet(link.to, context)?.name ?: return ""
        } else if (link.mode!!.equals("attachment", ignoreCase = true)) {
            return link.to?.let { documentUid ->
                documentDao.getByUid(documentUid).map { documentEntity ->
                    documentEntity.name }.subscribeOn(Schedulers.io()).blockingGet("")
            } ?: return ""
        } else if (link.mode!!.equals("rfi", ignoreCase = true)) {
            // An RFI that is found but has an empty title shows rfi_untitled, not the invalid
            // label.
            val rfiUid = link.to
            val mapper =
                CrudMapper(context, com.ixlebex.android.features.rfi.data.DbRfi.EMPTY)
            val dbRfi: DbRfi? = mapper.getOne(BasicSelection.`is`("uid", rfiUid))
            val rfi: Rfi? = dbRfi?.toDomain()
            return if (rfi == null) {
                invalidLinkLabel
            } else if (!TextUtils.isEmpty(rfi.title))
                rfi.title!!
            else
                resources.getString(R.string.rfi_untitled)
        } else if (link.mode!!.equals("rfi2", ignoreCase = true)) {
            // Throws if an "rfi2" link has no target uid.
            val rfiV2Uid = link.to!!
            return rfiV2Dao.findMaybe(rfiV2Uid).subscribeOn(Schedulers.io()).blockingGet()?.title ?: ""
        }
        return invalidLinkLabel
    }

    /**
     * Opens the sheet screen on this link's sheet with the link's uid, so that annotation can be
     * targeted.
     */
    private fun onClickJumpTo() {
        analytics.links.jumpTo(link!!)
        requireContext().getIxleBexApp().sheetIntentBuilder
            .sheetUid(sheet!!.uid.uidString)
            .annotationUid(link!!.uid)
            .start(requireContext())
    }

    /**
     * Puts only this link on the copy list, then closes the screen.
     */
    private fun onClickCopy() {
        val annotations = ArrayList<Annotation>()
        annotations.add(link!!)
        app.copyPasteManager.addCopiedAnnotations(annotations)
        requireActivity().finish()
    }

    /**
     * The link is removed only after the user confirms. Cancelling only records an analytics
     * event.
     */
    private fun onClickRemove() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.delete_link)
            .setView(ContentWrappingTextView.forAlertDialog(context, R.string.confirm_link_delete))
            .setPositiveButton(R.string.delete) { _, _ ->
                analytics.annotations.delete(link!!)
                annotationRepository.remove(link!!)
                // Nulling the link makes saveIfChanged in onStop skip the update, so the removed
                // link is not written back.
                link = null
                requireActivity().finish()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                analytics.annotations.cancelDelete(link!!)
            }
            .show()
    }

    /**
     * The visibility check is made only when the link is published now; publishing never needs a
     * warning. take(1) gives one answer, and the LiveData is tied to the view lifecycle so the
     * result is not handled after the view is gone.
     */
    private fun onClickMaster() {
        // When unpublishing, check whether the link would disappear for the user.
        (
            Flowable.fromCallable { link!!.isPublished }
                .flatMap { isPublished ->
                    if (isPublished) {
                        val viewModel = AnnotationVisibilityViewModel.obtain(
                            requireActivity()
                        )
                        viewModel.willOneDisappearIfUnPublished(link!!)
                    } else {
                        Flowable.just(false)
                    }
                }
                .take(1)
        ).toLiveData()
            .observe(viewLifecycleOwner) { showUnPublishWarning ->
                handleClickMaster(showUnPublishWarning)
            }
    }

    /**
     * Without a warning, only the in-memory flag changes and the overlay is redrawn; the change is
     * saved later by saveIfChanged. With a warning, confirming saves right away and leaves the
     * screen.
     */
    private fun handleClickMaster(showUnPublishWarning: Boolean) {
        if (showUnPublishWarning) {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.unpublish_question)
                .setView(
                    ContentWrappingTextView.forAlertDialog(
                        context,
                        resources.getQuantityString(R.plurals.unpublish_unowned_warning, 1)
                    )
                )
                .setPositiveButton(R.string.ok) { _, _ ->
                    analytics.annotations.togglePublish(link!!)
                    link!!.togglePublished()
                    annotationRepository.update(link!!)
                    // The update is saved first, then the local copy is removed without a push,
                    // because this user would no longer see the link.
                    annotationRepository.removeWithoutPush(link!!.uid, link!!.sheetUid)
                    // Cleared for the same reason as in remove: onStop must not save this link
                    // again.
                    link = null
                    requireActivity().finish()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    analytics.annotations.cancelUnpublish(link!!)
                }
                .show()
        } else {
            analytics.annotations.togglePublish(link!!)
            link!!.togglePublished()
            updateLinkAnnotationState()
        }
    }

    /**
     * Opens the picker as a child sheet for the current link. The false is passed to newInstance
     * unchanged.
     */
    private fun onClickChangeLink() {

        LinkPickerBottomSheet.newInstance(link!!, false).show(
            childFragmentManager, LinkPickerBottomSheet.TAG
        )
    }

    /**
     * The dialog gets the link's own project and a one-uid list, so only this link's layers are
     * edited.
     */
    private fun onClickLayers() {
        AnnotationLayerSelectionDialogFragment
            .newInstance(link!!.projectUid, listOf(link!!.uid))
            .show(childFragmentManager, AnnotationLayerSelectionDialogFragment.TAG)
    }

    companion object {
        val TAG: String = LinkDetailFragment::class.java.simpleName

        /**
         * The bundle keys must match the ones read by the argument delegates and requireArguments
         * above.
         */
        fun newInstance(
            projectUid: String,
            sheetUid: String,
            linkUid: String
        ): LinkDetailFragment {
            val fragment = LinkDetailFragment()
            val args = Bundle()
            args.putString("project_uid", projectUid)
            args.putString("sheet_uid", sheetUid)
            args.putString("uid", linkUid)
            fragment.arguments = args
            return fragment
        }
    }
}
