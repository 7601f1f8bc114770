/*
 * Copies a custom field into its V2 form, field for field.
 */
@file:JvmName("CustomFieldJsonKt")

package com.ixlebex.pgfoundation.wire_internal.models.issues

/**
 * Each of the four values is passed unchanged.
 */
fun CustomFieldJson.toCustomFieldV2Json() = CustomFieldJsonV2(
    fieldDefinitionUid = fieldDefinitionUid,
    value = value,
    type = type,
    title = title,
)
