/*
 * Defines megawatt hours as a metric UnitDefinition singleton whose numerator multiplies Megawatts
 * by Hours, each at exponent 1, with one symbol and fourteen locale names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MWh
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hours

/**
 * Building the numerator map reads Megawatts, so the first use of this object also initializes
 * that object.
 */
object MegawattHours : UnitDefinition(
    "autodesk.unit.unit:megawattHours-1.0.0",
    "Megawatt hours",
    mapOf(
        "fr-fr" to "Mégawatt-heures",
        "de-de" to "Megawattstunden",
        "pl-pl" to "Megawatogodziny",
        "es-es" to "Megavatios horas",
        "ru-ru" to "Мегаватт в час",
        "en-gb" to "Megawatt hours",
        "ja-jp" to "メガワット時",
        "zh-cn" to "兆瓦时",
        "cs-cz" to "Megawatthodiny",
        "zh-tw" to "百萬瓦小時",
        "ko-kr" to "메가와트 시간",
        "pt-br" to "Megawatt horas",
        "it-it" to "Megawattora",
        "en-us" to "Megawatt hours",
    ),
    UnitSystem.Metric,
    setOf(MWh),
    numerator = mapOf(
        Megawatts to 1,
        Hours to 1,
    ),
)
