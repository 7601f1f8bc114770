/*
 * Defines pounds mass per pound degree Fahrenheit, an Imperial unit formed by dividing pounds mass
 * by a compound pound-mass-times-degree unit.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerLbDegreeF

/**
 * The numerator PoundsMass is the v1_0_1 object, named by full path, while
 * PoundMassDegreesFahrenheit has no import and so resolves in this 1.0.0 package. With exponents 1
 * and -1 the result reads lbm/(lbm·°F). The mass factors are separate entries, so nothing in this
 * map cancels them.
 */
object PoundsMassPerPoundDegreeFahrenheit : UnitDefinition(
  id = "autodesk.unit.unit:poundsMassPerPoundDegreeFahrenheit-1.0.0",
  name = "Pounds mass per pound degree Fahrenheit",
  names = mapOf("fr-fr" to "Livres-masse par livre-degré Fahrenheit", "de-de" to "Pfund-Masse pro Pfund-Grad-Fahrenheit", "pl-pl" to "Funty-masy na funt, stopień Fahrenheita", "es-es" to "Libras masa por libra grado Fahrenheit", "ru-ru" to "Фунт-масса на фунт градусов Фаренгейта", "en-gb" to "Pounds mass per pound degree Fahrenheit", "ja-jp" to "質量ポンド/ポンド華氏度", "zh-cn" to "磅质量/磅华氏度", "cs-cz" to "Hmotnostní libry na libru stupeň Fahrenheita", "zh-tw" to "磅質量/磅華氏度", "ko-kr" to "파운드당 파운드 질량 화씨도", "pt-br" to "Massa de libra por libra grau Fahrenheit", "it-it" to "Libbre massa per libbra grado Fahrenheit", "en-us" to "Pounds mass per pound degree Fahrenheit"),
  unitSystem = UnitSystem.Imperial,
  symbols = setOf(LbMassPerLbDegreeF),
  definition = mapOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass to 1, PoundMassDegreesFahrenheit to -1)
)
