/*
 * Defines mils, a thousandth of an inch, as an imperial unit carrying the Mil symbol. It is built
 * from the Milli prefix at exponent 1 and Inches at exponent 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mil
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli

/**
 * System is Imperial even though the prefix is the metric Milli. The thousandth comes from the
 * Milli entry in base rather than from a scale argument, which is why none is given.
 */
object Mils :
    UnitDefinition(
        rdmUrn = "autodesk.unit.unit:mils-1.0.0",
        name = "Mils",
        localizedNames = mapOf(
    "fr-fr" to "Millipouces",    "de-de" to "Mil",    "pl-pl" to "Mil",    "es-es" to "Milipulgadas",    "ru-ru" to "Милы",    "en-gb" to "Mils",    "ja-jp" to "ミル",    "zh-cn" to "密耳",    "cs-cz" to "Mily",    "zh-tw" to "密耳",    "ko-kr" to "밀",    "pt-br" to "Milésimos",    "it-it" to "Mil",    "en-us" to "Mils"
        ),
        system = UnitSystem.Imperial,
        symbols = setOf(
            Mil
        ),
        base = mapOf(
                Milli to 1
        ),
        dimensions = mapOf(
                com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Inches to 1
        )
)
