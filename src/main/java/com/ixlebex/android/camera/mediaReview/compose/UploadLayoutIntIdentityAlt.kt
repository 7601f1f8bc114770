/*
 * One shared function instance returns its Int argument unchanged, e.g. -3 yields -3.
 */
package com.ixlebex.android.camera.mediaReview.compose

private object UploadLayoutIntIdentityAlt : (Int) -> Int {

    override fun invoke(value: Int): Int = value
}
