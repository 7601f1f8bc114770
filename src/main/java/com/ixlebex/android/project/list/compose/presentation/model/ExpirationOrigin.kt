/*
 * Lists the two origins an expiration can be attributed to.
 */
package com.ixlebex.android.project.list.compose.presentation.model

enum class ExpirationOrigin {
  LICENSE,
  EXPIRING_BANNER,
}
