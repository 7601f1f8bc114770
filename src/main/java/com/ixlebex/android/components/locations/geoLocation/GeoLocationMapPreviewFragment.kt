/*
 * Shows a hybrid map preview of one annotation inside a child SupportMapFragment, with interaction
 * locked. getMapAsync delivers the map asynchronously into a BehaviorRelay. A main-thread
 * subscription set up in onViewCreated then configures the map, routes taps to the listener passed
 * to setOnMapClickListener and draws the annotation from the navigation arguments. onDestroyView
 * drops that subscription.
 */
package com.ixlebex.android.components.locations.geoLocation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.components.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class GeoLocationMapPreviewFragment : Fragment(R.layout.fragment_geo_map_preview) {

    private var mapFragment: SupportMapFragment? = null
    /**
     * Stays null until a listener is set, so taps before then do nothing.
     */
    private var onMapClickListener: (() -> Unit)? = null

    private var mapRelay = BehaviorRelay.create<GoogleMap>()
    private val viewDisposables = CompositeDisposable()

    private val geoAnnotationGenerator by lazy { GeoAnnotationGenerator(requireContext()) }
    private val args: GeoLocationMapFragmentArgs by navArgs()

    fun setOnMapClickListener(onMapClickListener: () -> Unit) {
        this.onMapClickListener = onMapClickListener
    }

    private fun setOnMapPreviewClickListener(map: GoogleMap) {
        map.setOnMapClickListener { onMapClickListener?.invoke() }
        // Returning true consumes the marker tap, so the map skips its default marker handling and
        // the tap only reaches the listener.
        map.setOnMarkerClickListener {
            onMapClickListener?.invoke()
            true
        }
    }

    private fun updateCameraPositionAndAnnotation(map: GoogleMap, geoMapAnnotation: GeoMapAnnotation) {
        // An annotation without coordinates leaves the map untouched, including any markers
        // already drawn.
        geoMapAnnotation.gpsCoordinates?.let { gpsCoordinates ->
            map.clear()
            map.moveCamera(gpsCoordinates, INITIAL_ZOOM)
            map.addAnnotationMarker(
                    geoAnnotationGenerator = geoAnnotationGenerator,
                    geoMapAnnotation = geoMapAnnotation,
                    enabled = true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapFragment = childFragmentManager.findFragmentById(R.id.mapPreviewfragmentContainer) as SupportMapFragment
        // A fresh relay for each view keeps the BehaviorRelay from replaying a map that belonged
        // to a destroyed view.
        mapRelay = BehaviorRelay.create<GoogleMap>()
        mapFragment?.getMapAsync { map -> mapRelay.accept(map) }

        mapRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe { map ->
                    map.mapType = GoogleMap.MAP_TYPE_HYBRID
                    map.uiSettings.isMapToolbarEnabled = false
                    setOnMapPreviewClickListener(map)
                    map.lockInteraction()

                    // With no annotation in the arguments, the map is configured but left empty.
                    args.singleAnnotation?.let { singleAnnotation ->
                        updateCameraPositionAndAnnotation(map, singleAnnotation)
                    }
                }.addTo(viewDisposables)
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the composite usable when the view is created again.
        viewDisposables.clear()

        super.onDestroyView()
    }

    companion object {
        const val INITIAL_ZOOM = 16f
    }
}
