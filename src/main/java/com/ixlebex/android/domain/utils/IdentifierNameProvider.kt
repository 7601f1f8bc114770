/*
 * Turns object identifiers into display names by asking operationDescriptionRepository for the
 * name that matches each component's type. getIdentifierName keeps the shape of its input: Child
 * gives Child output, and ParentChild gives ParentChild output with both names resolved. The
 * lookup is chosen only by the type, and the identifier string is passed through unchanged.
 */
package com.ixlebex.android.domain.utils

import javax.inject.Inject

class IdentifierNameProvider @Inject constructor(
    val operationDescriptionRepository: OperationDescriptionRepository
) {
    fun getIdentifierName(objectIdentifier: ObjectIdentifierInput) =
        when (objectIdentifier) {
            is ObjectIdentifierInput.Child -> {
                ObjectIdentifierNameOutput.Child(
                    getName(objectIdentifier.child)
                )
            }
            is ObjectIdentifierInput.ParentChild -> {
                // The child's name is passed first and the parent's second, which is the reverse
                // of the order in the input declaration.
                ObjectIdentifierNameOutput.ParentChild(
                    getName(objectIdentifier.child),
                    getName(objectIdentifier.parent)
                )
            }
        }

    /**
     * Pairs the component's type with its resolved name, so the output still records what kind of
     * object was named.
     */
    private fun getName(component: ObjectIdentifierComponent) =
        IdentifierNameComponent(
            component.type, when (component.type) {
                // Forms, field reports and form items all use the same form-name lookup.
                ObjectType.FORM,
                ObjectType.FIELD_REPORT,
                ObjectType.FORM_ITEM -> operationDescriptionRepository.getFormIdentifierName(component.identifier)
                ObjectType.ISSUE -> operationDescriptionRepository.getIssueName(component.identifier)
                ObjectType.MARKUP -> operationDescriptionRepository.getMarkupName(component.identifier)
                ObjectType.PHOTO -> operationDescriptionRepository.getPhotoName(component.identifier)
                ObjectType.RFI -> operationDescriptionRepository.getRfiTitle(component.identifier)
                // Plan tasks, sheets and schedule activities are looked up by task id, annotation
                // and unique id respectively.
                ObjectType.PLAN_TASK -> operationDescriptionRepository.getPlanTaskNameByTaskId(component.identifier)
                ObjectType.SHEET -> operationDescriptionRepository.getSheetNameByAnnotation(component.identifier)
                ObjectType.MEETING_ITEM -> operationDescriptionRepository.getMeetingName(component.identifier)
                ObjectType.ASSET -> operationDescriptionRepository.getAssetName(component.identifier)
                ObjectType.SCHEDULE -> operationDescriptionRepository.getScheduleName(component.identifier)
                ObjectType.SCHEDULE_ACTIVITY -> operationDescriptionRepository.getScheduleActivityNameByUniqueId(component.identifier)
                // Yields an empty name without calling the repository.
                ObjectType.NOT_IMPLEMENTED -> ""
            }
        )
}
