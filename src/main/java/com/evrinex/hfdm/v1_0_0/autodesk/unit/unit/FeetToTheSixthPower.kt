/*
 * Declares feet to the sixth power as a singleton UnitDefinition in the imperial system, with
 * localized labels and one symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.FtSup6

/**
 * The single quantities entry, Feet to 6, gives the power. For example, a side of 2 ft gives 2^6 =
 * 64 ft⁶. The label, the symbol FtSup6 and this integer must all agree.
 */
object FeetToTheSixthPower :
    UnitDefinition(
        id = "autodesk.unit.unit:feetToTheSixthPower-1.0.0",
        baseLabel = "Feet to the sixth power",
        labels = mapOf(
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
        system = UnitSystem.Imperial,
        symbols = setOf(FtSup6),
        quantities = mapOf(Feet to 6)
    )
