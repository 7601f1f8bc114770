package com.ixlebex.android.fieldreports.instanceV2

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.android.activities.PdfEditorActivity
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.activities.FieldReportPgfRowDetailsActivity
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.pgfV2.tableRowEditor.TableRowEditorData
import com.ixlebex.android.fieldreports.pgfV2.tableRowEditor.TableRowEditorFragment
import com.ixlebex.android.fieldreports.pgfV2.tableRowEditor.attachArguments
import com.ixlebex.android.fragments.PhotoReferencePickerFragment
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.photos.references.BasePhotoReferencesPresenter
import com.ixlebex.android.photos.references.FormPhotoReferencesPresenter
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Turns FormInstanceMobius events and render data into navigation, pickers and polling for one
 * form instance.
 */
class FormInstanceFragment(
    private val projectMode: ProjectMode,
    private val projectFlags: ProjectFlags,
    private val fragmentChangeEvents: FragmentChangeEvents,
    private val pgfViewModelV2: PgfViewModelV2
) :
        Fragment(),
        FormInstanceView,
        OnModelBuildFinishedListener {

    companion object {
        private const val REPORT_DATE_PICKER_TAG = "report_date_picker_tag"

        /**
         * Request codes that tell the two activity results apart; they must stay distinct.
         */
        private const val REQUEST_COCO_PGF_ROW = 4
        private const val REQUEST_PDF = 3
        private const val FORM_INSTANCE_PICKER_TAG = "child_fragment"
    }

    private lateinit var photoReferencesPresenter: BasePhotoReferencesPresenter

    /**
     * Every subscription in this fragment is added here so they can all be disposed together.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun handleShowAttachmentRequieredItem(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowAttachmentRequieredItem::class.java)
            .subscribe {
                handleReferenceViewModel(it.referenceViewModel)
            }
            .addTo(compositeDisposable)
    }

    private fun handleRequiredReferenceSchema(renderRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderRelay.ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .subscribe {
                // The cast throws ClassCastException unless the presenter is a
                // FormPhotoReferencesPresenter, so the required reference schema is only pushed in
                // BUILD mode, where that presenter type is relied on.
                if (projectMode == ProjectMode.BUILD) {
                    (photoReferencesPresenter as FormPhotoReferencesPresenter)
                            .setItemSchemaUid(it.requiredReferenceSchema)
                }
            }.addTo(compositeDisposable)
    }

    private fun handleOpenFormInstance(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.OpenFormInstance::class.java)
            .subscribe(
                { form ->
                    startActivity(
                        FieldReportInstanceActivity.getLaunchIntent(
                            requireContext(),
                            form.projectUid.uidString,
                            form.templateUid?.uidString ?: "",
                            form.formInstanceUid.uidString
                        )
                    )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    private fun handlePdfOpening(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.OpenPdf::class.java)
            .subscribe(
                { openPdf ->
                    startActivityForResult(
                        PdfEditorActivity.getLaunchIntent(context, openPdf.pdfOpenRequest),
                        REQUEST_PDF
                    )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    private fun handlePgfRowDetailsActivity(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowPgfRowDetailActivity::class.java)
            .subscribe(
                { showPgfRowDetail ->
                    if (projectMode == ProjectMode.BUILD && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_TEMPLATE_GROUP_PERMISSIONS)) {
                        // The row editor takes the layout element as a JSON string, so it is
                        // serialized with the shared mapper first.
                        val layoutElement =
                            JsonHelper.getMapper().writeValueAsString(showPgfRowDetail.layoutElementJson)

                        // Both pgfJson!! reads throw if the PGF has not been loaded yet;
                        // tableSchema is null when the layout element's schema alias has no entry
                        // in schemaAliasToUid.
                        val tableRowEditorData = TableRowEditorData(
                            projectUid.uidString,
                            formUid = pgfViewModelV2.pgfJson!!.formUid,
                            reportUid = showPgfRowDetail.valueRowUid,
                            tableSchema = pgfViewModelV2.pgfJson!!.schemaAliasToUid[showPgfRowDetail.layoutElementJson.schema],
                            layoutRow = layoutElement,
                            isSamsungKeyboard = pgfViewModelV2.isSamsungKeyboard,
                            pgfVersion = pgfViewModelV2.version,
                            title = showPgfRowDetail.title
                        )

                        // Built through the child manager's fragment factory rather than a direct
                        // constructor call, so the same factory path that supplies constructor
                        // arguments is used.
                        val fragment = childFragmentManager.fragmentFactory.instantiate(
                            TableRowEditorFragment::class.java.classLoader!!,
                            TableRowEditorFragment::class.java.name
                        ) as TableRowEditorFragment

                        val formattedJsonFragment =
                            fragment.attachArguments(tableRowEditorData)
                        // The editor is not shown with a transaction here; fragmentChangeEvents
                        // receives it and decides how it replaces the current screen.
                        fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(formattedJsonFragment))
                    } else {
                        // Any other mode or flag state uses the standalone row-details activity,
                        // whose result comes back under REQUEST_COCO_PGF_ROW.
                        startActivityForResult(
                            FieldReportPgfRowDetailsActivity.getLaunchIntent(
                                requireContext(),
                                projectUid.uidString,
                                showPgfRowDetail.valueRowUid,
                                instanceUid.uidString,
                                JsonHelper.getMapper()
                                    .writeValueAsString(showPgfRowDetail.layoutElementJson),
                                showPgfRowDetail.pgfVersion
                            ),
                            REQUEST_COCO_PGF_ROW
                        )
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    private fun handlePhotoPickerFragment(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowGridPickerFragment::class.java)
            .subscribe(
                {
                    // An event without photoReferenceInfo opens no picker.
                    it.photoReferenceInfo?.let { data ->
                        val projectUidString = projectUid.uidString
                        // Collected into a set, so a reference listed twice is passed to the
                        // picker once.
                        val refsUids = data.referenceList.map { it.uid }.toHashSet()

                        val photoFragment: PhotoReferencePickerFragment =
                            PhotoReferencePickerFragment.newInstance(projectUidString, refsUids)

                        bindGridPickerEvents(photoFragment, ReferenceAnalytics.ReferenceType.PHOTO)
                        photoFragment.show(childFragmentManager, FORM_INSTANCE_PICKER_TAG)
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    /**
     * Every RenderView re-applies polling: a polling state reschedules with the latest fetch time
     * and increment, any other state cancels it.
     */
    private fun handlePollingData(renderRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderRelay.ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .map(FormInstanceMobius.RenderData.RenderView::pollingData)
            .subscribe(
                { pollingData: PollingDataClass ->
                    if (pollingData.isPolling) {
                        setPolling(
                            pollingData.instanceLastFetchedAt,
                            pollingData.hasSingleDraftAssignee,
                            pollingData.pollingIncrement
                        )
                    } else {
                        cancelPolling()
                    }
                },
                Timber::e
            ).addTo(compositeDisposable)
    }

    private fun handleReportDatePicker(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowReportDatePicker::class.java)
            .subscribe(
                { reportDate ->
                    if (childFragmentManager.findFragmentByTag(REPORT_DATE_PICKER_TAG) == null) {
                        val builder: AlloyDatePicker.Builder<Long> =
                            AlloyDatePicker.Builder.datePicker()
                        // With no reportTime the picker keeps its own default selection.
                        reportDate.reportTime?.let { builder.setSelection(it) }
                        // Touching outside must not dismiss the dialog, so a date is only changed
                        // through the explicit buttons.
                        builder.setCancelableOnOutsideTouch(false)
                        val materialDatePicker = builder.build()
                        // Only the positive button updates the date; cancelling leaves the form
                        // unchanged.
                        materialDatePicker.addOnPositiveButtonClickListener { dateLong ->
                            updateFormDate(dateLong!!)
                        }
                        materialDatePicker.show(childFragmentManager, REPORT_DATE_PICKER_TAG)
                    }
                }
            ).addTo(compositeDisposable)
    }
}
