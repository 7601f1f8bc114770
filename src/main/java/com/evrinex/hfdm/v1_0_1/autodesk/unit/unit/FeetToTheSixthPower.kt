package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup6

/**
 * The value of a variable is length, expressed in units of feet, and raised to the sixth power.
 */
object FeetToTheSixthPower :
    UnitDefinition(
        "autodesk.unit.unit:feetToTheSixthPower-1.0.1",
        "Feet to the sixth power",
        mapOf(
            "fr-fr" to "Pieds à la puissance 6",
            "de-de" to "Fuß hoch sechs",
            "pl-pl" to "Stopa do potęgi szóstej",
            "es-es" to "Pies a la sexta potencia",
            "ru-ru" to "Футы в шестой степени",
            "en-gb" to "Feet to the sixth power",
            "ja-jp" to "6 乗フィート",
            "zh-cn" to "英尺的六次方",
            "cs-cz" to "Stopy na šestou",
            "zh-tw" to "英尺的六次方",
            "ko-kr" to "여섯 번째 전력까지의 거리(피트)",
            "pt-br" to "Pés à sexta potência",
            "it-it" to "Piedi alla sesta potenza",
            "en-us" to "Feet to the sixth power"
        ),
        UnitSystem.Imperial,
        setOf(FtSup6),
        null,
        mapOf(
            Feet to 6
        ),
        1.0,
        0.0
    )
