package com.ixlebex.alloydomain.components.fileversion.model

import kotlinx.serialization.Serializable

/**
 * The choices offered for a file version (icon names, types, badge types) and which one is
 * selected. Each index defaults to -1 for an empty list, else 0; updateWithModel points them at
 * the model's values (-1 when absent).
 */
@Serializable
data class FileVersionConfiguration(
    val icons: List<String> = emptyList(),
    val types: List<FileVersionType> = emptyList(),
    val badgeTypes: List<FileVersionBadgeType> = emptyList(),
    val iconIndex: Int = if (icons.isEmpty()) -1 else 0,
    val typeIndex: Int = if (types.isEmpty()) -1 else 0,
    val badgeTypeIndex: Int = if (badgeTypes.isEmpty()) -1 else 0,
) {
    fun updateWithModel(model: FileVersionModel): FileVersionConfiguration = copy(
        iconIndex = icons.indexOf(model.icon),
        typeIndex = types.indexOf(model.type),
        badgeTypeIndex = badgeTypes.indexOf(model.badgeType),
    )
}
