/*
 * Defines kilowatt hours as Kilowatts times Hours, both at power 1, in the metric system with the
 * KWh symbol and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KWh

/**
 * Like KilovoltAmperes, this has no numeratorFactors; the kilo scale comes from the Kilowatts
 * term, which pairs Watts with Kilo, so a change there carries into this unit.
 */
object KilowattHours : UnitDefinition(
    id = "autodesk.unit.unit:kilowattHours-1.0.0",
    name = "Kilowatt hours",
    names = mapOf(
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
        "en-us" to "Kilowatt hours"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KWh),
    terms = mapOf(
        Kilowatts to 1,
        Hours to 1
    )
)
