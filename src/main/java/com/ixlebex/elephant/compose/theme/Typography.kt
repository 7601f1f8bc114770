package com.ixlebex.elephant.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Every style has a default, so callers override single styles through copy(). Only H2 and
 * LargeTitle center their text; H1 and H3 set size alone, leaving weight and line height
 * unspecified.
 */
data class Typography(
  val H1: TextStyle = TextStyle(
    fontSize = 32.sp
  ),
  val H2: TextStyle = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight(700),
    textAlign = TextAlign.Center,
    lineHeight = 28.sp
  ),
  val H3: TextStyle = TextStyle(
    fontSize = 18.sp
  ),
  val LargeTitle: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(600),
    textAlign = TextAlign.Center,
    lineHeight = 24.sp
  ),
  val Label: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(500),
    lineHeight = 24.sp
  ),
  val Body: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight(500),
    lineHeight = 20.sp
  ),
  val Headline: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(400),
    lineHeight = 24.sp
  ),
  val HeadlineBold: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(600),
    lineHeight = 24.sp
  )
)
