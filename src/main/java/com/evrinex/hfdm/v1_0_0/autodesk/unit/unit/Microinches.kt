/*
 * Declares one shared imperial length unit that gives both a symbol and component maps: the v1_0_1
 * Micro prefix in numerators and the v1_0_1 Inches in denominators, each weighted 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Uin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Micro

/**
 * The symbol set is passed positionally ahead of the named numerators, whereas Micrograms omits it
 * altogether. Inches is fully qualified so that it comes from the v1_0_1 package.
 */
object Microinches : UnitDefinition(
    "autodesk.unit.unit:microinches-1.0.0",
    "Microinches",
    mapOf(
        "fr-fr" to "Micropouces",
        "de-de" to "Mikrozoll",
        "pl-pl" to "Mikrocale",
        "es-es" to "Micropulgadas",
        "ru-ru" to "Микродюймы",
        "en-gb" to "Microinches",
        "ja-jp" to "マイクロインチ",
        "zh-cn" to "微英寸",
        "cs-cz" to "Mikropalce",
        "zh-tw" to "微英寸",
        "ko-kr" to "마이크로인치",
        "pt-br" to "Micropolegadas",
        "it-it" to "Micropollici",
        "en-us" to "Microinches",
    ),
    UnitSystem.Imperial,
    setOf(Uin),
    numerators = mapOf(
        Micro to 1,
    ),
    denominators = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Inches to 1,
    ),
)
