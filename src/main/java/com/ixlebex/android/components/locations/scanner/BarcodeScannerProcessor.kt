/*
 * Turns scanner effects into actions by looking up scanned barcode text in the location
 * repository. Only SearchLocationForBarcode effects are handled, and each one maps to a single
 * action: LocationNotFound carrying the barcode text, or LocationFound carrying the location's
 * ancestor path. The nested Factory lets injection build the processor with a repository supplied
 * at creation time.
 */
package com.ixlebex.android.components.locations.scanner

import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import javax.inject.Inject

class BarcodeScannerProcessor(
        private val locationsRepository: GGLocationRepository
) : (Observable<BarcodeScannerMobius.Effect>) -> Observable<out BarcodeScannerMobius.Action> {

    /**
     * publish shares one upstream subscription with every handler composed inside it; at present
     * the only handler is searchLocationForBarcode.
     */
    override fun invoke(effectsOnBgThread: Observable<BarcodeScannerMobius.Effect>): Observable<out BarcodeScannerMobius.Action> =
            effectsOnBgThread.publish { effects ->
                effects.compose {
                    searchLocationForBarcode(it)
                }
            }

    private val searchLocationForBarcode: (Observable<BarcodeScannerMobius.Effect>) -> Observable<BarcodeScannerMobius.Action> =
            { effects ->
                effects
                        .ofType(BarcodeScannerMobius.Effect.SearchLocationForBarcode::class.java)
                        .switchMap {
                            val location = locationsRepository.searchLocationForQRCode(it.barcodeContent)
                                    .maybe()
                            // A missing location yields LocationNotFound with the original barcode
                            // text rather than an error, so the stream keeps running.
                            if (location == null) {
                                Observable.just(BarcodeScannerMobius.Action.LocationNotFound(it.barcodeContent))
                            } else {
                                val allAncestors = locationsRepository.ggGraphPathForUid(location.uid, "♡", "±").single()
                                // A null path becomes an empty value, so LocationFound never
                                // carries null.
                                Observable.just(BarcodeScannerMobius.Action.LocationFound(allAncestors.orEmpty()))
                            }
                        }
            }

    class Factory @Inject constructor() {
        fun create(locationsRepository: GGLocationRepository): BarcodeScannerProcessor = BarcodeScannerProcessor(locationsRepository)
    }
}
