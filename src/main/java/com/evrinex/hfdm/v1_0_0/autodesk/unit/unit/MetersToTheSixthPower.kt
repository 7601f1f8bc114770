/*
 * Declares one shared metric unit for meters to the sixth power, with an identifier ending in
 * 1.0.0, an English name, fourteen localized names, one symbol and a denominators map with a
 * single entry.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup6

/**
 * Meters, taken from this package, carries 6, matching the power in the name, while the
 * fourth-power unit uses 4 in the same slot.
 */
object MetersToTheSixthPower : UnitDefinition(
    "autodesk.unit.unit:metersToTheSixthPower-1.0.0",
    "Meters to the sixth power",
    mapOf(
        "fr-fr" to "Mètres à la puissance 6",
        "de-de" to "Meter hoch sechs",
        "pl-pl" to "Metry do potęgi szóstej",
        "es-es" to "Metros a la sexta potencia",
        "ru-ru" to "Метры в шестой степени",
        "en-gb" to "Meters to the sixth power",
        "ja-jp" to "6 乗メートル",
        "zh-cn" to "米的六次方",
        "cs-cz" to "Metry na šestou",
        "zh-tw" to "公尺的六次方",
        "ko-kr" to "여섯 번째 전력까지의 거리(미터)",
        "pt-br" to "Metros à sexta potência",
        "it-it" to "Metri alla sesta potenza",
        "en-us" to "Meters to the sixth power",
    ),
    UnitSystem.Metric,
    setOf(MSup6),
    denominators = mapOf(
        Meters to 6,
    ),
)
