/*
 * Defines the state, action and effect types for a screen of items referenced by one referrer, and
 * binds them to a MobiusViewModel. The constructor hands the given ReferencesUpdater and
 * ReferencesProcessor to MobiusViewModel, with NotInitialized as the starting state. State serves
 * as both type arguments in the third and fourth places, and Event has a single, data-free
 * instance. Init, AddReferences and RemoveReference mirror the FetchReferences, AddReferences and
 * RemoveReference effects, while the Set actions each carry one category of loaded results
 * matching a field of State.Data.
 */
package com.ixlebex.android.components.references

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.acsRfi.PGRfiListAndMissingCount
import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.issues.IssueListAndMissingCount
import com.ixlebex.android.domain.meetings.model.MeetingItemReferenceModel
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferencesWithMissingCount
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ScheduleActivityListAndMissingCount
import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskListAndMissingCount
import com.ixlebex.android.domain.sheets.model.SheetListAndMarkups
import com.ixlebex.android.domain.sheets.model.SheetListAndMissingCount
import com.ixlebex.android.domain.submittalsgg.GGSubmittalListAndMissingCount
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.photos.references.Referencer
import javax.inject.Inject

class ReferencesMobius(
    updater: ReferencesUpdater,
    processor: ReferencesProcessor
) : MobiusViewModel<ReferencesMobius.Action, ReferencesMobius.Effect, ReferencesMobius.State, ReferencesMobius.State, ReferencesMobius.Event>(
    initialState = State.NotInitialized,
    updater = updater,
    processor = processor
) {
    /**
     * Builds a new ReferencesMobius from the injected updater and processor on every create call,
     * whatever modelClass is passed; the result is cast unchecked to T.
     */
    class Factory @Inject constructor(
        private val updater: ReferencesUpdater,
        private val processor: ReferencesProcessor
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReferencesMobius(updater, processor) as T
        }
    }

    /**
     * Single instance with no fields, used as the event type argument, so every event is
     * identical.
     */
    object Event
    sealed class State {
        /**
         * The state the view model holds before any Data exists.
         */
        object NotInitialized : State()

        /**
         * Every category field defaults to null, so a Data built from only referencerUid and
         * referenceTypes holds no results. Null and an empty list are treated alike by isEmpty.
         */
        data class Data(
            val referencerUid: String,
            val referenceTypes: List<ReferenceType>,
            val issues: IssueListAndMissingCount? = null,
            val assets: AssetListAndMissingCount? = null,
            val rfis: PGRfiListAndMissingCount? = null,
            val documents: DocumentListAndMissingCount? = null,
            val submittals: GGSubmittalListAndMissingCount? = null,
            val meetingItems: List<MeetingItemReferenceModel>? = null,
            val scheduleActivities: ScheduleActivityListAndMissingCount? = null,
            val planTasks: ScheduleWorkplanTaskListAndMissingCount? = null,
            val sheets: SheetListAndMissingCount? = null,
            val markups: SheetListAndMarkups? = null,
            val photos: ReferencesWithMissingCount<PhotoModel>? = null,
            val forms: List<FormModel>? = null
        ) : State() {
            /**
             * Computed once, when the instance is built; copy makes a new instance, so this is
             * recomputed for each new state. Example: issues holding an empty issueList and photos
             * left null still give true. Only photos whose isEmpty is false breaks the chain,
             * because null photos make the comparison null != false, which is true.
             */
            val isEmpty = issues?.issueList.isNullOrEmpty() &&
                    assets?.assetList.isNullOrEmpty() &&
                    rfis?.rfiList.isNullOrEmpty() &&
                    documents?.documentList.isNullOrEmpty() &&
                    submittals?.submittalList.isNullOrEmpty() &&
                    meetingItems.isNullOrEmpty() &&
                    scheduleActivities?.scheduleActivityList.isNullOrEmpty() &&
                    planTasks?.taskList.isNullOrEmpty() &&
                    sheets?.sheetList.isNullOrEmpty() &&
                    markups?.sheetsWithLinks.isNullOrEmpty() &&
                    photos?.isEmpty != false &&
                    forms.isNullOrEmpty()
        }
    }

    sealed class Action {
        /**
         * Starts a load for the referencer with this uid. fetchForms defaults to false, and
         * photoReferencer and referrer are optional.
         */
        data class Init(
            val referencerUid: String,
            val referrerType: ReferrerType,
            val referenceTypes: List<ReferenceType>,
            val fetchForms: Boolean = false,
            val photoReferencer: Referencer? = null,
            val referrer: Referrer? = null
        ) : Action()

        /**
         * Asks to drop one reference, named by uid or URN, of a single type from the given
         * referrer.
         */
        data class RemoveReference(
            val referrerType: ReferrerType,
            val referrerUid: String,
            val referenceType: ReferenceType,
            val referenceUidOrUrn: String,
            val referrer: Referrer? = null
        ) : Action()

        /**
         * Asks to attach several references of one type at once; the collection may hold uids or
         * URNs.
         */
        data class AddReferences(
            val referrerType: ReferrerType,
            val referrerUid: String,
            val referenceType: ReferenceType,
            val referenceUidOrUrns: Collection<String>,
            val referrer: Referrer? = null
        ) : Action()

        /**
         * Each Set action carries one category's result and matches a field of State.Data of the
         * same name.
         */
        data class SetIssues(val issues: IssueListAndMissingCount) : Action()
        data class SetAssets(val assets: AssetListAndMissingCount) : Action()
        data class SetRfis(val rfis: PGRfiListAndMissingCount) : Action()
        data class SetDocuments(val documents: DocumentListAndMissingCount) : Action()
        data class SetSubmittals(val submittals: GGSubmittalListAndMissingCount) : Action()
        data class SetMeetingItems(val meetingItems: List<MeetingItemReferenceModel>) : Action()
        data class SetScheduleActivities(val scheduleActivities: ScheduleActivityListAndMissingCount) : Action()
        data class SetPlanTasks(val planTasks: ScheduleWorkplanTaskListAndMissingCount) : Action()
        data class SetSheets(val sheets: SheetListAndMissingCount) : Action()
        data class SetMarkups(val markups: SheetListAndMarkups) : Action()
        data class SetPhotos(val photos: ReferencesWithMissingCount<PhotoModel>) : Action()
        data class SetForms(val forms: List<FormModel>) : Action()
        /**
         * An action that carries no data.
         */
        object NoOp: Action()
    }

    sealed class Effect {
        /**
         * Carries the fields of Init except referenceTypes, so the fetch request does not depend
         * on which types the screen lists.
         */
        data class FetchReferences(
            val referencerUid: String,
            val fetchForms: Boolean,
            val referrerType: ReferrerType,
            val photoReferencer: Referencer? = null,
            val referrer: Referrer? = null
        ) : Effect()

        /**
         * Holds the same fields as the RemoveReference action, with the uid-or-URN field named
         * referencerUidOrUrn here.
         */
        data class RemoveReference(
            val referrerType: ReferrerType,
            val referrerUid: String,
            val referenceType: ReferenceType,
            val referencerUidOrUrn: String,
            val referrer: Referrer? = null
        ) : Effect()

        /**
         * Holds the same fields as the AddReferences action, with the collection named
         * referenceUidsOrUrns.
         */
        data class AddReferences(
            val referrerType: ReferrerType,
            val referrerUid: String,
            val referenceType: ReferenceType,
            val referenceUidsOrUrns: Collection<String>,
            val referrer: Referrer? = null
        ) : Effect()
    }
}
