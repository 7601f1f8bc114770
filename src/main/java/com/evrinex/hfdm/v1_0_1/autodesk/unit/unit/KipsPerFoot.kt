/*
 * Describes kips per foot, an imperial force-per-length unit, as a Kotlin object, so every
 * reference shares one instance built on first access.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KipPerFt

/**
 * The definition divides Kips by Feet (Kips carries exponent 1 and Feet exponent -1), and KipPerFt
 * is its only symbol.
 */
object KipsPerFoot : UnitDefinition(
    "autodesk.unit.unit:kipsPerFoot-1.0.1",
    "Kips per foot",
    mapOf(
        "fr-fr" to "Kilolivres par pied",
        "de-de" to "Kilopfund pro Fuß",
        "pl-pl" to "Kipy na stopę",
        "es-es" to "Kips por pie",
        "ru-ru" to "Кипы на фут",
        "en-gb" to "Kips per foot",
        "ja-jp" to "キップ/フィート",
        "zh-cn" to "千磅/英尺",
        "cs-cz" to "Kipy na stopu",
        "zh-tw" to "千磅/英尺",
        "ko-kr" to "피트당 킵",
        "pt-br" to "Kips por pés",
        "it-it" to "Kip per piede",
        "en-us" to "Kips per foot",
    ),
    UnitSystem.Imperial,
    setOf(
        KipPerFt,
    ),
    definition = mapOf(
        Kips to 1,
        Feet to -1,
    )
)
