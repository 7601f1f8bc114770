package com.ixlebex.alloydomain.components.fileversion.model

import kotlinx.serialization.Serializable

/**
 * A data model of a file version component.
 *
 * @property text the display text.
 * @property secondaryText the secondary display text.
 * @property icon the icon resource name.
 * @property type the type of the component. See [FileVersionType].
 * @property badgeType the badge type to be used. See [FileVersionBadgeType].
 * @property isClickable if the component is clickable.
 * @property enabled if the component is enabled. If false it will be disabled.
 */
@Serializable
data class FileVersionModel(
    val text: String = "",
    val secondaryText: String? = null,
    val icon: String = "ic_info",
    val type: FileVersionType = FileVersionType.Default,
    val badgeType: FileVersionBadgeType = FileVersionBadgeType.New,
    val isClickable: Boolean = false,
    val enabled: Boolean = true
) {
    /**
     * Holds one shared instance. Every property is a read-only val, so callers derive variants
     * with copy() rather than altering it.
     */
    companion object {
        /**
         * Passing text only restates its default, so EMPTY equals FileVersionModel() under data
         * class equality: icon "ic_info", type Default, badge New.
         */
        val EMPTY = FileVersionModel(
            text = ""
        )
    }
}
