/*
 * Defines kilogram kelvins as a singleton metric unit with an identifier, localized names, one
 * symbol and a makeup built from two other units.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgK

/**
 * Both products entries carry 1, so Kilograms and KelvinInterval are combined as factors and
 * neither is a divisor. The localized-name keys are lowercase language-region tags.
 */
object KilogramKelvins : UnitDefinition(
    id = "autodesk.unit.unit:kilogramKelvins-1.0.0",
    name = "Kilogram kelvins",
    localizedNames = mapOf(
        "fr-fr" to "Kilogrammes-kelvin",
        "de-de" to "Kilogramm-Kelvin",
        "pl-pl" to "Kilogramy-kelwiny",
        "es-es" to "Kilogramo kelvins",
        "ru-ru" to "Килограмм-Кельвин",
        "en-gb" to "Kilogram kelvins",
        "ja-jp" to "キログラム ケルビン",
        "zh-cn" to "千克开尔文",
        "cs-cz" to "Kilogram kelviny",
        "zh-tw" to "公斤開氏度",
        "ko-kr" to "킬로그램 켈빈",
        "pt-br" to "Quilograma Kelvin",
        "it-it" to "Chilogrammo Kelvin",
        "en-us" to "Kilogram kelvins"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(KgK),
    products = mapOf(Kilograms to 1, KelvinInterval to 1)
)
