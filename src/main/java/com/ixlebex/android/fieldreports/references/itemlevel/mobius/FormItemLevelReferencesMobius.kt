/*
 * Runs the item-level issue references screen as a view model on the MobiusViewModel base. It
 * starts in NotInitialized and issues a GetIssueReferences effect for the field report instance,
 * then hands an updater, a processor and stateMapper to the base. The processor is built from the
 * item data, the repositories and the environment. Issue picker selections reach the model only
 * after bindToEvents has stored the relay and subscribed. They are filtered to this schema,
 * counted in analytics and dispatched as SaveReferences actions. The nested Factory copies the
 * per-screen arguments into fields before ViewModelProvider asks it to build the model.
 */
package com.ixlebex.android.fieldreports.references.itemlevel.mobius

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.issues.IssueReferencesSelectionEvents
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.instanceV2.IssueReferenceInfo
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

/**
 * The first effect passes the instance entity uid as GetIssueReferences.formUid, so loading begins
 * as soon as the model is built.
 */
class FormItemLevelReferencesMobius(
    itemLevelData : ItemLevelData,
    private val schemaUid: String,
    fieldReportsRepository: FieldReportsRepository,
    referenceRepository: ReferenceRepository,
    ggIssueTypeRepository: GGIssueTypeRepository,
    private val fieldReportAnalytics: FieldReportAnalytics,
    forgeApiEnvironment: ForgeAPIEnvironment
) : MobiusViewModel<
    FormItemLevelReferencesMobius.Action,
    FormItemLevelReferencesMobius.Effect,
    FormItemLevelReferencesMobius.State,
    FormItemLevelReferencesMobius.RenderData,
    FormItemLevelReferencesMobius.Event>(
    State.NotInitialized(),
    setOf(Effect.GetIssueReferences(itemLevelData.fieldReportInstanceEntityUid)),
    FormItemLevelReferencesUpdater(),
    FormItemLevelReferencesProcessor(
            itemLevelData, fieldReportsRepository, referenceRepository, ggIssueTypeRepository, schemaUid, forgeApiEnvironment),
    stateMapper
) {

    companion object {
        /**
         * Only Initialized produces RenderView. A NotInitialized state always maps to the single
         * RenderData.NotInitialized object, even if it already holds an issueReferenceInfo.
         */
        val stateMapper: (State) -> RenderData = { state ->
            when (state) {
                is State.NotInitialized -> RenderData.NotInitialized
                is State.Initialized -> RenderData.RenderView(state.issueReferenceInfo)
            }
        }
    }

    private val projectUid = itemLevelData.projectUid
    private val formTemplate = itemLevelData.fieldReportInstanceEntityTemplateTypeName
    /**
     * This is set only by bindToEvents. Reading it earlier, as bindToIssueEvents does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var issueReferencePickerEvents: IssueReferencePickerEvents

    sealed class State {
        data class Initialized(
            val issueReferenceInfo: IssueReferenceInfo,
            val fieldReportInstanceEntity: FieldReportInstanceEntity
        ) : State()
        /**
         * Both fields default to null, so NotInitialized() can serve as the starting state with
         * nothing loaded.
         */
        data class NotInitialized(
            val issueReferenceInfo: IssueReferenceInfo? = null,
            val fieldReportInstanceEntity: FieldReportInstanceEntity? = null
        ) : State()
    }

    sealed class Event {
        data class ShowIssuePicker(val issueReferenceInfo: IssueReferenceInfo?) : Event()
        data object Exit : Event()

        data class SetTypeName(val typeName: String) : Event()

        data class ShowIssueDetailFragment(val issueUid: String) : Event()
    }

    sealed class Effect {
        /**
         * The constructor fills formUid with itemLevelData.fieldReportInstanceEntityUid.
         */
        data class GetIssueReferences(val formUid: String): Effect()
        data class SaveReferences(
            val uids: Collection<String>,
            val type: ReferenceType
        ): Effect()
        data class GetIssueReferencesAndFieldReportEntity(val fieldReportInstanceEntityUid: String): Effect()
        data class GetFieldReportInstanceEntity(val fieldReportInstanceEntityUid: String): Effect()
        data class GetIssueType(val typeUid: String) : Effect()
        data class SavePgfValues(
            val fieldReportInstanceEntity: FieldReportInstanceEntity,
            val pgfValues: PgfValues?,
            val operationDescription: String
        ) : Effect()
    }

    sealed class Action {
        data class SetIssueReferences(val issueReferenceInfo: IssueReferenceInfo) : Action()
        data object ShowIssuePicker : Action()
        data class SaveReferences(
            val collection: Collection<String>,
            val type: ReferenceType,
            val schemaUid: String
        ) : Action()

        data object Nothing : Action()

        data class SetFieldReportInstanceEntity (
            val fieldReportInstanceEntity: FieldReportInstanceEntity) : Action()
        data object Exit : Action()

        data class GetIssueType(val typeUid: String) : Action()
        data class SetTypeName(val typeName: String) : Action()

        data class ShowIssue(val issueUid: String): Action()
        data class SavePgfValues(
            val valuesRow: PgfValues?,
            val operationDescription: String
        ) : Action()

        data object Error: Action()

    }

    sealed class RenderData {
        data class RenderView(
            val issueReferenceInfo: IssueReferenceInfo
        ) : RenderData()

        data object NotInitialized: RenderData()
    }

    private fun bindToIssueEvents(resources: Resources) {
        // The subscription is added to disposables, so it is released along with the model's other
        // disposables. Errors go to Timber::e, and under RxJava an error ends the subscription, so
        // later selections are not seen.
        issueReferencePickerEvents.eventsRelay
            .ofType<IssueReferencesSelectionEvents.OnSelectionFinished>()
            .subscribe(
            {
                // The relay can carry selections made for other referrers or other items. Only a
                // FIELD_REPORT_ITEM selection whose schemaUid equals this model's is acted on. A
                // selection with a different schemaUid is dropped with no analytics and no save.
                if (it.referrerType == ReferrerType.FIELD_REPORT_ITEM && it.schemaUid == schemaUid) {
                    // The reference count is the number of picked uids. For example, picking 3
                    // issues logs ISSUE with 3.
                    fieldReportAnalytics.addFormReference(
                        ReferenceAnalytics.ReferenceType.ISSUE,
                        it.issueUids.size,
                        true
                    )
                    // The schemaUid of this model is sent with the save. Because of the check
                    // above, it is the same as the one in the event.
                    dispatch(Action.SaveReferences(it.issueUids, ReferenceType.ISSUE, schemaUid))

                }
            },
            Timber::e
        ).addTo(disposables)
    }

    /**
     * The relay must be stored before subscribing, because bindToIssueEvents reads the lateinit
     * field. Each call adds another subscription to the relay.
     */
    fun bindToEvents(resources: Resources, issueReferencePickerEvents: IssueReferencePickerEvents) {
        this.issueReferencePickerEvents = issueReferencePickerEvents
        bindToIssueEvents(resources)
    }

    /**
     * This records PHOTO references with the caller's count and always passes true, the same flag
     * used for issue selections.
     */
    fun formReferenceAnalytics(size: Int) {
        fieldReportAnalytics.addFormReference(
            ReferenceAnalytics.ReferenceType.PHOTO,
            size,
            true
        )
    }

    /**
     * One Factory instance holds the arguments of the most recent create call in its lateinit
     * fields. The ViewModelProvider callback then reads them.
     */
    class Factory @Inject constructor(
        private val fieldReportsRepository: FieldReportsRepository,
        private val referenceRepository: ReferenceRepository,
        private val ggIssueTypeRepository: GGIssueTypeRepository,
        private val fieldReportAnalytics: FieldReportAnalytics,
        private val forgeApiEnvironment: ForgeAPIEnvironment
    ) : ViewModelProvider.Factory {
        private lateinit var schemaUid: String
        private lateinit var itemLevelData: ItemLevelData

        fun create(
            fragment: Fragment,
            itemLevelData: ItemLevelData,
            schemaUid: String
        ): FormItemLevelReferencesMobius {
            // These assignments must come before the ViewModelProvider call. The overridden create
            // reads both fields and would throw if they were unset. ViewModelProvider calls it
            // only when the fragment's store has no model yet; otherwise the existing model, with
            // its earlier arguments, is returned.
            this.itemLevelData = itemLevelData
            this.schemaUid = schemaUid
            return ViewModelProvider(fragment, this).get(FormItemLevelReferencesMobius::class.java)
        }

        /**
         * This always builds a FormItemLevelReferencesMobius, whatever modelClass asks for. The
         * unchecked cast holds only because the factory is used for this class alone.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FormItemLevelReferencesMobius(
                itemLevelData,
                schemaUid,
                fieldReportsRepository,
                referenceRepository,
                ggIssueTypeRepository,
                fieldReportAnalytics,
                forgeApiEnvironment
            ) as T
    }
}
