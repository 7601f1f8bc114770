package com.ixlebex.android.fieldreports.comments.central

/**
 * One section or field of a form's layout that comments can be left on. schemaUid is the second
 * identifier of the item's comment URN; itemNumber is null for a section.
 */
data class SchemaItem(
    val type: String?,
    val schemaUid: String,
    val title: String,
    val sectionNumber: Int,
    val itemNumber: Int?
)
