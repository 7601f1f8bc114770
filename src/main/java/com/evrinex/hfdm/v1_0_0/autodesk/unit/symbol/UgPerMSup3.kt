/*
 * Declares one immutable symbol definition that pairs the micrograms-per-cubic-meter unit id with
 * its base display text and a table of fourteen per-locale texts.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs from the base symbol, spelling the prefix and unit in Cyrillic. Placement is
 * Suffix with hasSpacing set, unlike the prefix currency symbols defined alongside it.
 */
object UgPerMSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:ugPerMSup3-1.0.0",
    unit = "autodesk.unit.unit:microgramsPerCubicMeter-1.0.0",
    symbol = "µg/m³",
    localizations = mapOf(
        "fr-fr" to "µg/m³",
        "de-de" to "µg/m³",
        "pl-pl" to "µg/m³",
        "es-es" to "µg/m³",
        "ru-ru" to "мкг/м³",
        "en-gb" to "µg/m³",
        "ja-jp" to "µg/m³",
        "zh-cn" to "µg/m³",
        "cs-cz" to "µg/m³",
        "zh-tw" to "µg/m³",
        "ko-kr" to "µg/m³",
        "pt-br" to "µg/m³",
        "it-it" to "µg/m³",
        "en-us" to "µg/m³",
    ),
    placement = SymbolPlacement.Suffix,
    hasSpacing = true
)
