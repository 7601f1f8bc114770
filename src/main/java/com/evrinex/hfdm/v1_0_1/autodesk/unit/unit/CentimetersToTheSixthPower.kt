/*
 * Declares centimeters to the sixth power as one metric UnitDefinition built from Centimeters
 * raised to exponent 6, with a single symbol and display names for fourteen locales.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.CmSup6

/**
 * The id ends in the same 1.0.1 version as the package segment v1_0_1. Only the units map is
 * passed by name, so any parameters between the symbol set and units keep their defaults. The
 * exponent 6 on Centimeters stands for cm × cm × cm × cm × cm × cm.
 */
object CentimetersToTheSixthPower: UnitDefinition("autodesk.unit.unit:centimetersToTheSixthPower-1.0.1",
    "Centimeters to the sixth power",
    mapOf(
        "fr-fr" to "Centimètres à la puissance 6",
        "de-de" to "Zentimeter hoch sechs",
        "pl-pl" to "Centymetry do potęgi szóstej",
        "es-es" to "Centímetros a la sexta potencia",
        "ru-ru" to "Сантиметры в шестой степени",
        "en-gb" to "Centimeters to the sixth power",
        "ja-jp" to "6 乗センチメートル",
        "zh-cn" to "厘米的六次方",
        "cs-cz" to "Centimetry na šestou",
        "zh-tw" to "公分的六次方",
        "ko-kr" to "여섯 번째 전력까지의 거리(센티미터)",
        "pt-br" to "Centímetros à sexta potência",
        "it-it" to "Centimetri alla sesta potenza",
        "en-us" to "Centimeters to the sixth power"),
    UnitSystem.Metric,
    setOf(CmSup6), 
    units = mapOf(Centimeters to 6), 
)
