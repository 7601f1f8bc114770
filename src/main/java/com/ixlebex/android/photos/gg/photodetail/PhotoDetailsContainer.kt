/*
 * Declares one hook a host implements so it can be asked to show photo details.
 */
package com.ixlebex.android.photos.gg.photodetail

interface PhotoDetailsContainer {
    fun showDetails()
}
