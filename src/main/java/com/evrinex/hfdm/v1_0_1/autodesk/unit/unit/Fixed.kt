/*
 * Declares a singleton dimensionless metric unit made of RatioTo1, imported from the v1_0_0
 * package, raised to the first power, with display names for fourteen locale tags.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo1

/**
 * It passes no symbols or multiplier, so it differs from General only in id and names.
 */
public object Fixed : UnitDefinition(
    id = "autodesk.unit.unit:fixed-1.0.1",
    displayName = "Fixed",
    localizedDisplayName = mapOf(
        "fr-fr" to "Fixe",
        "de-de" to "Fest",
        "pl-pl" to "Stały",
        "es-es" to "Fijo",
        "ru-ru" to "Фиксированные",
        "en-gb" to "Fixed",
        "ja-jp" to "固定",
        "zh-cn" to "固定",
        "cs-cz" to "Dané",
        "zh-tw" to "固定",
        "ko-kr" to "고정",
        "pt-br" to "Fixo",
        "it-it" to "Fisso",
        "en-us" to "Fixed"
    ),
    unitSystem = UnitSystem.Metric,
    units = mapOf(
        RatioTo1 to 1
    ),
)
