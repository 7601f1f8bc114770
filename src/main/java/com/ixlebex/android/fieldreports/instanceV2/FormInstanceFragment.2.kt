package com.ixlebex.android.fieldreports.instanceV2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.R
import com.ixlebex.android.activities.AssetDetailActivity
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.ReferencePickerNavigationUri
import com.ixlebex.android.components.documents.DocumentReferencePickerEvents
import com.ixlebex.android.components.documents.DocumentReferencePickerFragment
import com.ixlebex.android.components.navigation.facades.AssetsReferencePickerFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.fieldreports.SectionAssigneeData
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails.SectionStatusData
import com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails.SectionStatusDetailsData
import com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails.SectionStatusDetailsFragment
import com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails.attachArguments
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * With constructor parameters, Android's default no-argument recreation cannot build this
 * fragment, so a FragmentFactory has to supply these dependencies.
 */
class FormInstanceFragment(
    val fieldReportAnalytics: FieldReportAnalytics,
    private val documentEvents: DocumentReferencePickerEvents,
    private val fragmentChangeEvents: FragmentChangeEvents,
    private val pgfViewModelV2: PgfViewModelV2,
    val projectUid: ProjectUid,
    private val referenceAnalytics: ReferenceAnalytics
) :
    Fragment(),
    FormInstanceView,
    OnModelBuildFinishedListener {

    private var formInstanceViewModel: FormInstanceViewModel? = null

    lateinit var mobius: FormInstanceMobius

    private val compositeDisposable = CompositeDisposable()
    /**
     * Text streams are tracked apart from the event subscriptions in compositeDisposable, so each
     * group can be disposed on its own.
     */
    private val viewModelDisposables = CompositeDisposable()

    /**
     * A PublishRelay does not replay, so text actions emitted before bindTextFlowables subscribes
     * are lost.
     */
    private val updateTextFlowable = PublishRelay.create<Any>()

    /* **************************************
     * START SECTION PROGRESS
     * ****************************************/

    private fun sectionAssignmentSeeMoreDetails(
        view: View,
        sectionAssigneesList: List<SectionAssigneeData>
    ) {
        // Analytics is recorded before the list is built, so it is counted even if the section
        // lookup below throws.
        fieldReportAnalytics.showProgressDetails()

        // Entries are sorted by sectionNumber after mapping, so the order of the assignee list
        // does not matter.
        val sectionStatusDataMap: List<SectionStatusData> = sectionAssigneesList.map {
            // Throws NoSuchElementException if the PGF returns no entry for this section uid. Only
            // the first entry is used, with its key as the section number and its value as the
            // name.
            val pairOfSectionUidToName = pgfViewModelV2.getFormSectionByUid(it.sectionUid).entries.first()

            // Grab section number and name from PGF, uid and status from assignee data.
            SectionStatusData(
                sectionUid = it.sectionUid.uidString,
                sectionNumber = pairOfSectionUidToName.key,
                sectionName = pairOfSectionUidToName.value,
                sectionStatus = it.status
            )
        }.sortedBy { it.sectionNumber }

        // Built through the child FragmentManager's fragmentFactory so a factory that supplies
        // constructor arguments is used. The `!!` throws if the class has no class loader.
        val fragment = childFragmentManager.fragmentFactory.instantiate(
            SectionStatusDetailsFragment::class.java.classLoader!!,
            SectionStatusDetailsFragment::class.java.name
        ) as SectionStatusDetailsFragment
        val bundle = SectionStatusDetailsData(sectionStatusDetailsList = sectionStatusDataMap)

        // Arguments are attached before the fragment is handed to the change events, so the
        // receiver gets a fragment that already carries its data.
        fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(fragment.attachArguments(bundle)))
    }

    /* **************************************
     * END SECTION PROGRESS
     * ****************************************/

    /* START SAVE DOCUMENTS RESPONSE */
    private fun bindDocumentReferencePickerEvents() {
        documentEvents.eventsRelay.apply {
            this.ofType<DocumentReferencePickerFragment.DocumentReferencesSelectionEvents
                .OnSelectionFinished>()
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error)
                    },
                    onNext = {
                        saveReferences(it.documentUids, AssetReference.AssetType.DOCUMENT)
                    }
                ).addTo(compositeDisposable)

            // A cancelled selection saves nothing and only records a cancel event against this
            // project and instance.
            this.ofType<DocumentReferencePickerFragment.DocumentReferencesSelectionEvents
                .OnSelectionCancelled>()
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error)
                    },
                    onNext = {
                        referenceAnalytics.addCancel(
                            projectUid.uidString,
                            ReferenceAnalytics.ReferenceSource.FIELD_REPORT,
                            instanceUid.uidString,
                            ReferenceAnalytics.ReferenceType.ATTACHMENT
                        )
                    }
                ).addTo(compositeDisposable)
        }
    }
    /* END SAVE DOCUMENTS RESPONSE */

    private fun bindTextFlowables() {
        // Only the last title after 500 ms without new input is forwarded. Typing "a", "ab" and
        // "abc" within that window sends just "abc". An equal value sent again is then dropped.
        // debounce emits on RxJava's computation scheduler, so observeOn moves delivery back to
        // the main thread before it reaches the loop.
        updateTextFlowable.ofType<FormInstanceMobius.Action.SetTitle>()
            .debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { previous, current -> previous == current }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                // Forward the action to the Mobius loop
                onNext = mobius::accept,
                onError = { Timber.e(it) }
            ).addTo(viewModelDisposables)

        // Same debounce, dedupe and main-thread hop as titles, kept as a separate stream so a
        // description edit cannot swallow a pending title.
        updateTextFlowable.ofType<FormInstanceMobius.Action.SetDescription>()
            .debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { previous, current -> previous == current }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                // Forward the action to the Mobius loop
                onNext = mobius::accept,
                onError = { Timber.e(it) }
            ).addTo(viewModelDisposables)

        // Same debounce, dedupe and main-thread hop as titles, for form names.
        updateTextFlowable.ofType<FormInstanceMobius.Action.SetFormName>()
            .debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { previous, current -> previous == current }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                // Forward the action to the Mobius loop
                onNext = mobius::accept,
                onError = { Timber.e(it) }
            ).addTo(viewModelDisposables)
    }

    /* START ALL SECTIONS COMPLETE RESPONSE HANDLER */
    @Suppress("UNCHECKED_CAST")
    private fun Relay<*>.handleAllAssignedSectionsComplete() {
        ofType<FormInstanceMobius.Events.AllAssignedSectionsComplete>()
            .subscribe {
                // Once the fragment's view is gone, view is null and the toast is skipped instead
                // of failing.
                view?.let { sectionCompletionView ->
                    val customToastConfig = AlloyToast.Config(
                        resources.getString(R.string.form_complete_section_all_completed_toast_title),
                        false
                    )
                    AlloyToast.make(sectionCompletionView, customToastConfig, 0).show()
                }
            }
            .addTo(compositeDisposable)
    }
    /* END ALL SECTIONS COMPLETE RESPONSE HANDLER */

    /* START SHOW ASSET RESPONSE HANDLER */
    @Suppress("UNCHECKED_CAST")
    private fun Relay<*>.handleAsset() {
        // If the view model is not set yet, the asset detail opens read-only because isEditable
        // falls back to false.
        ofType<FormInstanceMobius.Events.ShowAsset>()
            .subscribeBy(
                onNext = {
                    startActivity(
                        AssetDetailActivity.getLaunchIntent(
                            requireContext(),
                            projectUid,
                            ReferencedAssetArgs(
                                instanceUid.uidString,
                                it.assetUid,
                                R.string.form_lowercased,
                                hideNavigation = true,
                                isEditable = formInstanceViewModel?.isEditable() ?: false
                            )
                        )
                    )
                },
                onError = { error -> Timber.e(error) }
            )
            .addTo(compositeDisposable)
    }

    /* END SHOW ASSET RESPONSE HANDLER */

    /* START ASSETS RESPONSE HANDLER */
    @Suppress("UNCHECKED_CAST")
    private fun Relay<*>.handleAssetPickerFragment() {
        // If assetReferenceInfo is null the event is ignored and no picker opens.
        ofType<FormInstanceMobius.Events.ShowAssetPicker>()
            .subscribeBy(
                onNext = {
                    it.assetReferenceInfo?.also {
                        // Default joinToString separator gives e.g. ["a1", "b2"] -> "a1, b2".
                        val concatUids = it.referenceList.joinToString { reference -> reference.assetUid }
                        val args = AssetsReferencePickerFacadeArgs(
                            selectedReferenceUids = concatUids,
                            returnFinishedSelectionEvents = true
                        )
                        val navHostFragment = NavHostFragment.create(
                            R.navigation.navigation_components,
                            args.toBundle()
                        )
                        fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(navHostFragment))
                    }
                },
                onError = { error ->
                    Timber.e(error)
                }
            )
            .addTo(compositeDisposable)
    }
    /* END ASSETS RESPONSE HANDLER */

    /* START ASSET SYSTEMS RESPONSE HANDLER */
    @Suppress("UNCHECKED_CAST")
    private fun Relay<*>.handleAssetSystemsPicker() {
        ofType<FormInstanceMobius.Events.ShowAssetSystemsPicker>()
            .subscribeBy(
                onNext = { showAssetSystemsPicker(it) },
                onError = {
                    Timber.e(it)
                }
            )
            .addTo(compositeDisposable)
    }
    /* END ASSET SYSTEMS RESPONSE HANDLER */

    /* START ASSETS SELECTOR RESPONSE HANDLER */
    @Suppress("UNCHECKED_CAST")
    private fun Relay<*>.handleAssetsSelectorFragment() {
        // Inside this Relay extension `this` is the relay, so the fragment must be named
        // explicitly to reach findNavController.
        ofType<FormInstanceMobius.Events.ShowAssetsSelectorPicker>()
            .subscribeBy(
                onNext = {
                    val addAssetDirection =
                        ReferencePickerNavigationUri.AssetTypeSelection()
                    this@FormInstanceFragment.findNavController().navigate(addAssetDirection)
                },
                onError = { error ->
                    Timber.e(error)
                }
            )
            .addTo(compositeDisposable)
    }

    /* END ASSETS SELECTOR RESPONSE HANDLER */

    companion object
}
