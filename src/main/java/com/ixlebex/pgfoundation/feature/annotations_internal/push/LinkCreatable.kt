/*
 * Serializable description of a link to create, from which the Link model and its identifier are
 * derived at construction.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.feature.annotations.project.Link
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class LinkCreatable(
        val uid: LinkUid,
        val type: PgbsLinkType,
        val destination_id: String,
        val annotation_uid: AnnotationUid

) : CreatableModel<Link, LinkUid> {

    /**
     * Marked transient so only the four constructor properties are serialized; the model is
     * rebuilt from them, with the type stored as type.value.
     */
    @Transient
    override val model: Link = Link(uid, destination_id, type.value, annotation_uid)

    @Transient
    override val modelIdentifier: LinkUid = uid
}
