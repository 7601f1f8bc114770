/*
 * Enumerates the reasons sharing can be refused, carried by a disallowed status.
 */
package com.ixlebex.android.fragments

enum class ShareDisallowedReason {
    NO_CONNECTION,
    NO_PERMISSION,
    NO_PUBLIC_LINK,

}
