/*
 * Describes an annotation layer by id, title and owning annotation and project uids.
 */
package com.ixlebex.android.core.interfaces.entity

interface AnnotationLayerEntity {
    val id: Int
    val annotationUid: String
    val projectUid: String
    val title: String
}
