package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.fieldreports.instanceV2.PhotoReferenceInfo
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelData
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.mvi.MobiusViewModel
import javax.inject.Inject

/**
 * Constructor parameters without val, such as observeIssuesUseCase, formDateUtil and fvcUtil, are
 * not kept as properties and can be used only while the object is being built. logSessionComponent
 * is used once, to give the base class its logger.
 */
class FormInstanceMobius @Inject constructor(
    private val formInstanceStore: FormInstanceStore,
    private val configManager: ConfigManager,
    private val formInstanceRepository: FormInstanceRepository,
    private val formPermissionsManager: FormPermissionsManager,
    private val formUiSignals: FormUiSignals,
    private val photoLoader: PhotoLoader,
    private val featuresConfig: FeaturesConfig,
    private val userManager: UserManager,
    private val ndsxManager: NdsxManager,
    private val fileMappingDao: FileMappingDao,
    private val gridSignatureRepository: GridSignatureRepository,
    private val formTemplateRepository: FormTemplateRepository,
    private val publicApiRepository: PublicApiRepository,
    observeIssuesUseCase: ObserveIssuesUseCase,
    private val issuesRepository: IssuesRepository,
    private val formInstanceInteractor: FormInstanceInteractor,
    formDateUtil: FormDateUtil,
    private val permissionsManager: PermissionsManager,
    private val tracer: Tracer,
    private val eventLog: EventLog,
    fvcUtil: FormsCoordinatorFvcUtil,
    private val dispatcher: CoroutineDispatcher,
    logSessionComponent: LogSessionComponent
) : MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect, FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>(
    logSessionComponent.toLogger()
) {

    /**
     * Sealed class for events that can be emitted
     */
    sealed class Events {

        /**
         * Both fields are nullable, so whoever handles this event must cope with a missing list or
         * type.
         */
        data class ShowIssuePicker(val issueList:List<IssueModel>?,val typeUid: String?): Events()
        data class ShowMemberFragment(val instanceEntityUid:String, val typeUid: String?) : Events()
        data class ShowLocationDialog(val locationId:String?) :Events()
        /**
         * reportTime may be null, so the picker must open without a preset value.
         */
        data class ShowReportDatePicker(val reportTime: Long?) :Events()
        data class ShowIssueDetailFragment(val issueUid:String, val isEditable: Boolean) : Events()
        data class ShowGridPickerFragment(val photoReferenceInfo: PhotoReferenceInfo?) : Events()
        data class ShowPgfRowDetailActivity(val pgfVersion: Float, val valueRowUid: String, val layoutElementJson: LayoutElementJson, val title: String?) : Events()
        data class ShowItemLevelReferencesFragment(
            val itemLevelData: ItemLevelData,
            val operationDescriptionRow: String,
            val operationDescriptionNotes: String
        ) : Events()
        /**
         * A single object with no data, so every emission of it is equal to every other.
         */
        object ShowItemLevelPhotoPicker : Events()
    }

}
