/*
 * The discriminator and the mark key both use the JSON field "type".
 */
package com.ixlebex.pgfoundation.texteditor.parser

const val MarkDiscriminator = "type"
const val MarkKeyJsonName = "type"
