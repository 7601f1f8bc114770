/*
 * Defines one metric unit as the Centi prefix applied to RatioTo1, taking that unit from the 1.0.0
 * package and the prefix from 1.0.1.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.PercentRH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.PercentSpRH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Rh
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo1
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Centi
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Percent

/**
 * Four symbols from both package versions map to this one unit. setOf keeps insertion order, so
 * iteration yields Percent first, then Rh, PercentRH and PercentSpRH. A repeated symbol would be
 * dropped.
 */
public object Percentage : UnitDefinition(
    id = "autodesk.unit.unit:percentage-1.0.1",
    label = "Percentage",
    labels = mapOf(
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
        "en-us" to "Percentage",
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        Percent,
        Rh,
        PercentRH,
        PercentSpRH,
    ),
    factors = mapOf(
        Centi to 1,
    ),
    units = mapOf(
        RatioTo1 to 1,
    )
)
