/*
 * Defines kilograms as a singleton metric unit with an identifier, localized names and a single
 * symbol.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Kg

/**
 * No products argument is passed, so UnitDefinition's default applies. Other units in this
 * package, such as KilogramKelvins, list Kilograms as a component.
 */
object Kilograms : UnitDefinition(
    id = "autodesk.unit.unit:kilograms-1.0.0",
    name = "Kilograms",
    localizedNames = mapOf(
        "fr-fr" to "Kilogrammes",
        "de-de" to "Kilogramm",
        "pl-pl" to "Kilogramy",
        "es-es" to "Kilogramos",
        "ru-ru" to "Килограммы",
        "en-gb" to "Kilograms",
        "ja-jp" to "キログラム",
        "zh-cn" to "千克",
        "cs-cz" to "Kilogramy",
        "zh-tw" to "公斤",
        "ko-kr" to "킬로그램",
        "pt-br" to "Quilogramas",
        "it-it" to "Chilogrammi",
        "en-us" to "Kilograms"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(Kg)
)
