/*
 * Copies the project uid, the collections flag and the collections count from a SheetsSettings
 * into the ProjectSheetsSettings type that ProjectSettingsImpl stores.
 */
@file:JvmName("ProjectSettingsImplKt")

package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain_internal.interfaces.SheetsSettings
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSheetsSettings

internal fun SheetsSettings.toProjectSheetSettings(): ProjectSheetsSettings =
    ProjectSheetsSettings(
        projectUid,
        collectionsEnabled,
        collectionsCount
    )
