/*
 * Declares the kilograms per kilogram kelvin unit as a single metric unit definition, built from
 * other unit objects with exponents, tied to its symbol group and given display names keyed by
 * locale code.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerKgK

/**
 * Each derivedFrom exponent of 1 multiplies by a unit and each exponent of -1 divides by it, so
 * Kilograms to 1 and KilogramKelvins to -1 give kg / (kg·K).
 */
public object KilogramsPerKilogramKelvin : UnitDefinition(
  id = "autodesk.unit.unit:kilogramsPerKilogramKelvin-1.0.0",
  defaultDisplayName = "Kilograms per kilogram kelvin",
  groups = setOf(
    KgPerKgK
  ),
  unitSystemDefinition = UnitSystem.Metric,
  derivedFrom = mapOf(
    Kilograms to 1,
    KilogramKelvins to -1
  ),
  localizedDisplayNames = mapOf(
    "fr-fr" to "Kilogrammes par kilogramme-kelvin",
    "de-de" to "Kilogramm pro Kilogramm-Kelvin",
    "pl-pl" to "Kilogramy na kilogram-kelwin",
    "es-es" to "Kilogramos por kilogramo kelvin",
    "ru-ru" to "Килограммы на килограмм-Кельвин",
    "en-gb" to "Kilograms per kilogram kelvin",
    "ja-jp" to "キログラム/キログラム ケルビン",
    "zh-cn" to "千克/千克开尔文",
    "cs-cz" to "Kilogramy na kilogram kelvin",
    "zh-tw" to "公斤/公斤開氏度",
    "ko-kr" to "킬로그램 켈빈당 킬로그램",
    "pt-br" to "Quilogramas por quilograma Kelvin",
    "it-it" to "Chilogrammi per chilogrammo Kelvin",
    "en-us" to "Kilograms per kilogram kelvin"
  )
)
