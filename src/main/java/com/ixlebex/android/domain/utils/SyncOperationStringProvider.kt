/*
 * Builds localized, human-readable descriptions of sync operations by filling string-resource
 * templates with object labels and identifiers. Most methods are thin wrappers that pass their
 * arguments, in the order given, as format arguments to one fixed resource. The reference methods
 * combine these pieces. They get a readable name for the referenced item through
 * getOperationIdentifier and the repository. They then ask identifierNameProvider whether the
 * referrer is a lone child or a child under a parent, and pick the matching two-level or
 * three-level template. No state is kept beyond the injected collaborators and the resources
 * captured at construction.
 */
package com.ixlebex.android.domain.utils

import android.content.Context

import com.ixlebex.android.domain.R
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import javax.inject.Inject

/**
 * Sync related string provider
 */
class SyncOperationStringProvider @Inject constructor(
    @AppContext private val context: Context,
    private val identifierNameProvider: IdentifierNameProvider,
    private val operationDescriptionRepository: OperationDescriptionRepository
) {

    /**
     * Read once from the injected context when the object is built. Every template lookup goes
     * through these resources, either directly or through context.getString, which formats against
     * the same context's resources.
     */
    val resources = context.resources

    /**
     * Returns the plain resource text with no format arguments applied.
     */
    fun getObjectString(resId: Int): String = resources.getString(resId)

    /**
     * Arguments are positional: the object label fills the first placeholder of create_object and
     * its identifier the second, so reordering them changes the rendered sentence.
     */
    fun getCreateObjectString(obj: String, objIdentifier: String): String =
        resources.getString(R.string.create_object, obj, objIdentifier)

    /**
     * Passes obj1, obj1Identifier, obj2 and obj2Identifier positionally. The "on" variant below
     * has the same signature and differs only in the resource it formats.
     */
    fun getCreateObjectInObjectString(
        obj1: String,
        obj1Identifier: String,
        obj2: String,
        obj2Identifier: String
    ): String =
        resources.getString(
            R.string.create_object_in_object,
            obj1,
            obj1Identifier,
            obj2,
            obj2Identifier
        )

    fun getCreateObjectOnObjectString(
        obj1: String,
        obj1Identifier: String,
        obj2: String,
        obj2Identifier: String
    ): String =
        resources.getString(
            R.string.create_object_on_object,
            obj1,
            obj1Identifier,
            obj2,
            obj2Identifier
        )

    /**
     * Takes a type label in place of an identified first object, so the template receives three
     * arguments, not four.
     */
    fun getCreateTypeOnObjectString(type: String, obj2: String, obj2Identifier: String): String =
        resources.getString(
            R.string.create_type_on_object,
            type,
            obj2,
            obj2Identifier
        )

    fun getCreateTypeInObjectString(type: String, obj2: String, obj2Identifier: String): String =
        resources.getString(
            R.string.create_type_in_object,
            type,
            obj2,
            obj2Identifier
        )

    /**
     * obj1Type fills the slot that the plain in-object variant uses for obj1's identifier.
     */
    fun getCreateObjectTypeInObjectString(
        obj1: String,
        obj1Type: String,
        obj2: String,
        obj2Identifier: String
    ): String =
        resources.getString(
            R.string.create_object_type_in_object,
            obj1,
            obj1Type,
            obj2,
            obj2Identifier
        )

    fun getCreateObjectTypeOnObjectString(
        obj1: String,
        obj1Type: String,
        obj2: String,
        obj2Identifier: String
    ): String =
        resources.getString(
            R.string.create_object_type_on_object,
            obj1,
            obj1Type,
            obj2,
            obj2Identifier
        )

    /**
     * Same two-argument pattern as create and delete, but with the copy_object resource.
     */
    fun getCopyObjectString(obj: String, objIdentifier: String): String =
        resources.getString(
            R.string.copy_object,
            obj,
            objIdentifier
        )

    /**
     * Four positional arguments, with the source pair first and the destination pair second.
     */
    fun getCopyObjectToObjectString(
        obj1: String,
        obj1Identifier: String,
        obj2: String,
        obj2Identifier: String
    ): String =
        resources.getString(
            R.string.copy_object_to_object,
            obj1,
            obj1Identifier,
            obj2,
            obj2Identifier
        )

    /**
     * Two positional arguments, the object label and then its identifier.
     */
    fun getDeleteObjectString(obj: String, objIdentifier: String): String =
        resources.getString(R.string.delete_object, obj, objIdentifier)

    fun getEditObjectString(obj: String, objIdentifier: String): String =
        resources.getString(R.string.edit_object, obj, objIdentifier)

    /**
     * Uses context.getString rather than resources.getString. Context.getString formats through
     * the context's resources, so the output matches the other methods.
     */
    fun getEditObjectInObjectString(
        obj1: String,
        obj1Identifier: String,
        obj2: String,
        obj2Identifier: String
    ): String =
        context.getString(R.string.edit_object_in_object, obj1, obj1Identifier, obj2, obj2Identifier)

    fun getEditObjectOnObjectString(
        obj1: String,
        obj1Identifier: String,
        obj2: String,
        obj2Identifier: String
    ): String = context.getString(
        R.string.edit_object_on_object,
        obj1,
        obj1Identifier,
        obj2,
        obj2Identifier
    )

    /**
     * Overload told apart only by arity. It formats edit_field_on_object, not
     * edit_object_on_object, and takes no identifier for obj1.
     */
    fun getEditObjectOnObjectString(obj1: String, obj2: String, obj2Identifier: String): String =
        context.getString(R.string.edit_field_on_object, obj1, obj2, obj2Identifier)

    fun getEditTypeOnObjectString(type: String, obj2: String, obj2Identifier: String): String =
        context.getString(R.string.edit_type_on_object, type, obj2, obj2Identifier)

    /**
     * Requires at least two names. With exactly two, both fill edit_two_properties_to_object. With
     * more than two, still only objs[0] and objs[1] are passed, so ["a","b","c"] renders
     * edit_multiple_properties_to_object with "a" and "b" only. Zero or one name throws
     * IllegalArgumentException.
     */
    fun getEditMultipleObjectsOnObjectString(
        objs: List<String>,
        obj2: String,
        objIdentifier: String
    ): String =
        if (objs.size == 2) {
            context.getString(
                R.string.edit_two_properties_to_object,
                objs[0],
                objs[1],
                obj2,
                objIdentifier
            )
        } else if (objs.size > 2) {
            context.getString(
                R.string.edit_multiple_properties_to_object,
                objs[0],
                objs[1],
                obj2,
                objIdentifier
            )
        } else throw IllegalArgumentException("You should be editing more than one attribute")

    /**
     * Two positional arguments, the object label and then its identifier, for add_object.
     */
    fun getAddObjectString(obj: String, objIdentifier: String): String =
        resources.getString(R.string.add_object, obj, objIdentifier)

    /**
     * Two-level add: the item pair comes first, then the target object pair.
     */
    fun getAddObjectToObjectString(
        obj1: String,
        obj1Identifier: String,
        obj2: String,
        obj2Identifier: String
    ): String = resources.getString(
        R.string.add_object_to_object,
        obj1,
        obj1Identifier,
        obj2,
        obj2Identifier
    )

    /**
     * Three-level form with six positional arguments: the item, the child it is added to, and the
     * parent that holds that child.
     */
    fun getAddObjectToChildObjectOnParentObjectString(
        obj1: String,
        obj1Identifier: String,
        obj2: String,
        obj2Identifier: String,
        parentObj: String,
        parentObjIdentifier: String
    ): String = resources.getString(
        R.string.add_object_to_object_on_parent_object,
        obj1,
        obj1Identifier,
        obj2,
        obj2Identifier,
        parentObj,
        parentObjIdentifier
    )

    /**
     * Mirror of the three-level add above, with the same argument order but the remove resource.
     */
    fun getRemoveObjectFromChildObjectOnParentObjectString(
        obj1: String,
        obj1Identifier: String,
        obj2: String,
        obj2Identifier: String,
        parentObj: String,
        parentObjIdentifier: String
    ): String = resources.getString(
        R.string.remove_object_from_object_on_parent_object,
        obj1,
        obj1Identifier,
        obj2,
        obj2Identifier,
        parentObj,
        parentObjIdentifier
    )

    /**
     * numberedObj1 already carries the count; the count overload of getAddReferenceString builds
     * it with toDisplayString(resources, referenceCount).
     */
    fun getAddMultipleObjectsToObjectString(
        numberedObj1: String,
        obj2: String,
        obj2Identifier: String
    ): String = resources.getString(
        R.string.add_multiple_objects_to_object,
        numberedObj1,
        obj2,
        obj2Identifier
    )

    /**
     * Three-level version of the multiple-add template; the parent pair is appended after the
     * target pair.
     */
    fun getAddMultipleObjectsToObjectOnParentObjectString(
        numberedObj1: String,
        obj2: String,
        obj2Identifier: String,
        parentObj: String,
        parentObjIdentifier: String
    ): String = resources.getString(
        R.string.add_multiple_objects_to_object_on_parent_object,
        numberedObj1,
        obj2,
        obj2Identifier,
        parentObj,
        parentObjIdentifier
    )

    /**
     * Property label first, then the object label and identifier it is added to.
     */
    fun getAddPropertyToObjectString(
        property: String,
        obj: String,
        objIdentifier: String
    ): String = resources.getString(R.string.add_property_to_object, property, obj, objIdentifier)

    /**
     * Same three-argument order as the add-property template.
     */
    fun getRemovePropertyFromObjectString(
        property: String,
        obj: String,
        objIdentifier: String
    ): String = resources.getString(R.string.remove_property_from_object, property, obj, objIdentifier)

    /**
     * Two-level removal; it is also the Child branch of getDeleteReferenceString.
     */
    fun getRemoveObjectFromObjectString(
        obj1: String,
        obj1Identifier: String,
        obj2: String,
        obj2Identifier: String
    ): String = resources.getString(
        R.string.remove_object_from_object,
        obj1,
        obj1Identifier,
        obj2,
        obj2Identifier
    )

    /**
     * location is a free string placed after the object pair, not a label and identifier pair.
     */
    fun getRemoveObjectFromLocationString(
        obj: String,
        objIdentifier: String,
        location: String
    ): String = resources.getString(
        R.string.remove_object_from_location,
        obj,
        objIdentifier,
        location
    )

    /**
     * The reference's type label comes from toDisplayString and its readable name from
     * getOperationIdentifier. The referrer's naming comes from identifierNameProvider. The when
     * has no else branch, so every ObjectIdentifierNameOutput subtype needs a branch here before
     * the code compiles.
     */
    fun getDeleteReferenceString(
        reference: ReferenceType,
        referenceIdentifier: String,
        referrerIdentifier: ObjectIdentifierInput
    ): String {
        // Resolved once, before branching, because both branches use the same name.
        val objectIdentifier = getOperationIdentifier(reference, referenceIdentifier)

        // Child gives the two-level removal text. ParentChild also passes the parent's type label
        // and name. Type labels go through toDisplayName(resources), while names are inserted as
        // returned.
        return when (val identifierName = identifierNameProvider.getIdentifierName(referrerIdentifier)) {
            is ObjectIdentifierNameOutput.Child ->
                getRemoveObjectFromObjectString(
                    obj1 = reference.toDisplayString(resources),
                    obj1Identifier = objectIdentifier,
                    obj2 = identifierName.child.type.toDisplayName(resources),
                    obj2Identifier = identifierName.child.name
                )
            is ObjectIdentifierNameOutput.ParentChild ->
                getRemoveObjectFromChildObjectOnParentObjectString(
                    obj1 = reference.toDisplayString(resources),
                    obj1Identifier = objectIdentifier,
                    obj2 = identifierName.child.type.toDisplayName(resources),
                    obj2Identifier = identifierName.child.name,
                    parentObj = identifierName.parent.type.toDisplayName(resources),
                    parentObjIdentifier = identifierName.parent.name
                )
        }
    }

    /**
     * Same resolution steps as getDeleteReferenceString, but it routes to the add templates.
     */
    fun getAddReferenceString(
        reference: ReferenceType,
        referenceIdentifier: String,
        referrerIdentifier: ObjectIdentifierInput
    ): String {
        // Repository-backed name of the single referenced item, shared by both branches.
        val objectIdString = getOperationIdentifier(reference, referenceIdentifier)

        return when (val identifierName = identifierNameProvider.getIdentifierName(referrerIdentifier)) {
            is ObjectIdentifierNameOutput.Child ->
                getAddObjectToObjectString(
                    obj1 = reference.toDisplayString(resources),
                    obj1Identifier = objectIdString,
                    obj2 = identifierName.child.type.toDisplayName(resources),
                    obj2Identifier = identifierName.child.name
                )
            is ObjectIdentifierNameOutput.ParentChild ->
                getAddObjectToChildObjectOnParentObjectString(
                    obj1 = reference.toDisplayString(resources),
                    obj1Identifier = objectIdString,
                    obj2 = identifierName.child.type.toDisplayName(resources),
                    obj2Identifier = identifierName.child.name,
                    parentObj = identifierName.parent.type.toDisplayName(resources),
                    parentObjIdentifier = identifierName.parent.name
                )
        }
    }

    /**
     * Overload for adding several references of one type at once. It builds a count-bearing label
     * from the type and referenceCount in place of a per-item name, so no repository lookup
     * happens.
     */
    fun getAddReferenceString(
        reference: ReferenceType,
        referenceCount: Int,
        referrerIdentifier: ObjectIdentifierInput
    ): String {
        // Built once and passed unchanged as numberedObj1 to whichever template the referrer shape
        // selects.
        val objectString = reference.toDisplayString(resources, referenceCount)

        // Branching matches the single-reference overload, but uses the multiple-objects
        // templates.
        return when (val identifierName = identifierNameProvider.getIdentifierName(referrerIdentifier)) {
            is ObjectIdentifierNameOutput.Child ->
                getAddMultipleObjectsToObjectString(
                    numberedObj1 = objectString,
                    obj2 = identifierName.child.type.toDisplayName(resources),
                    obj2Identifier = identifierName.child.name
                )
            is ObjectIdentifierNameOutput.ParentChild ->
                getAddMultipleObjectsToObjectOnParentObjectString(
                    numberedObj1 = objectString,
                    obj2 = identifierName.child.type.toDisplayName(resources),
                    obj2Identifier = identifierName.child.name,
                    parentObj = identifierName.parent.type.toDisplayName(resources),
                    parentObjIdentifier = identifierName.parent.name
                )
        }
    }

    /**
     * Maps each reference type to the repository lookup that turns a raw identifier into a
     * readable name. The when has no else, so a new ReferenceType value will not compile until it
     * gets a branch here.
     */
    @Suppress("ComplexMethod")
    fun getOperationIdentifier(referenceType: ReferenceType, identifier: String): String =
        when (referenceType) {
            ReferenceType.ISSUE -> operationDescriptionRepository.getIssueName(identifier)
            ReferenceType.ACS_RFI -> operationDescriptionRepository.getRfiTitle(identifier)
            ReferenceType.MARKUP -> operationDescriptionRepository.getMarkupName(identifier)
            ReferenceType.PLAN_TASK -> operationDescriptionRepository.getPlanTaskNameByTaskId(identifier)
            ReferenceType.SCHEDULE_ACTIVITY -> operationDescriptionRepository.getScheduleActivityNameByUniqueId(identifier)
            ReferenceType.ASSET -> operationDescriptionRepository.getAssetName(identifier)
            ReferenceType.ASSET_SYSTEM -> operationDescriptionRepository.getSystemName(identifier)
            // All three form-related types share one lookup.
            ReferenceType.FORM,
            ReferenceType.FORM_TEMPLATE,
            ReferenceType.FORM_FIELD -> operationDescriptionRepository.getFormIdentifierName(identifier)
            ReferenceType.PHOTO -> operationDescriptionRepository.getPhotoName(identifier)
            ReferenceType.DOCUMENT -> operationDescriptionRepository.getFileName(identifier)
            // MEETING and SNAPSHOT return the identifier unchanged, with no repository call.
            ReferenceType.MEETING -> identifier
            // MEETING_ITEM is resolved through getMeetingName, while MEETING itself passes
            // through.
            ReferenceType.MEETING_ITEM -> operationDescriptionRepository.getMeetingName(identifier)
            ReferenceType.SNAPSHOT -> identifier
            // Submittals and correspondence are looked up here, but the referrer overload below
            // returns their identifier unchanged.
            ReferenceType.ACS_SUBMITTAL -> operationDescriptionRepository.getSubmittalName(identifier)
            ReferenceType.CORRESPONDENCE -> operationDescriptionRepository.getCorrespondenceName(identifier)
            ReferenceType.SHEETS -> operationDescriptionRepository.getSheetName(identifier)
        }

    /**
     * Referrer-side counterpart of the mapping above. It is also exhaustive without else, so every
     * ReferrerType value needs a branch.
     */
    @Suppress("ComplexMethod")
    fun getOperationIdentifier(referrerType: ReferrerType, identifier: String): String =
        when (referrerType) {
            ReferrerType.ASSET -> operationDescriptionRepository.getAssetName(identifier)
            // The four form and field-report types share the form identifier lookup.
            ReferrerType.FORM,
            ReferrerType.FORM_ITEM,
            ReferrerType.FIELD_REPORT,
            ReferrerType.FIELD_REPORT_ITEM -> operationDescriptionRepository.getFormIdentifierName(identifier)
            ReferrerType.RFI -> operationDescriptionRepository.getRfiTitle(identifier)
            ReferrerType.ASSET_SYSTEM -> operationDescriptionRepository.getSystemName(identifier)
            // These types, including MEETING_ITEM, return the identifier as given with no lookup.
            ReferrerType.UNDEFINED,
            ReferrerType.MEETING,
            ReferrerType.MEETING_ITEM,
            ReferrerType.ACS_SUBMITTAL,
            ReferrerType.CORRESPONDENCE -> identifier
            ReferrerType.ISSUE -> operationDescriptionRepository.getIssueName(identifier)
            // Uses the same unique-id lookup as the reference-side SCHEDULE_ACTIVITY branch.
            ReferrerType.SCHEDULE_ACTIVITY -> operationDescriptionRepository.getScheduleActivityNameByUniqueId(
                identifier
            )
            ReferrerType.PLAN_TASK -> operationDescriptionRepository.getPlanTaskNameByTaskId(identifier)
            ReferrerType.MARKUP -> operationDescriptionRepository.getMarkupName(identifier)
            ReferrerType.PHOTO -> operationDescriptionRepository.getPhotoName(identifier)
        }
}
