/*
 * Declares one shared metric unit for meters to the fourth power, with an identifier, an English
 * name, fourteen localized names, one symbol and a denominators map with a single entry.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup4

/**
 * Meters has no import, so it resolves to this package. It carries the integer 4, the same power
 * the unit's name states, while the sixth-power unit is built the same way with 6.
 */
object MetersToTheFourthPower : UnitDefinition(
    "autodesk.unit.unit:metersToTheFourthPower-1.0.0",
    "Meters to the fourth power",
    mapOf(
        "fr-fr" to "Mètres à la puissance 4",
        "de-de" to "Meter hoch vier",
        "pl-pl" to "Metry do potęgi czwartej",
        "es-es" to "Metros a la cuarta potencia",
        "ru-ru" to "Метры в четвертой степени",
        "en-gb" to "Meters to the fourth power",
        "ja-jp" to "4 乗メートル",
        "zh-cn" to "米的四次方",
        "cs-cz" to "Metry na čtvrtou",
        "zh-tw" to "公尺的四次方",
        "ko-kr" to "네 번째 전력까지의 거리(미터)",
        "pt-br" to "Metros à quarta potência",
        "it-it" to "Metri alla quarta potenza",
        "en-us" to "Meters to the fourth power",
    ),
    UnitSystem.Metric,
    setOf(MSup4),
    denominators = mapOf(
        Meters to 4,
    ),
)
