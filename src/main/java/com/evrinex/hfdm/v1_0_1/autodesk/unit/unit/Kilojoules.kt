package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KJ

/**
 * Kilojoules
 */
public object Kilojoules : UnitDefinition(
    id = "autodesk.unit.unit:kilojoules-1.0.1",
    name = "Kilojoules",
    localizedNames = mapOf(
        "fr-fr" to "Kilojoules",
        "de-de" to "Kilojoule",
        "pl-pl" to "Kilodżule",
        "es-es" to "Kilojulios",
        "ru-ru" to "Килоджоули",
        "en-gb" to "Kilojoules",
        "ja-jp" to "キロジュール",
        "zh-cn" to "千焦",
        "cs-cz" to "Kilojouly",
        "zh-tw" to "千焦耳",
        "ko-kr" to "킬로줄",
        "pt-br" to "Quilojoules",
        "it-it" to "Kilojoule",
        "en-us" to "Kilojoules"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(KJ),
    factors = mapOf(
        Kilo to 1
    ),
    units = mapOf(
        Joules to 1
    )
)
