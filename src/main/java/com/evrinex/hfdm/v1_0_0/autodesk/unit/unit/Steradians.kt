/*
 * Defines the steradian as a metric singleton UnitDefinition with an id, a name, translations and
 * the single symbol Sr.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Sr

/**
 * No baseUnits or multiplier argument is passed, so both take whatever defaults UnitDefinition
 * declares, unlike the composed units beside it.
 */
object Steradians : UnitDefinition(
    id = "autodesk.unit.unit:steradians-1.0.0",
    name = "Steradians",
    i18n = mapOf(
        "fr-fr" to "Stéradians",
        "de-de" to "Steradiant",
        "pl-pl" to "Steradiany",
        "es-es" to "Estereorradianes",
        "ru-ru" to "Стерадианы",
        "en-gb" to "Steradians",
        "ja-jp" to "ステラジアン",
        "zh-cn" to "球面度",
        "cs-cz" to "Steradiány",
        "zh-tw" to "立弳",
        "ko-kr" to "스테라디안",
        "pt-br" to "Esterradianos",
        "it-it" to "Steradianti",
        "en-us" to "Steradians",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        Sr,
    ),
)
