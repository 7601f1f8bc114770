/*
 * Empty class with no members or fields.
 */
package com.ixlebex.android.io.auth

class RequestBuildInviteBody
