package com.evrinex.analyticslib

/**
 * Each nested class is one event type. Its secondary constructor fixes the event name, and its
 * parameters add the constant "tool_id" and "analyticsLib" entries to the event's own fields.
 */
class AnalyticsEvents {

    data class IssueSettingCustomFieldEdit(
        override val name: String,
        val customFieldUuid: UUIDParameterRepresentable,
        val fieldType: CustomFieldTypes,
        val attributeName: EditableCustomFieldAttributes,
        val oldAttributeValue: String,
        val editedAttributeValue: String
    ): AnalyticsEvent {

        /**
         * Fills in the fixed event name. The primary constructor stays public, so a caller can
         * still pass any name.
         */
        constructor(
            customFieldUuid: UUIDParameterRepresentable,
            fieldType: CustomFieldTypes,
            attributeName: EditableCustomFieldAttributes,
            oldAttributeValue: String,
            editedAttributeValue: String,
        ) : this(
            name = "issue.setting.custom_field.edit",
            customFieldUuid = customFieldUuid,
            fieldType = fieldType,
            attributeName = attributeName,
            oldAttributeValue = oldAttributeValue,
            editedAttributeValue = editedAttributeValue,
        )

        /**
         * This is declared in the class body, outside the primary constructor, so data-class
         * equals, hashCode and toString ignore it. copy() rebuilds it from the copied fields.
         * Enum-like fields are sent by their rawValue.
         */
        override val parameters: Map<String, Any> =
            mapOf(
                "custom_field_uuid" to customFieldUuid.rawValue,
                "field_type" to fieldType.rawValue,
                "attribute_name" to attributeName.rawValue,
                "old_attribute_value" to oldAttributeValue,
                "edited_attribute_value" to editedAttributeValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
        /**
         * Initializers run in declaration order, so this must stay below parameters. Freezing
         * earlier would make that later assignment a mutation of a frozen object.
         */
        init {
            this.freeze()
        }
    }

    data class IssueSettingPageView(
        override val name: String,
        val pageType: IssueConfigurationPageType
    ): AnalyticsEvent {

        constructor(
            pageType: IssueConfigurationPageType,
        ) : this(
            name = "issue.setting.page.view",
            pageType = pageType
        )

        override val parameters: Map<String, Any> =
            mapOf(
                "page_type" to pageType.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
        init {
            this.freeze()
        }
    }

    data class IssueSettingPermissionCreate(
        override val name: String,
        val type: PermissionEntityTypes,
        val permissionLevel: PermissionsLevels
    ): AnalyticsEvent {

        constructor(
            type: PermissionEntityTypes,
            permissionLevel: PermissionsLevels
        ) : this(
            name = "issue.setting.permission.create",
            type = type,
            permissionLevel = permissionLevel
        )

        override val parameters: Map<String, Any> =
            mapOf(
                "type" to type.rawValue,
                "permission_level" to permissionLevel.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
        init {
            this.freeze()
        }
    }

    /**
     * Unlike create and edit, this event records no permission level, only the entity type.
     */
    data class IssueSettingPermissionDelete(
        override val name: String,
        val type: PermissionEntityTypes,
    ): AnalyticsEvent {

        constructor(
            type: PermissionEntityTypes,
        ) : this(
            name = "issue.setting.permission.delete",
            type = type,
        )

        override val parameters: Map<String, Any> =
            mapOf(
                "type" to type.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
        init {
            this.freeze()
        }
    }

    data class IssueSettingPermissionEdit(
        override val name: String,
        val type: PermissionEntityTypes,
        val newPermissionLevel: PermissionsLevels,
        val oldPermissionLevel: PermissionsLevels
    ): AnalyticsEvent {

        constructor(
            type: PermissionEntityTypes,
            newPermissionLevel: PermissionsLevels,
            oldPermissionLevel: PermissionsLevels
        ) : this(
            name = "issue.setting.permission.edit",
            type = type,
            newPermissionLevel = newPermissionLevel,
            oldPermissionLevel = oldPermissionLevel
        )

        override val parameters: Map<String, Any> =
            mapOf(
                "type" to type.rawValue,
                "new_permission_level" to newPermissionLevel.rawValue,
                "old_permission_level" to oldPermissionLevel.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
        init {
            this.freeze()
        }
    }

}
