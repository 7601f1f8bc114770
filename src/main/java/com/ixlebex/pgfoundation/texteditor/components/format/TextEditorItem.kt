/*
 * Declares an empty interface shared by text editor item types.
 */
package com.ixlebex.pgfoundation.texteditor.components.format

interface TextEditorItem
