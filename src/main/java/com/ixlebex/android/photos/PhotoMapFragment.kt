/*
 * Shows the project's photos that have coordinates as clustered markers on a Google map, and opens
 * them when tapped. The map arrives asynchronously into a BehaviorRelay. The relay is combined
 * with the repository's photo stream, so each new photo list or new map rebuilds every marker.
 * Subscriptions live in viewDisposables until the view is destroyed. The camera position is saved
 * from the relay's latest map and restored once; otherwise the camera fits all located photos.
 * Tapping a single photo opens the pager, and tapping a cluster of several opens a bottom-sheet
 * list.
 */
package com.ixlebex.android.photos

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.px
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.photos.references.toNavigationSource
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * These annotations put the fragment into the ActivityScope fragment map under its own class, so
 * construction injects projectUid and photoRepository.
 */
@FragmentKey(PhotoMapFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class PhotoMapFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val photoRepository: PhotoRepository,
) : Fragment(R.layout.fragment_photo_map) {

    // Keys used to keep the map camera position across recreation
    private object SavedState {

        /**
         * MAP_PROVIDER is the registry key, and MAP_CAMERA_POSITION is the key inside the bundle
         * that the provider returns.
         */
        const val MAP_PROVIDER = "mapProvider"
        const val MAP_CAMERA_POSITION = "mapCameraPosition"
    }

    /**
     * A fragment field, so it outlives the view and still holds the previous view's map after
     * recreation. Its value is null until the first getMapAsync callback.
     */
    private val mapRelay: BehaviorRelay<GoogleMap> = BehaviorRelay.create()
    /**
     * Only cleared in onDestroyView, never disposed, so the same container is reused by the next
     * view.
     */
    private val viewDisposables = CompositeDisposable()
    private val referencer = Referencer.Project(projectUid.uidString)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider runs at save time. If no map has arrived yet, the bundle holds a null
        // position, and restore then falls back to fitting the photos.
        savedStateRegistry.registerSavedStateProvider(SavedState.MAP_PROVIDER) {
            bundleOf(
                SavedState.MAP_CAMERA_POSITION to mapRelay.value?.cameraPosition
            )
        }
    }

    /**
     * setHasOptionsMenu lets onOptionsItemSelected receive the home item.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        // A map kept from a previous view is skipped so setup runs only on the map of this view.
        val staleMap = mapRelay.value
        // The callback pushes the ready map into the relay, which wakes the combineLatest below.
        childFragmentManager.findFragmentById(R.id.fragmentContainer)
            .let { it as SupportMapFragment }
            .getMapAsync { mapRelay.accept(it) }

        // Emits only once both sources have emitted, then again on each new photo list or map.
        // LATEST keeps only the newest map under backpressure.
        Flowables.combineLatest(
            photoRepository.projectPhotos(),
            mapRelay.filter { it !== staleMap }.toFlowable(BackpressureStrategy.LATEST)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (models, map) ->

                map.clear()
                // Each emission clears the map and builds a fresh ClusterManager, replacing the
                // previous camera-idle and marker listeners.
                val clusterManager = ClusterManager<ClusterPhoto>(requireContext(), map)
                map.setOnCameraIdleListener(clusterManager)
                map.setOnMarkerClickListener(clusterManager)

                // Returning false does not mark the click as consumed.
                clusterManager.setOnClusterClickListener { cluster ->
                    showPhotosInBottomSheet(cluster.items)
                    false
                }
                clusterManager.setOnClusterItemClickListener { item ->
                    showPhotosInBottomSheet(listOf(item))
                    false
                }

                // The restored bundle is consumed only once, so later emissions, such as an
                // updated photo list, get null and refit the camera to all photos.
                val savedCameraPosition = savedStateRegistry
                    .consumeRestoredStateForKey(SavedState.MAP_PROVIDER)
                    ?.getParcelable<CameraPosition>(SavedState.MAP_CAMERA_POSITION)
                if (savedCameraPosition != null) {
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(savedCameraPosition))
                }

                // Each located photo is fed to updateWindowBounds, and getWindowBounds then gives
                // the area the camera fits.
                val mapBounds = MapViewBounds()

                models.forEach {
                    val lat = it.latitude
                    val lng = it.longitude

                    // A photo missing either coordinate is skipped entirely: it gets no marker and
                    // does not widen the bounds.
                    if (lat != null && lng != null) {
                        mapBounds.updateWindowBounds(lat, lng)
                        clusterManager.addItem(
                            ClusterPhoto(
                                uid = it.uid,
                                title = it.title,
                                latLng = LatLng(lat, lng)
                            )
                        )
                    }
                }

                // Only fit all photos in view when no camera position was restored
                if (savedCameraPosition == null) {
                    // Fits every located photo with 32.px padding on each side.
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            mapBounds.getWindowBounds(),
                            32.px
                        )
                    )
                }
            }, { Log.e("PhotoMapFragment", "Project photos failed to load", it) }).addTo(viewDisposables)
    }

    /**
     * One uid opens the pager with every permission false; for example, a cluster of 3 photos
     * sends all 3 uids to the bottom sheet instead.
     */
    private fun showPhotosInBottomSheet(clusterPhotos: Collection<ClusterPhoto>) {
        val uids = clusterPhotos
            .map { it.uid }
            .toTypedArray()

        val directions = if (uids.size == 1) {
            PhotoMapFragmentDirections.actionToPhotoPagerGraph(
                photoUid = uids.first(),
                navigationSource = referencer.toNavigationSource(),
                permissions = PhotoPermissions(canAdd = false, canRemove = false, canAnnotate = false, canEditTitle = false),
                referencer = referencer
            )
        } else {
            PhotoMapFragmentDirections.actionPhotoMapFragmentToPhotoListBottomSheetFragment(uids)
        }
        findNavController().navigate(directions)
    }

    /**
     * Cleared before super so subscriptions stop before the view is torn down. The relay keeps the
     * old map, hence the stale-map filter.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // navigateUp's Boolean result is returned as the handled flag.
            android.R.id.home -> findNavController().navigateUp()
            else -> super.onOptionsItemSelected(item)
        }
}
