/*
 * Shows the links attached to the first annotation held by the annotation bottom sheet and opens
 * the chosen link's target. When the view is created, the fragment sends Initialize to the link
 * list Mobius and draws each state it emits into the recycler view: loading rows first, then one
 * typed row per link. Navigate events from that loop go to the navigation router. The header,
 * close button and edit button are tied to the bottom sheet Mobius. Both Mobius fields must be
 * assigned before onViewCreated runs, and the binding and subscriptions exist only between
 * onCreateView and onDestroyView.
 */
package com.ixlebex.android.annotations.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.databinding.FragmentAnnotationLinksBinding
import com.ixlebex.android.annotations.interfaces.AnnotationBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.interfaces.LinkListMobiusConsumer
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.annotations.views.LinkListItem
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.toDisplayMultipleReviewers
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.interfaces.INavigationRouter
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import com.squareup.anvil.annotations.ContributesMultibinding
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * These annotations contribute the fragment to an activity-scoped multibinding of Fragments keyed
 * by its class, so it is built through its injected constructor rather than a no-argument one.
 */
@FragmentKey(LinkListFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class LinkListFragment @Inject constructor(
    private val navigationRouter: INavigationRouter,
    private val transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
    private val analytics: V2AnnotationsAnalytics,
    private val featureFlag: V2AnnotationFeatureFlag,
    private val localFlags: LocalFlags,
    private val projectFlags: ProjectFlags,
    ) : Fragment(), AnnotationBottomSheetMobiusConsumer,  LinkListMobiusConsumer {

    /**
     * Set only between onCreateView and onDestroyView; it is cleared so the destroyed view
     * hierarchy is not held while the fragment instance lives on.
     */
    private var _binding: FragmentAnnotationLinksBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read outside that window, for example
     * from a subscription that outlives the view.
     */
    private val binding: FragmentAnnotationLinksBinding
        get() = checkNotNull(_binding)

    /**
     * Both lateinit fields are assigned by whoever attaches this fragment; reading either before
     * assignment throws UninitializedPropertyAccessException in onViewCreated.
     */
    override lateinit var annotationBottomSheetMobius: AnnotationBottomSheetMobius
    override lateinit var linkListMobius: LinkListMobius

    /**
     * Holds every subscription made in onViewCreated so onDestroyView can end them together.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAnnotationLinksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // firstOrNull() gives null for an empty list or a null first element. In that case the
        // sheet is hidden and no subscriptions are
        // made.
        val currentAnnotation = annotationBottomSheetMobius.currentState.annotations.firstOrNull() ?: run {
            annotationBottomSheetMobius.hide()
            return
        }

        // Initialize is sent before subscribing, so the first render comes from whatever state
        // renderDataStream emits or replays to a new subscriber.
        linkListMobius.action(LinkListMobius.LinkListAction.Initialize(currentAnnotation.uid, currentAnnotation.links))

        linkListMobius.renderDataStream.subscribe { state ->
            if (state is LinkListMobius.LinkListState.Uninitialized) {
                // While links are unresolved, one placeholder row is drawn per link, keyed by the
                // link uid so the row can be matched when its real model arrives.
                binding.recyclerView.withModels {
                    state.links.forEach {
                        loadingLink {
                            id(it.uid)
                        }
                    }
                }
            } else if (state is LinkListMobius.LinkListState.Initialized) {
                binding.recyclerView.withModels {
                    // The list is taken once per render, and click positions are looked up in it,
                    // so it must keep the same order as the models added below.
                    val items = state.linkListItemsMap.values.toList()
                    items.forEach {
                        when (it) {
                            is LinkListItem.SheetLink -> {
                                sheetLink {
                                    id(it.uid)
                                    title(it.title)
                                    description(it.description)
                                    image(it.imageFile)
                                    // index is the clicked row's adapter position, used directly
                                    // as an index into items; this lines up because every branch
                                    // adds exactly one model per item, in items order.
                                    clickListener { _, _, _, index ->
                                        linkListMobius.action(LinkListMobius.LinkListAction.LinkItemClicked(items[index]))
                                    }
                                }
                            }
                            is LinkListItem.DocumentLink -> {
                                docLink {
                                    id(it.uid)
                                    document(it.document)
                                    addedBy(it.createdBy)
                                    editedBy(it.editedBy)
                                    clickListener { _, _, _, index ->
                                        linkListMobius.action(LinkListMobius.LinkListAction.LinkItemClicked(items[index]))
                                    }
                                }
                            }
                            is LinkListItem.MissingLink -> {
                                // Missing links get a row without a click listener, and
                                // handleNavigation has no target for them.
                                missingDocLink {
                                    id(it.uid)
                                }
                            }
                            is LinkListItem.FormLink -> {
                                formLink {
                                    id(it.uid)
                                    templateName(it.templateName)
                                    status(it.status)
                                    formDate(it.formDate)
                                    createdByName(it.createdByName)
                                    lastUpdated(it.lastUpdated)
                                    lastUpdatedByName(it.lastUpdatedByName)
                                    reportNum(it.reportNum)
                                    clickListener { _, _, _, index ->
                                        linkListMobius.action(LinkListMobius.LinkListAction.LinkItemClicked(items[index]))
                                    }
                                }
                            }
                            is LinkListItem.RfiLink -> {
                                rfiLink {
                                    id(it.uid)
                                    // The title is set only when present, so a null title leaves
                                    // the model's default in place.
                                    it.title?.let { title -> title(title) }
                                    status(it.status)
                                    dueDate(it.dueDate)
                                    customId(it.customId)
                                    // More than one user gives a combined reviewer string, exactly
                                    // one gives that user's status string, and an empty list gives
                                    // an empty string.
                                    if (it.users.size > 1) {
                                        ballInCourt(
                                            it.users.toDisplayMultipleReviewers(
                                                view.resources,
                                                it.currentUserString
                                            )
                                        )
                                    } else {
                                        val ballInCourt = if (it.users.isNotEmpty()) {
                                            it.users.toDisplayStringWithUserStatus(
                                                view.resources,
                                                it.currentUserString
                                            )
                                        } else {
                                            ""
                                        }
                                        ballInCourt(ballInCourt)
                                    }
                                    // The colour scheme for RFI status is chosen per render from
                                    // the feature flag, so a flag change shows on the next emitted
                                    // state.
                                    useNewRfiStatusColors(featureFlag.isRfiUseNewStatusColors)
                                    clickListener { _, _, _, index ->
                                        linkListMobius.action(LinkListMobius.LinkListAction.LinkItemClicked(items[index]))
                                    }
                                }
                            }
                            is LinkListItem.SubmittalLink -> {
                                // Submittal rows are built from a constructor instead of the
                                // builder blocks; the click lambda captures the item itself
                                // instead of indexing items by position.
                                val submittal: GGSubmittalReferenceModel = it.submittal
                                // The project flag is read for each submittal item on every
                                // render; it decides whether custom numbering is shown.
                                val useCustomIds = projectFlags.isEnabled(IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING)
                                val model = SubmittalLinkModel_(submittal, useCustomIds) { _ ->
                                    linkListMobius.action(LinkListMobius.LinkListAction.LinkItemClicked(it))
                                }
                                model.id(it.uid)
                                // Unlike the builder blocks, a directly built model must be added
                                // to the controller by hand to appear.
                                add(model)
                            }
                            is LinkListItem.AssetLink -> {
                                assetLink {
                                    id(it.uid)
                                    assetLink(it)
                                    clickListener { _, _, _, index ->
                                        linkListMobius.action(LinkListMobius.LinkListAction.LinkItemClicked(items[index]))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }.addTo(viewDisposables)

        // Only Navigate events are acted on; any other event type is ignored here.
        linkListMobius.eventRelay.subscribe {
            when (it) {
                is LinkListMobius.LinkListEvent.Navigate -> {
                    handleNavigation(it.linkListItem)
                }
                else -> {}
            }
        }.addTo(viewDisposables)

        // The annotation list is read again from current state, and unlike firstOrNull above, the
        // isEmpty check alone decides whether the sheet is hidden.
        val annotations = annotationBottomSheetMobius.currentState.annotations

        // Should never get to this point with empty annotation list
        if (annotations.isEmpty()) {
            annotationBottomSheetMobius.hide()
            return
        }

        // Closing hides the whole bottom sheet rather than only this fragment.
        binding.header.xButton.setOnClickListener {
            annotationBottomSheetMobius.hide()
        }

        // The label reads as edit if any annotation allows EDIT through its transformer, and as
        // info otherwise; the lazy provider is first resolved here. For two annotations where only
        // the second is editable, any returns true, so the edit text is shown.
        binding.editButton.text = if (annotations.any {
                transformerProvider.get().getTransformer(it).canPerform(
                    AnnotationAction.EDIT, it
                )
            }) {
            getString(R.string.edit_button_text)
        } else {
            getString(R.string.info_button_text)
        }
        binding.editButton.setOnClickListener {
            // The global state is read when the button is clicked, not when the view is built, so
            // it reflects later state changes.
            annotationBottomSheetMobius.onEditPressed(annotationBottomSheetMobius.currentState.globalState)
        }
        // Only the first annotation drives the header; the !! throws if that element is null.
        binding.header.annotation = annotations.first()!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the subscriptions but keeps the container usable, so a recreated view can
        // add new ones to the same object. It runs before the binding is nulled so no render runs
        // against a missing view.
        viewDisposables.clear()
        _binding = null
    }

    private fun handleNavigation(item: LinkListItem) {
        // Each link type maps to one router call, built from identifiers carried on the item; the
        // when is exhaustive over the types listed, so a new LinkListItem type needs a branch
        // here.
        when (item) {
            is LinkListItem.SheetLink -> {
                // Sheets open by the nested sheet list item's uid and project uid, not by the
                // link's own uid.
                navigationRouter.showSheet(item.sheetListItem.uid, item.sheetListItem.projectUid)
            }
            is LinkListItem.DocumentLink -> {
                navigationRouter.showDocument(item.document)
            }
            is LinkListItem.RfiLink -> {
                navigationRouter.showRfi(item.uid, item.projectId)
            }
            is LinkListItem.SubmittalLink -> {
                navigationRouter.showSubmittal(item.submittal)
            }
            is LinkListItem.AssetLink -> {
                navigationRouter.showAsset(item.uid)
            }
            is LinkListItem.FormLink -> {
                // Forms need the project, the form uid and its template type uid together.
                navigationRouter.showForm(
                    item.projectUid,
                    item.uid,
                    item.templateTypeUid)
            }
            is LinkListItem.MissingLink -> {
                // no nav
            }
        }
    }
}
