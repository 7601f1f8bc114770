/*
 * Declares one shared imperial thermal expansion unit with one symbol, a numerators map holding
 * the Micro prefix, and a denominators map holding InverseDegreesFahrenheit from this package,
 * each weighted 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Micro
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UinPerInDegreeF

/**
 * The Micro used here is imported from the v1_0_0 prefix package, while Microinches and Micrograms
 * import the v1_0_1 one, so changing that import changes which object the numerators map refers
 * to. InverseDegreesFahrenheit has no import and resolves to this package, so it is initialized
 * before this object if nothing has used it yet.
 */
object MicroinchesPerInchDegreeFahrenheit : UnitDefinition(
    "autodesk.unit.unit:microinchesPerInchDegreeFahrenheit-1.0.0",
    "Microinches per inch degree Fahrenheit",
    mapOf(
        "fr-fr" to "Micropouces par pouce/degré Fahrenheit",
        "de-de" to "Mikrozoll pro Zoll und Grad Fahrenheit",
        "pl-pl" to "Mikrocale na cal, stopień Fahrenheita",
        "es-es" to "Micropulgadas por pulgada grado Fahrenheit",
        "ru-ru" to "Микродюймы на дюйм-градус Фаренгейта",
        "en-gb" to "Microinches per inch degree Fahrenheit",
        "ja-jp" to "マイクロインチ/インチ華氏度",
        "zh-cn" to "微英寸/英寸华氏度",
        "cs-cz" to "Mikropalce na palec a stupeň Fahrenheita",
        "zh-tw" to "微英寸/英寸華氏度",
        "ko-kr" to "인치당 마이크로인치 화씨도",
        "pt-br" to "Micropolegadas por polegada por grau Fahrenheit",
        "it-it" to "Micropollici per pollice grado Fahrenheit",
        "en-us" to "Microinches per inch degree Fahrenheit",
    ),
    UnitSystem.Imperial,
    setOf(UinPerInDegreeF),
    numerators = mapOf(
        Micro to 1,
    ),
    denominators = mapOf(
        InverseDegreesFahrenheit to 1,
    ),
)
