/*
 * Declares an empty marker type that SceneGroup holds as its optional source.
 */
package com.ixlebex.av2foundation.scene

interface Source
