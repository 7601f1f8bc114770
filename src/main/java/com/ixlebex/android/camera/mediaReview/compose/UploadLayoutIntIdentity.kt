/*
 * One shared function instance returns its Int argument unchanged, e.g. 5 yields 5.
 */
package com.ixlebex.android.camera.mediaReview.compose

private object UploadLayoutIntIdentity : (Int) -> Int {

    override fun invoke(value: Int): Int = value
}
