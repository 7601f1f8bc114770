/*
 * Wraps a capture failure's cause; msg stays separate from Throwable's own message.
 */
package com.ixlebex.android.camera.ui.fragments

class CameraCaptureError(val msg: String, cause: Throwable) : Throwable(cause)
