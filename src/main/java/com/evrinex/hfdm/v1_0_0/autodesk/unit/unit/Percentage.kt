/*
 * Registers percentage as a Metric dimensionless unit built from the RatioTo1 unit scaled by the
 * centi prefix, with locale-keyed translated names and the Percent symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Centi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Percent

/**
 * Centi to the power 1 in baseUnitExponent supplies the scale instead of a numeric multiplier.
 * With centi as 10^-2, 35% is a ratio of 35 × 0.01 = 0.35, the same pattern PerMille,
 * PartsPerMillion and PartsPerBillion follow.
 */
object Percentage : UnitDefinition(
    hfid = "autodesk.unit.unit:percentage-1.0.0",
    displayName = "Percentage",
    translatedDisplayName = mapOf(
        "fr-fr" to "Pourcentage",
        "de-de" to "Prozentsatz",
        "pl-pl" to "Procent",
        "es-es" to "Porcentaje",
        "ru-ru" to "Процент",
        "en-gb" to "Percentage",
        "ja-jp" to "パーセンテージ",
        "zh-cn" to "百分比",
        "cs-cz" to "Procenta",
        "zh-tw" to "百分比",
        "ko-kr" to "백분율",
        "pt-br" to "Percentual",
        "it-it" to "Percentuale",
        "en-us" to "Percentage"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Percent),
    baseUnitExponent = mapOf(Centi to 1),
    multiplierExponent = mapOf(RatioTo1 to 1),
)
