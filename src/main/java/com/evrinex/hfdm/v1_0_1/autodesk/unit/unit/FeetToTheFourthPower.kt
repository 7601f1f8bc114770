package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup4

/**
 * The value of a variable is length, expressed in units of feet, and raised to the fourth power.
 */
object FeetToTheFourthPower :
    UnitDefinition(
        "autodesk.unit.unit:feetToTheFourthPower-1.0.1",
        "Feet to the fourth power",
        mapOf(
            "fr-fr" to "Pieds à la puissance 4",
            "de-de" to "Fuß hoch vier",
            "pl-pl" to "Stopy do potęgi czwartej",
            "es-es" to "Pies a la cuarta potencia",
            "ru-ru" to "Футы в четвертой степени",
            "en-gb" to "Feet to the fourth power",
            "ja-jp" to "4 乗フィート",
            "zh-cn" to "英尺的四次方",
            "cs-cz" to "Stopy na čtvrtou",
            "zh-tw" to "英尺的四次方",
            "ko-kr" to "네 번째 전력까지의 거리(피트)",
            "pt-br" to "Pés à quarta potência",
            "it-it" to "Piedi alla quarta potenza",
            "en-us" to "Feet to the fourth power"
        ),
        UnitSystem.Imperial,
        setOf(FtSup4),
        null,
        mapOf(
            Feet to 4
        ),
        1.0,
        0.0
    )
