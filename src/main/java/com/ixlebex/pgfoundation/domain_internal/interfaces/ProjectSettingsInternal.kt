/*
 * Extends ProjectSettings, for use only inside the module, with a setter that takes a
 * SheetsSettings value, and with a string value cached for each BinaryDownloadOptionType that can
 * be reset and read, where a read may give null.
 */
package com.ixlebex.pgfoundation.domain_internal.interfaces

import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType

internal interface ProjectSettingsInternal : ProjectSettings {
    fun updateSheetsSetting(sheetsSettings: SheetsSettings)

    fun resetCachedBinaryDownloadPreferenceOptionPolicy(option: BinaryDownloadOptionType, preferenceValue: String)

    fun getCachedBinaryDownloadPreferenceOptionPolicy(option: BinaryDownloadOptionType): String?
}
