/*
 * Flattens a CorrSettingsJson into CorrSettings, lifting the three flags out of the nested privacy
 * object.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettings
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrSettingsJson

class CorrSettingsToDbMapper : JsonToDbTypeMapper<CorrSettingsJson, CorrSettings> {
    /**
     * The three flags come from json.privacy and are positional, so they must stay in isEnabled,
     * createUIDefault, bulkUIDefault order.
     */
    override fun map(json: CorrSettingsJson) = CorrSettings(
        json.id,
        json.emailAddress,
        json.attachmentsFolder,
        json.privacy.isEnabled,
        json.privacy.createUIDefault,
        json.privacy.bulkUIDefault
    )
}
