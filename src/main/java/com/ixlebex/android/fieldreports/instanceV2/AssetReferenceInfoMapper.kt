/*
 * Casts the input to RenderView and emits its asset reference info once, or completes empty when
 * that info is null; any other input type throws ClassCastException.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

import io.reactivex.Observable
import io.reactivex.ObservableSource

class AssetReferenceInfoMapper : (Any) -> ObservableSource<*> {

    override fun invoke(input: Any): ObservableSource<*> {
        return (input as FormInstanceMobius.RenderData.RenderView).referenceData.assetReferenceInfo
            ?.let { Observable.just(it) }
            ?: Observable.empty<Any>()
    }

}
