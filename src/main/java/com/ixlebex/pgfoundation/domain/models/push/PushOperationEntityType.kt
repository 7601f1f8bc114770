package com.ixlebex.pgfoundation.domain.models.push

/**
 * Specifies the type and identity of the entity a push operation corresponds to.
 */
sealed class PushOperationEntityType : java.io.Serializable {
    /**
     * Specifies a top level entity's identity through its entity type, project UID, and entity UID.
     */
    sealed class StandaloneEntity : PushOperationEntityType() {
        abstract val projectUid: String
        abstract val uid: String

        /**
         * Equality includes the class, so a Sheet and a Photo with the same UIDs stay distinct.
         */
        data class Sheet(override val projectUid: String, override val uid: String) : StandaloneEntity()
        data class Photo(override val projectUid: String, override val uid: String) : StandaloneEntity()
        data class Issue(override val projectUid: String, override val uid: String) : StandaloneEntity()
        data class Rfi(override val projectUid: String, override val uid: String) : StandaloneEntity()
        data class Submittal(override val projectUid: String, override val uid: String) : StandaloneEntity()
        data class Correspondence(override val projectUid: String, override val uid: String) : StandaloneEntity()
        data class Meeting(override val projectUid: String, override val uid: String) : StandaloneEntity()
        data class Form(override val projectUid: String, override val uid: String) : StandaloneEntity()
        data class Asset(override val projectUid: String, override val uid: String) : StandaloneEntity()
        data class Schedule(override val projectUid: String, override val uid: String) : StandaloneEntity()
    }

    /**
     * Specifies a sub (non top level) entity's identity through its entity type and the identity of its parent entity.
     */
    sealed class SubEntity : PushOperationEntityType() {
        /**
         * Typed as StandaloneEntity, so a sub entity can only sit one level below a top level
         * entity, never under another sub entity.
         */
        abstract val parentEntity: StandaloneEntity

        /**
         * Sub entities carry no UID of their own, so two Annotations under the same parent compare
         * equal and hash alike.
         */
        data class Annotation(override val parentEntity: StandaloneEntity) : SubEntity()
        data class Comment(override val parentEntity: StandaloneEntity) : SubEntity()
        data class Relationship(override val parentEntity: StandaloneEntity) : SubEntity()
        data class Attachment(override val parentEntity: StandaloneEntity) : SubEntity()
    }
}
