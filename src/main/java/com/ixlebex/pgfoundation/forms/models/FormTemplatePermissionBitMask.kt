package com.ixlebex.pgfoundation.forms.models

/**
 * Marks a Long that holds FormTemplatePermissionLevel bitmask flags (EDITOR_BITMASK,
 * VIEWER_BITMASK, REVIEWER_BITMASK, MANAGER_BITMASK) combined with `or`.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD
)
annotation class FormTemplatePermissionBitMask
