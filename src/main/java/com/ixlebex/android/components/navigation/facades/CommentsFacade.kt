/*
 * Groups project, destination and type strings for comments, Serializable so a Bundle can hold it.
 */
package com.ixlebex.android.components.navigation.facades

import java.io.Serializable

interface CommentsFacade {
  data class CommentArgs(
    val projectUid: String,
    val destinationUid: String,
    val type: String,
  ) : Serializable
}
