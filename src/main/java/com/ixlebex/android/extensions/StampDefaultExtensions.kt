/*
 * Maps a StampDefault to its JSON model, copying uid, title, acronym and position.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.io.json.issues.StampDefaultJson

internal fun StampDefault.toStampDefaultJson() = StampDefaultJson(
    this.uid,
    this.title,
    this.acronym,
    this.position)
