/*
 * Wraps a parent ValueViewModel for one form element and tracks the references attached to that
 * form item, so it can tell whether a required-reference rule is met. The observe methods query
 * relationships and attachments keyed by the form instance uid and the element schema, and as they
 * emit they cache results in one shared ItemLevelReferenceData. findAction sets
 * requiredReferenceType from the chosen value, and isRequiredAndCompleted reads that type and the
 * cache, then pushes its verdict into shouldShowError. Its answer is only meaningful after
 * findAction has run and the streams have emitted. Note, selection, editability, label and
 * analytics data come straight from the parent model.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.analytics.PGFormAnalytics
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.pgf.RequiredReference
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelReferenceData
import com.ixlebex.android.io.json.fieldreports.pgf.Action
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueTypeModel
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.observableList
import com.ixlebex.pgfoundation.singleList
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Observable
import io.reactivex.Single

// This class will wrap the parent value view model
class ReferenceViewModel(
        elementViewModelData: ElementViewModelData,
        editableRelay: BehaviorRelay<Boolean>,
        val projectUid: ProjectUid,
        private val parentValueModel: ValueViewModel,
        private val instanceUid: FormInstanceUid,
        private val relationshipRepository: RelationshipRepository,
        private val typeRepository: GGIssueTypeRepository,
        private val attachmentRepository: AttachmentRepository,
        val actions: List<Action>?,
        private val onElementSelected: PublishRelay<ElementViewModel>,
        val onReferenceUpdate: PublishRelay<ReferenceUpdates>,
        val pgFormAnalytics: PGFormAnalytics,
        val isAttachmentComponentEnabled:Boolean
): ElementViewModel(editableRelay, elementViewModelData.resources, elementViewModelData.layoutElementJson) {

    /**
     * Written only by findAction; null means no action matched, and isRequiredAndCompleted then
     * reports the item as complete.
     */
    var requiredReferenceType: RequiredReference.RequiredReferenceType? = null
    val schema: String = layoutElementJson.schema

    /**
     * Filled by side effects of the observe streams and read by the has and get methods; its lists
     * stay null until a stream emits, and the has methods treat null as empty.
     */
    private val itemLevelData: ItemLevelReferenceData = ItemLevelReferenceData()

    /**
     * Emits true only when the parent's note, turned into a string, is non-blank; an absent note
     * gives false.
     */
    val onNoteUpdate: Observable<Boolean> = parentValueModel.onNoteUpdate.map { it.toNullable()?.toString()?.isNotBlank()?:false}
    val onValueSelected: PublishRelay<ValueViewModel.ValueSelectedData> = parentValueModel.onValueSelected
    val onValueObjectUpdate: Observable<Optional<Any>> = parentValueModel.onValueObjectUpdate
    val onEditChange: BehaviorRelay<Boolean> = parentValueModel.isEditableRelay
    /**
     * Starts false; each isRequiredAndCompleted call pushes the inverse of its result.
     */
    val shouldShowError: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // The id joins the list index and identification with no separator.
        ReferenceModel_(this, isAttachmentComponentEnabled)
            .id("$listIndex$identification")
            .also(controller::add)

    }

    fun observeRelationshipRepository(): Observable<PhotoAndIssues> = relationshipRepository.getFormItemRelatedEntities(instanceUid.uidString, schema)
            .observableList().map {
                // One emission is split by relationship type; relationships that are neither
                // photos nor issues are dropped.
                val photoList = it.filter { relationship ->
                    relationship.type == RelationshipEntityType.PHOTO
                }
                itemLevelData.photoReferenceList = photoList

                val issueList = it.filter { relationship ->
                    relationship.type == RelationshipEntityType.ISSUE
                }
                itemLevelData.issueReferenceList = issueList
                // Looks up issue types for the issue relationship uids, each rewrapped as
                // GGIssueUid, so hasOneIssueTypeReferences can check them later.
                itemLevelData.referenceIssueTypes = typeRepository.getIssueTypesByUids(issueList.map { issue -> GGIssueUid(issue.uid.uidString) }).list()
                PhotoAndIssues(photoList, issueList)
            }

    fun observeItemPhotoAttachmentReferences(): Observable<List<AttachmentModel>> {
        // The entity id is the instance uid and the schema joined by "+", and only image and video
        // extensions are requested.
        return attachmentRepository.getAttachmetsByDomainEntityAndFileTypes(
            domainEntityId = "$instanceUid+${layoutElementJson.schema}",
            domain = AttachmentDomain.FORM,
            type = AttachmentType.FORM_FIELD,
            fileTypes = DocumentCategory.IMAGE.types.plus(DocumentCategory.VIDEO.types).map {
                it.extension
            }
        ).toObservable().doOnEach { notification ->
            notification.value?.let { attachmentList ->
                itemLevelData.attachmentReferenceList = attachmentList
            }
        }
    }

    /**
     * Same key without the extension filter; both streams write attachmentReferenceList, so
     * whichever emitted last decides its contents. Only onNext notifications carry a value, so
     * errors and completion leave the cache alone.
     */
    fun observeAttachmentReferences(): Observable<List<AttachmentModel>> {
        return attachmentRepository.getAttachmentsByDomainEntity(
            domainEntityId = "$instanceUid+${layoutElementJson.schema}",
            domain = AttachmentDomain.FORM,
            type = AttachmentType.FORM_FIELD
        ).toObservable().doOnEach{ notification ->
            notification.value?.let{ attachmentList ->
                itemLevelData.attachmentReferenceList = attachmentList
            }
        }
    }

    /**
     * Compares value.toString() with each action's condition value, and the first match wins; an
     * Int 2 matches condition "2". A null value or no match yields null and clears any earlier
     * type.
     */
    fun findAction(valueObject: Optional<Any>):RequiredReference.RequiredReferenceType?{
        val value = valueObject.toNullable()
        var type: RequiredReference.RequiredReferenceType? = null
        if (value != null) {
            val actionOfValue = this.actions?.firstOrNull { action ->
                action.condition.value == value.toString()
            }
            actionOfValue?.effect?.let { effect ->
                type = with(RequiredReference) { effect.toRequiredReferenceType() }
            }

        }
        requiredReferenceType = type

        return type
    }

    /**
     * Wraps the raw string as a GGIssueTypeUid before the lookup.
     */
    fun getTypeName(typeUid: String): Single<List<GGIssueTypeModel>> {
       val uid = GGIssueTypeUid(typeUid)
        return typeRepository.getIssueTypeAsList(uid).singleList()
    }

    /**
     * Only REQUIRED types are checked; anything else is complete. An issue rule needs at least one
     * issue reference and, when typeUid is set, that type among the cached types. A photo rule
     * needs photo relationships, or with the attachment component enabled either those or an image
     * or video attachment.
     */
    fun isRequiredAndCompleted(): Boolean {
        var isComplete = true

        if(requiredReferenceType?.requiredType == RequiredReference.RequiredType.REQUIRED){
            if(requiredReferenceType !is RequiredReference.RequiredReferenceType.Issue || hasIssueReferences()){
                // This path returns early after showing the error.
                if(requiredReferenceType is RequiredReference.RequiredReferenceType.Issue && !hasOneIssueTypeReferences((requiredReferenceType as RequiredReference.RequiredReferenceType.Issue).typeUid)){
                    shouldShowError.accept(true)
                    return false
                }
                if(requiredReferenceType is RequiredReference.RequiredReferenceType.Photo){
                   // With the component enabled, a photo relationship or an image or video
                   // attachment is enough.
                   isComplete = if(!isAttachmentComponentEnabled) hasPhotoReferences() else(hasPhotoAttachments() || hasPhotoReferences())
                }
            }
            else{
                isComplete = false
            }
        }
        shouldShowError.accept(!isComplete)

        return isComplete

    }

    fun hasPhotoReferences():Boolean = itemLevelData.photoReferenceList?.isNotEmpty() ?: false


    fun hasPhotoAttachments():Boolean {
        // Rebuilds the extension list used by observeItemPhotoAttachmentReferences, so attachments
        // cached by the unfiltered stream are filtered here.
        val imageVideoExtensionList: ArrayList<String> = ArrayList(DocumentCategory.IMAGE.types.plus(DocumentCategory.VIDEO.types).map { it.extension })
        val hasEntityPhoto = itemLevelData.attachmentReferenceList?.any { attachment ->
            imageVideoExtensionList.contains(attachment.extension)
        } ?: false
        return hasEntityPhoto
    }

    fun getPhotoReferenceList(): List<RelationshipEntityModel>? = itemLevelData.photoReferenceList

    fun getAttachmentList(): List<AttachmentModel>? = itemLevelData.attachmentReferenceList

    fun hasIssueReferences():Boolean = itemLevelData.issueReferenceList?.isNotEmpty() ?: false

    fun hasOneIssueTypeReferences(typeUid: String?): Boolean {
        return if(typeUid != null){
            // If the issue types were never loaded the cache is null and the result is false,
            // since (0 > 1) is false.
            return itemLevelData.referenceIssueTypes?.contains(GGIssueTypeUid(typeUid)) ?: (0 > 1) // returns true if at least one issue is of type
        }
        else{
            // A null typeUid means any issue type is accepted.
            true
        }
    }

    fun getIssueReferenceList(): List<RelationshipEntityModel>? = itemLevelData.issueReferenceList


    fun onSelected(){
        // Publishes this model on the shared relay so its subscribers learn which element was
        // selected.
        onElementSelected.accept(this)
    }

    fun getElementJson(): LayoutElementJson = layoutElementJson

    /**
     * Label, editability and the analytics question type are taken from the parent value model.
     */
    fun formattedLabel():String = parentValueModel.formattedLabel()

    fun isEditable():Boolean = parentValueModel.isEditable

    override fun analyticsQuestionType(): String = parentValueModel.analyticsQuestionType()
}
