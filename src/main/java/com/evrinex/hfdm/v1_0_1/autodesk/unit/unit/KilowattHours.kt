/*
 * Defines kilowatt hours as a metric singleton unit formed as the product of kilowatts and hours,
 * with no prefix of its own.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KWh

/**
 * The kilo scale enters only through Kilowatts, whose own prefix map holds Kilo. This object's
 * prefix slot is null, and Kilowatts and Hours each carry power 1.
 */
object KilowattHours : UnitDefinition(
    "autodesk.unit.unit:kilowattHours-1.0.1",
    "Kilowatt hours",
    mapOf(
        "fr-fr" to "Kilowatt-heures",
        "de-de" to "Kilowattstunden",
        "pl-pl" to "Kilowatogodziny",
        "es-es" to "Kilovatio horas",
        "ru-ru" to "Киловатт-часы",
        "en-gb" to "Kilowatt hours",
        "ja-jp" to "キロワット時",
        "zh-cn" to "千瓦小时",
        "cs-cz" to "Kilowatthodiny",
        "zh-tw" to "千瓦小時",
        "ko-kr" to "킬로와트 시간",
        "pt-br" to "Quilowatt horas",
        "it-it" to "Kilowattora",
        "en-us" to "Kilowatt hours",
    ),
    UnitSystem.Metric,
    setOf(
        KWh,
    ),
    null,
    mapOf(
        Kilowatts to 1,
        Hours to 1,
    ),
)
