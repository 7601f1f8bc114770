/*
 * Wraps a bound IssueDetailsFragment as a two-argument function that forwards GPS coordinates and
 * an optional sheet name to the fragment's geo-annotation update handler.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.domain.issues.LocationGpsCoordinates
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to IssueDetailsFragment::handleGeoAnnotationUpdate
internal class GpsCoordinatesUpdateReference(thisRef: Any?) :
    FunctionReferenceImpl(
        2,
        thisRef,
        IssueDetailsFragment::class.java,
        "handleGeoAnnotationUpdate",
        "handleGeoAnnotationUpdate(Lcom/ixlebex/android/domain/issues/LocationGpsCoordinates;Ljava/lang/String;)V",
        0
    ),
    Function2<LocationGpsCoordinates, String?, Any?> {
    /**
     * Any receiver other than an IssueDetailsFragment fails the cast; a null sheet name is passed
     * through as is.
     */
    override fun invoke(gpsCoordinates: LocationGpsCoordinates, sheetName: String?) {
        (receiver as IssueDetailsFragment).handleGeoAnnotationUpdate(gpsCoordinates, sheetName)
    }
}
