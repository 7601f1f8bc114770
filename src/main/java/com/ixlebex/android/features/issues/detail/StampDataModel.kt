package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.io.json.JsonHelper
import io.reactivex.Observable

// Convert object to json string and convert back.
private fun Observable<Punch>.makeCopy(): Observable<Punch> {
    // Each emission becomes a fresh Punch, keeping only what the mapper writes and reads back.
    return this.map { JsonHelper.getMapper().readValue(JsonHelper.getMapper().writeValueAsString(it), Punch::class.java) }
}
