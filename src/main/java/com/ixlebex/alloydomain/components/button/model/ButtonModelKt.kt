/*
 * Declares one compile-time constant, reached from Java through the ButtonModelKt class.
 */
@file:JvmName("ButtonModelKt")

package com.ixlebex.alloydomain.components.button.model

const val DefaultMaxCharacters = 16
