/*
 * Models the kinds of item a link can point to; each subclass holds a uid, its own display fields
 * and a fixed PgbsLinkType.
 */
package com.ixlebex.av2foundation.annotations

/**
 * Sealed, so a when over LinkEntity can be exhaustive.
 */
sealed class LinkEntity {
    abstract val uid: String
    abstract val type: PgbsLinkType

    data class Sheet(
        override val uid: String,
        val title: String
    ) : LinkEntity() {
        /**
         * Declared in the body, so type stays out of the generated equals, hashCode, toString and
         * copy.
         */
        override val type: PgbsLinkType = PgbsLinkType.ACC_SHEET_HISTORY
    }

    /**
     * num is nullable here and in Rfi and Submittal.
     */
    data class Form(
        override val uid: String,
        val num: String?,
        val title: String
    ) : LinkEntity() {
        override val type: PgbsLinkType = PgbsLinkType.FORM
    }

    data class Rfi(
        override val uid: String,
        val num: String?,
        val title: String
    ) : LinkEntity() {
        override val type: PgbsLinkType = PgbsLinkType.RFI
    }

    data class Submittal(
        override val uid: String,
        val num: String?,
        val title: String
    ) : LinkEntity() {
        override val type: PgbsLinkType = PgbsLinkType.SUBMITTAL
    }

    data class File(
        override val uid: String,
        val name: String
    ) : LinkEntity() {
        override val type: PgbsLinkType = PgbsLinkType.ACC_DOCUMENT
    }

    data class Asset(
        override val uid: String,
        val name: String
    ) : LinkEntity() {
        override val type: PgbsLinkType = PgbsLinkType.ASSET
    }
}
