/*
 * Defines a closed set of value types for the attributes of an activity log entry: attachments,
 * dates, references, statuses, text and users. Each variant carries the shared id and name plus
 * its own payload, often an old and a new value. Text variants hold a StyledString, which is a
 * string plus StyleMark ranges that mark bold or coloured spans. Because the class is sealed,
 * exhaustive `when` expressions over it must handle any variant that is added.
 */
package com.ixlebex.pgfoundation.activityLog

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType

sealed class ActivityLogAttribute {
    abstract val id: String
    abstract val name: String

    data class Attachment(
        override val id: String,
        override val name: String,
        val attachments: List<AttachmentInfo>,
        val isRemoved: Boolean
    ) : ActivityLogAttribute() {
        /**
         * downloadStatus is nullable, so an attachment can be listed with no known download state.
         */
        data class AttachmentInfo(
            val displayName: String,
            val id: String,
            val downloadStatus: BinaryDownloadStatus?
        )
    }

    /**
     * Both ends are nullable, so a change from no value or to no value can be represented.
     */
    data class Date(
        override val id: String,
        override val name: String,
        val oldValue: Long?,
        val newValue: Long?
    ) : ActivityLogAttribute()

    data class Reference(
        override val id: String,
        override val name: String,
        val referencedType: RelationshipEntityType,
        val referencedId: String
    ) : ActivityLogAttribute()

    /**
     * Only oldValue may be null; every status change must supply the new StatusParams.
     */
    data class Status(
        override val id: String,
        override val name: String,
        val oldValue: StatusParams?,
        val newValue: StatusParams
    ) : ActivityLogAttribute() {
        enum class BadgeColor {
            Blue700,
            Blue500,
            Blue100,
            Green500,
            Red500,
            Purple700,
            Purple500,
            Purple300,
            Yellow700,
            Yellow500,
            Yellow300,
            Turquoise700,
            Turquoise300,
            Pink500,
            Pink300,

            Charcoal900,
            Charcoal700,
            Charcoal500,
            Charcoal200
        }

        enum class SecondaryTextColor {
            Neutral,
            Positive,
            Negative
        }

        /**
         * secondaryText may be null, while both colours are always required.
         */
        data class StatusParams(
            val primaryText: String,
            val secondaryText: String?,
            val badgeColor: BadgeColor,
            val secondaryTextColor: SecondaryTextColor
        )
    }

    /**
     * Nothing here checks that start and end lie inside the string or that start does not exceed
     * end; whoever builds the marks must keep that.
     */
    sealed class StyleMark {
        abstract val start: Int
        abstract val end: Int

        data class Bold(
            override val start: Int,
            override val end: Int
        ) : StyleMark()

        data class Color(
            override val start: Int,
            override val end: Int,
            val color: ColorName
        ) : StyleMark() {
            /**
             * The constants are grouped by hue, with the number giving the shade within each
             * group.
             */
            enum class ColorName {
                //Grey
                CHARCOAL_900,
                CHARCOAL_800,
                CHARCOAL_700,
                CHARCOAL_600,
                CHARCOAL_500,
                CHARCOAL_400,
                CHARCOAL_300,
                CHARCOAL_200,
                CHARCOAL_100,
                CHARCOAL_050,
                // Blue
                AUTODESK_BLUE_700,
                AUTODESK_BLUE_500,
                AUTODESK_BLUE_300,
                // Red
                RED_700,
                RED_500,
                RED_300,
                // Orange
                YELLOW_ORANGE_700,
                YELLOW_ORANGE_500,
                YELLOW_ORANGE_300,
                YELLOW_ORANGE_100,
                // Green
                GREEN_700,
                GREEN_500,
                GREEN_300,
                // Dark Blue
                DARK_BLUE_900,
                DARK_BLUE_700,
                DARK_BLUE_500,
                DARK_BLUE_300,
                // Turquoise
                TURQUOISE_700,
                TURQUOISE_500,
                TURQUOISE_300,
                // Purple
                PURPLE_700,
                PURPLE_500,
                PURPLE_300,
                // Pink
                PINK_700,
                PINK_500,
                PINK_300,
                // Salmon
                SALMON_700,
                SALMON_500,
                SALMON_300,
                // Brown
                BROWN_700,
                BROWN_500,
                BROWN_300,
            }
        }
    }

    /**
     * With the default empty list the string renders with no styling.
     */
    data class StyledString(
        val string: String,
        val styleMarks: List<StyleMark> = emptyList()
    )

    data class TextExpandable(
        override val id: String,
        override val name: String,
        val newValue: StyledString?
    ) : ActivityLogAttribute() {
        /**
         * Wraps a plain string with no marks: "abc" becomes StyledString("abc", emptyList()) and
         * null stays null. A bare null literal matches both constructors and is ambiguous, so it
         * needs a typed value.
         */
        constructor(
            id: String,
            name: String,
            newValue: String?
        ) : this(id, name, newValue?.let { StyledString(it) })
    }

    data class TextFixed(
        override val id: String,
        override val name: String,
        val oldValue: StyledString?,
        val newValue: StyledString?,
        val hideName: Boolean = false
    ) : ActivityLogAttribute() {
        /**
         * Applies the same wrapping to each side independently and passes hideName through, so one
         * side can be null while the other is text.
         */
        constructor(
            id: String,
            name: String,
            oldValue: String?,
            newValue: String?,
            hideName: Boolean = false
        ) : this(
            id,
            name,
            oldValue?.let { StyledString(it) },
            newValue?.let { StyledString(it) },
            hideName
        )
    }

    /**
     * Keeps added and removed users as separate lists, so one entry can record both kinds of
     * change.
     */
    data class User(
        override val id: String,
        override val name: String,
        val addedUsers: List<UserInfo>,
        val removedUsers: List<UserInfo>,
    ) : ActivityLogAttribute() {
        /**
         * hasEmphasised defaults to false, so a user is only emphasised when the caller asks for
         * it.
         */
        data class UserInfo(
            val userModel: ActivityLogActor,
            val hasEmphasised: Boolean = false
        )
    }
}
