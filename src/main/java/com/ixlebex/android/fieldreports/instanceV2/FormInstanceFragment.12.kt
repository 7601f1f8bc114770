package com.ixlebex.android.fieldreports.instanceV2

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.push.PushQueueEventPublisher
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.helpers.ExportHelper
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.instanceV2.helpers.SubmitLastSectionDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.SubmitSectionDetails
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectionData
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorFragment
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.attachArguments
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.sync.push.PushQueue
import com.ixlebex.pgfoundation.sync.push.PushQueueEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Takes its dependencies through the constructor, so the fragment manager needs a FragmentFactory
 * that can supply them whenever it recreates this fragment.
 */
class FormInstanceFragment(
	private val formRepository: FormRepository,
	private val fieldReportInstanceDao: FieldReportInstanceDao,
	private val projectMode: ProjectMode,
	private val exportHelper: ExportHelper,
	private val fieldReportsRepository: FieldReportsRepository,
	private val fragmentChangeEvents: FragmentChangeEvents,
	private val pgfViewModelV2: PgfViewModelV2,
	private val locationPickerEvents: NestedElementsPickerEvents,
	private val pushQueue: PushQueue,
	private val controller: FormInstanceController,
	private val formDetailsViewModel: FormDetailsViewModel,
	private val isSectionReassignmentEnabled: Boolean
) : Fragment(), FormInstanceView, OnModelBuildFinishedListener {
	/**
	 * Created with no initial value. combineLatest below emits nothing until every source has
	 * emitted, so instance updates wait until this relay receives a value. After that, each new
	 * value re-runs the combine with the latest entity and permissions.
	 */
	private val pollingCriticalSectionRelay: BehaviorRelay<*> = BehaviorRelay.create<Any>()
	private val compositeDisposable = CompositeDisposable()
	private var formInstanceViewModel: FormInstanceViewModel? = null
	private var formFieldPresetSelectionResult: FormFieldPresetSelectionData? = null
	private var formReferenceData: FormReferenceData? = null

	/**
	 * Must be assigned before onResume runs; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var mobius: FormInstanceMobius

	override fun onResume() {
		super.onResume()
		fragmentChangeEvents.onEvent(FragmentChange.UpdateToolbarVisibility(true))
		//todo: dont add in a lifecycle method that can fire multiple times to avoid
		//todo:: building more and more copies (removeModelBuildListener)
		controller.addModelBuildListener(this)
		formDetailsViewModel.listenToActions().addTo(compositeDisposable)

		exportHelper.setFragmentAndMobius(this, mobius)
		handleMobiusObservations()

		mobius.setEvents(this, fragmentChangeEvents, locationPickerEvents)

		pgfViewModelV2.onSelectorValueObjectLoaded
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ targetFormFieldSchemaUid ->
					formFieldPresetSelectionResult?.let { resultData ->
						if (resultData.formFieldSchemaUid == targetFormFieldSchemaUid) {
							// Applied only when the loaded selector is the one the stored result
							// targets. It is then cleared, so a later load of the same field does
							// not set the value again.
							pgfViewModelV2.setValue(
									resultData.formFieldSchemaUid,
									resultData.selectedKeyOrValue
							)
							formFieldPresetSelectionResult = null
						}
					}
				}, Timber::e)
				.addTo(compositeDisposable)

		// BUILD projects map every load failure to FormNotSynced, and other modes map it to
		// FormLoadError. Only FormLoadInstanceException passes its message on as the log.
		fun Throwable.onFormError() {
			Timber.w(this, "Failed to load instance")
			when (this) {
				is FormLoadInstanceException -> mobius.dispatch(
						if (projectMode == ProjectMode.BUILD)
							Action.FormNotSynced(log = this.message)
						else
							Action.FormLoadError(log = this.message)
				)
				else -> mobius.dispatch(
						if (projectMode == ProjectMode.BUILD)
							Action.FormNotSynced()
						else
							Action.FormLoadError()
				)
			}
		}

		//***** Form Model ******//
		val dbInstanceFlowable = fieldReportInstanceDao.fetchInstanceByUid(instanceUid.uidString)
		// The type and its permissions come from a different repository in BUILD mode.
		val typeWithPermissionsFlowable = when (projectMode) {
			ProjectMode.BUILD -> formRepository.getTypeWithPermissions(templateUid.uidString)
			else -> fieldReportsRepository.getTypeWithPermissions(templateUid.uidString)
		}

		// A BehaviorRelay replays its last value to every new subscriber.
		val pollingFlowable = pollingCriticalSectionRelay
				.toFlowable(BackpressureStrategy.LATEST)

		Flowable.combineLatest(dbInstanceFlowable, typeWithPermissionsFlowable, pollingFlowable, Function3 { dbEntity: FieldReportInstanceEntity, typePermissions: FormTypePermissions, polling: Any? ->
			Triple(dbEntity, typePermissions, polling)
		})
				.filter { (_, typePermissions: FormTypePermissions?) -> typePermissions != null }
				.throttleLatest(1000L, TimeUnit.MILLISECONDS, false)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ (instanceEntity, typePermissions) ->
					if (instanceEntity == null) {
						mobius.dispatch(Action.Exit)
					} else {
						// A null hasPdf is treated the same as true, so only an explicit false
						// takes the PG Form path.
						if (instanceEntity.hasPdf != false) {
							if (!instanceEntity.pgForm.isNullOrBlank()) {
								// The instance still loads as a PDF; the form content is only
								// logged.
								Timber.w("Received a PDF form with PG Form content ")
							}
							// Continue to load a PDF.
							mobius.dispatch(Action.OnInstanceUpdate(
									null,
									instanceEntity,
									getFormReferenceData()?.parentTypeUid,
									getFormReferenceData()?.parentUid,
									null,
									pgfViewModelV2.getNumberOfSections(),
									pgfViewModelV2.hasSectionAssignees
							))
						} else {
							// An exception thrown inside onNext is routed by RxJava to the error
							// handler below, and the subscription ends. After that, no further
							// database or permission updates reach mobius.
							if (instanceEntity.pgForm.isNullOrBlank()) {
								throw FormLoadInstanceException("PG Form value is null or blank")
							}
							// The pgfJson check and getNumberOfSections below run after setValues
							// has been given this entity's form and status.
							pgfViewModelV2.setValues(
									instanceEntity.pgForm,
									Status.statusFrom(instanceEntity.status),
									typePermissions
							)
							(pgfViewModelV2.pgfJson
									?: throw FormLoadInstanceException("Could not parse PG Form into PGF JSON")).let { json ->
								//check critical fields
								if (json.formUid.isNullOrBlank()) {
									throw FormLoadInstanceException("PGF JSON Form UID is null or blank")
								}

								// May be null; it is passed on as is.
								val formDescription = json.layout?.description
								val formUid = FormUid(json.formUid)

								// skip(1) drops the first assignee emission, so only later changes
								// call setSectionAssignees. A new subscription is added each time
								// an instance update arrives with section assignees.
								if (pgfViewModelV2.hasSectionAssignees) {
									formRepository.getSectionAssigneeDataFlowable(formUid)
											.skip(1)
											.observeOn(AndroidSchedulers.mainThread())
											.subscribe({ sectionAssigneeData ->
												pgfViewModelV2.setSectionAssignees(sectionAssigneeData, typePermissions)
											}, Timber::e)
											.addTo(compositeDisposable)
								}

								mobius.dispatch(
										Action.OnInstanceUpdate(
												formUid,
												instanceEntity,
												getFormReferenceData()?.parentTypeUid,
												getFormReferenceData()?.parentUid,
												formDescription,
												pgfViewModelV2.getNumberOfSections(),
												pgfViewModelV2.hasSectionAssignees
										)
								)
							}
						}
					}
				}, { error -> error.onFormError() }).addTo(compositeDisposable)

		//**** Instance Model ****//
		pgfViewModelV2.getSavedModifiedRowsObs()
				.observeOn(AndroidSchedulers.mainThread())
				.filter { rowsList -> rowsList?.allRows()?.isNotEmpty() == true }
				.subscribe({ rowsList: PgfValues? ->
					val operationDescription: String = rowsList?.allRows()?.firstOrNull()?.let { row ->
						if (row.valueNames().contains("notes") && row.valuesRowJson().value("notes") != null) {
							// Only the first saved row decides the description. If the row has a
							// non-null notes value, the notes text is looked up by schema uid,
							// then by alias. Otherwise the field text is looked up the same way.
							// If nothing matches, the generic text is used.
							val isSignature = pgfViewModelV2.signatureSchemas.contains(row.schemaUid())
							getOperationDescriptionForFormRowNotes(row.schemaUid(), isSignature) ?:
							getOperationDescriptionForFormRowNotes(row.schemaAlias(), isSignature)
						} else {
							getOperationDescriptionForFormRow(row.schemaUid()) ?:
							getOperationDescriptionForFormRow(row.schemaAlias())
						}
					} ?: getGenericOperationDescription()

					mobius.dispatch(Action.SavePgfValues(rowsList, operationDescription))
				}, Timber::e)
				.addTo(compositeDisposable)

		pgfViewModelV2.selectedElement
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ formRequiredFieldData ->
					if (formRequiredFieldData != null) {
						// With no context, the scroll request is dropped.
						context?.let { context ->
							controller.addModelBuildListener(object : OnModelBuildFinishedListener {
								// This listener runs once, after the next model build, so the
								// scroll targets the rebuilt list. It then removes itself.
								override fun onModelBuildFinished() {
									controller.scrollToRequiredField(formRequiredFieldData, context)
									controller.removeModelBuildListener(this)
								}
							})
						}
					}
				}, Timber::e)
				.addTo(compositeDisposable)

		// No observeOn here or on the relays below, so they run on whichever thread emits.
		pgfViewModelV2.requiredReferenceUpdates
				.subscribe({ updates ->
					mobius.dispatch(Action.UpdateRequiredDropdowns(updates))
				}, Timber::e).addTo(compositeDisposable)

		pgfViewModelV2.alloyDatePickerRelay
				.subscribe({ (datePicker, tag) ->
					datePicker.show(childFragmentManager, tag)
				}, Timber::e).addTo(compositeDisposable)

		// The selector is built through the child manager's fragmentFactory rather than its
		// constructor, so whatever factory is set on that manager creates it.
		pgfViewModelV2.formFieldItemSelectorRelay
				.subscribe({ (dataKey, selectorDataValue) ->
					val formFieldPresetSelectorFragment = childFragmentManager.fragmentFactory.instantiate(
							FormFieldPresetSelectorFragment::class.java.classLoader!!,
							FormFieldPresetSelectorFragment::class.java.name
					) as FormFieldPresetSelectorFragment

					val fragment = formFieldPresetSelectorFragment.attachArguments(dataKey, selectorDataValue)

					fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(fragment))

				}, Timber::e).addTo(compositeDisposable)


		pgfViewModelV2.sectionHeaderRelay
				.subscribe { sectionHeaderData ->
					if (sectionHeaderData.closeRequest) {
						// A negative index means no required field in the section is empty.
						val firstMissingIndex = pgfViewModelV2.getIndexOfFirstRequiredNotFilledFieldInSection(sectionHeaderData.sectionUid)
						if (firstMissingIndex < 0) {
							// With reassignment enabled, the last section gets a submit
							// confirmation naming the resulting status: IN_REVIEW when the view
							// model allows it, otherwise SUBMITTED.
							if (isSectionReassignmentEnabled && pgfViewModelV2.isLastSection(sectionHeaderData.sectionUid)) {
								val statusString = if (formInstanceViewModel?.allowFormInReviewStatus() == true)
									Status.displayStringFrom(Status.IN_REVIEW)
								else
									Status.displayStringFrom(Status.SUBMITTED)
								showConfirmationModal(
										SubmitLastSectionDetails(projectMode, sectionHeaderData, getString(statusString))
								)
							} else {
								showConfirmationModal(SubmitSectionDetails(projectMode, sectionHeaderData))
							}
						} else {
							// Point the user at the first required field that is still empty
							hideKeyboard(true)
							scrollToPgfViewModelIndex(firstMissingIndex)
							mobius.dispatch(
									Action.ShowDialog(
											DialogData(
													getString(R.string.field_reports_submission_error_required_answers_title),
													getString(R.string.field_reports_submission_error_required_answers_message),
													dialogType = DialogType.NoOp,
													negativeButtonText = ""
											)
									)
							)
						}
					} else {
						// Any event that is not a close request only updates the section state,
						// using its checked or closed flag.
						val operationDescription = getString(
								R.string.forms_op_form_section_submit_section,
								sectionHeaderData.sectionNumber,
								formIdentifier
						)
						mobius.dispatch(
								Action.UpdateSectionStates(
										sectionHeaderData.sectionNumber,
										sectionHeaderData.sectionUid,
										false,
										sectionHeaderData.isCheckedOrClosed,
										operationDescription
								)
						)
					}
				}.addTo(compositeDisposable)

		pgfViewModelV2.sectionReassignmentRelay
				.subscribe { sectionReassignmentData ->
					mobius.dispatch(
							Action.BrowseSectionAssignment(
									sectionReassignmentData.sectionNumber,
									sectionReassignmentData.formSectionUid,
									sectionReassignmentData.formSectionAssigneeId
							)
					)
				}.addTo(compositeDisposable)


		// try to find any pending operations and update instance

		val pushOperations = pushQueue.allOperations()
		// Failed operations and those aimed at other instances are left out. Each uid kept here is
		// removed when its push-queue event reports complete, error, failed or rolled back.
		val operationsIds = pushOperations.filter { operation ->
			!operation.failed && operation.targetIdentifier == instanceUid.uidString
		}.map { pushOperation ->
			pushOperation.uid
		}

		// add unfinished operation Ids

		mobius.action(Action.AddOperationUids(operationsIds))

		// work on pushQ operation results

		PushQueueEventPublisher.getRelay()
				.map { event -> event }
				.subscribe({ event ->
					when (event) {
						is PushQueueEvent.OperationComplete -> mobius.dispatch(Action.RemoveOperationUid(event.uid))
						is PushQueueEvent.OperationError -> mobius.dispatch(Action.RemoveOperationUid(event.uid))
						is PushQueueEvent.OperationFailed -> mobius.dispatch(Action.RemoveOperationUid(event.uid))
						is PushQueueEvent.RolledBackOperation -> mobius.dispatch(Action.RemoveOperationUid(event.uid))
					}
				}, Timber::e).addTo(compositeDisposable)



		bindAlertDialog()
		bindChildFragments()
		bindDatePicker()

		handleFormDetails()

		// feed the form details and PGF view models to the controller
		Observable.combineLatest(formDetailsViewModel.getViewModels(),
				pgfViewModelV2.getViewModelList(),
				BiFunction<List<@JvmSuppressWildcards FormModelVM>, List<@JvmSuppressWildcards FormModelVM>, List<@JvmSuppressWildcards FormModelVM>> { viewModels, pgfViewModels ->
					viewModels + pgfViewModels
				})
				.subscribe(controller::setData) { error -> error.onFormError() }
				.addTo(compositeDisposable)


	}
}
