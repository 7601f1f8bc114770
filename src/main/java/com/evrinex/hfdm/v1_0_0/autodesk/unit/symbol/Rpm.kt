/*
 * Declares one symbol that binds the revolutions-per-minute unit id to default "RPM", plus
 * fourteen locale-specific texts and the flags for placement and spacing.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Most locales repeat the default, but fr-fr, de-de, pl-pl, ru-ru and cs-cz give their own forms;
 * de-de writes the unit as a reciprocal, "1/min".
 */
object Rpm: SymbolDefinition(
    id = "autodesk.unit.symbol:rpm-1.0.0",
    unitId = "autodesk.unit.unit:revolutionsPerMinute-1.0.0",
    default = "RPM",
    abbreviations = mapOf(
        "fr-fr" to "tr/min",
        "de-de" to "1/min",
        "pl-pl" to "obr./min",
        "es-es" to "RPM",
        "ru-ru" to "об/мин",
        "en-gb" to "RPM",
        "ja-jp" to "RPM",
        "zh-cn" to "RPM",
        "cs-cz" to "ot./min",
        "zh-tw" to "RPM",
        "ko-kr" to "RPM",
        "pt-br" to "RPM",
        "it-it" to "RPM",
        "en-us" to "RPM"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
