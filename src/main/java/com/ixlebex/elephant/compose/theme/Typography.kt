package com.ixlebex.elephant.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Every style has a default, so callers override single styles through copy(). Only h2 and
 * largeTitle center their text; h1 and h3 set size alone, leaving weight and line height
 * unspecified.
 */
data class Typography(
  val h1: TextStyle = TextStyle(
    fontSize = 32.sp
  ),
  val h2: TextStyle = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight(700),
    textAlign = TextAlign.Center,
    lineHeight = 28.sp
  ),
  val h3: TextStyle = TextStyle(
    fontSize = 18.sp
  ),
  val largeTitle: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(600),
    textAlign = TextAlign.Center,
    lineHeight = 24.sp
  ),
  val label: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(500),
    lineHeight = 24.sp
  ),
  val body: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight(500),
    lineHeight = 20.sp
  ),
  val headline: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(400),
    lineHeight = 24.sp
  ),
  val headlineBold: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(600),
    lineHeight = 24.sp
  )
)
