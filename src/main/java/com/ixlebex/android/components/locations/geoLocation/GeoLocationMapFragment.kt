/*
 * Shows geo-tagged entities as clustered map markers and lets the user place, move or delete the
 * coordinates of one annotation passed in the navigation args. onCreate picks a map mode from the
 * args. onViewCreated waits for the map through mapRelay, then asks for location permission,
 * configures the map, builds the cluster manager and loads the annotations for that mode. Screen
 * state lives in the mobius view model: the Compose overlay renders its renderDataStream, and
 * eventRelay, collected between onStart and onStop, delivers the entity list for all-annotations
 * mode. Map callbacks push camera, location and selection changes back into that state, and
 * leaving the screen returns the edited annotation as a navigation result.
 */
package com.ixlebex.android.components.locations.geoLocation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evrinex.analyticslib.GeoAction
import com.evrinex.analyticslib.GeoMapOpeningSource
import com.evrinex.analyticslib.GeoPinEntity
import com.evrinex.analyticslib.SetCoordinatesMethod
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.components.R
import com.ixlebex.android.components.locations.geoLocation.analytics.GeoLocationAnalytics
import com.ixlebex.android.components.locations.geoLocation.compose.ScreenUiOverlay
import com.ixlebex.android.components.navigation.facades.GeoLocationFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.issues.IssueUid
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapEntityModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Contributes this class to the activity-scoped multibinding of Fragment, keyed by its own class,
 * so it is built with the injected constructor arguments below.
 */
@FragmentKey(GeoLocationMapFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
class GeoLocationMapFragment @Inject constructor(
    private val geoLocationMobiusFactory: GeoLocationMapMobius.Factory,
    private val geoLocationNavigation: GeoLocationFacade,
    analytics: ProjectScopedAnalyticsDatasource,
): Fragment(R.layout.fragment_geo_map) {

    /**
     * Looked up in onViewCreated and set to null in onDestroyView, so it only refers to the map of
     * the current view.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * Holds the latest map instance, so methods reading value simply do nothing while it is null.
     * The value outlives the view, which is why onViewCreated filters out the instance kept from
     * an earlier view.
     */
    private val mapRelay: BehaviorRelay<GoogleMap> = BehaviorRelay.create()
    /**
     * Cleared at the start of onViewCreated and in onStop. It holds the map subscription, the
     * mobius event subscription and the disposables handed to navigation.
     */
    private val stopDisposables = CompositeDisposable()
    private val args by navArgs<GeoLocationMapFragmentArgs>()
    private val mapMobius by viewModels<GeoLocationMapMobius> {geoLocationMobiusFactory}
    /**
     * The map's own my-location button, found by tag and made invisible. The overlay's button
     * reaches it through performClick.
     */
    private var myLocationButton: ImageView? = null
    /**
     * The map's own compass view, found by tag and made transparent. The overlay's compass button
     * reaches it through performClick.
     */
    private var compassButton: ImageView? = null
    private var clusterManager : ClusterManager<GeoMapClusterItem>? = null
    private val geoAnalytics = GeoLocationAnalytics(analytics, GeoPinEntity.ISSUE)
    /**
     * The cluster item currently shown as selected, kept so unselectAnnotationItem can swap it
     * back for an unselected copy.
     */
    private var selectedAnnotationItem : GeoMapClusterItem? = null
    /**
     * Restored from saved state so the map-opened event is sent once per screen, even across
     * re-creation.
     */
    private var mapOpendAnalyticsSent = false
    /**
     * Read from saved state in onCreate. When set, loading annotations moves the camera here
     * instead of to the annotation or to the bounds of all entities.
     */
    private var cameraPositionToRestore: CameraPosition? = null
    /**
     * True means the next onResume re-checks permission and location service. It is cleared after
     * a check, and also when the permission dialog is launched, because closing that dialog
     * resumes the fragment again. onStop sets it back to true.
     */
    private var shouldUpdateLocationServiceAndPermission = true

    /**
     * Reached only from handleLocationPermissionGranted, so the my-location layer is enabled after
     * a location permission is granted.
     */
    @SuppressLint("MissingPermission")
    private fun initMyLocationButton() {
        // Enabling the my-location layer makes the map create its own button. That button is then
        // found by tag and hidden but left clickable.
        mapRelay.value?.isMyLocationEnabled = true
        myLocationButton = mapFragment?.view?.findViewWithTag<ImageView>(MAP_MY_LOCATION_BUTTON_TAG)?.apply {
            visibility = View.INVISIBLE //just want to copy on click
        }
    }

    private fun initCompassButton(googleMap: GoogleMap) {
        // The compass is enabled so the map creates the view. Clearing its image alpha and
        // background hides it while keeping it in place for performClick.
        googleMap.uiSettings?.isCompassEnabled = true
        compassButton = mapFragment?.view?.findViewWithTag<ImageView>(COMPASS_BUTTON_TAG)?.apply {
            imageAlpha = 0 //just want to copy on click
            background = null
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed. Permission counts as granted if any requested permission is granted, so coarse
     * alone is enough.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val permissionGranted = permissions.values.any { it }
            if (permissionGranted) {
                handleLocationPermissionGranted()
            } else {
                handleLocationPermissionDenied()
            }
        }

    /**
     * Marks live location as started first. Clicking the hidden native button then centers the
     * camera on the device, and any selected marker is deselected.
     */
    internal fun focusOnMyLocation() {
        mapMobius.liveLocationStarted()
        myLocationButton?.performClick()
        unselectAnnotationItem()
    }

    internal fun compassClick() {
        compassButton?.performClick()
    }

    /**
     * Throws if the screen was opened without singleAnnotation, or if the map is not ready yet.
     */
    internal fun onDoneClick() {
        val annotation = checkNotNull(
            args.singleAnnotation
        ) { "singleAnnotation must be not null to call UpdateGeoEntity" }
        //coordinates of annotation are taken from current camera position of google maps
        val coordinates = mapRelay.value?.cameraPosition?.toGpsCoordinates() ?: error("Error saving GPS coordinates from map after on done click")
        val updatedAnnotation = annotation.copy(gpsCoordinates = coordinates)
        handleGeoEntityAction(GeoEntityAction.UpdateGeoEntity(updatedAnnotation))
    }

    internal fun onDeleteClick() {
        handleGeoEntityAction(GeoEntityAction.DeleteGeoEntity)
    }

    /**
     * Prompts only when neither fine nor coarse location is granted. The launcher callback then
     * reports the result, and otherwise the granted path runs at once.
     */
    private fun askForLocationPermissionsIfNeeded() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManagerPermissionGranted &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManagerPermissionGranted) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            shouldUpdateLocationServiceAndPermission = false
        } else {
            handleLocationPermissionGranted()
        }
    }

    /**
     * Handles both the overlay back button and system back. With an updated annotation it sends
     * one analytics event and then sets the result: coordinates present and present in the args
     * mean EDIT, coordinates present but absent in the args mean SET, and null coordinates mean
     * REMOVE. Without an updated annotation it navigates up with no result.
     */
    internal fun setNavigationResultAndNavigateBack() {
        mapMobius.currentState.updatedSingleAnnotation?.let { annotation ->
            if (annotation.gpsCoordinates != null) {
                if (args.singleAnnotation?.gpsCoordinates != null) {
                    sendCoordinatesUpdateAnalytics(annotation.gpsCoordinates)
                } else {
                    // Captures the device position before the SET event so its distance uses the
                    // latest fix.
                    saveGpsCoordinatesFromGoogleMaps()
                    sendCoordinatesSetAnalytics(annotation.gpsCoordinates)
                }
            } else {
                sendCoordinatesRemovedAnalytics()
            }
            setNavigationResult(annotation, SINGLE_ANNOTATION_ARG)
        }
        findNavController().navigateUp()
    }

    /**
     * With coordinates, it stores the annotation and its coordinates in state and adds a cluster
     * item at that point. With or without coordinates, it then closes the marker window and
     * switches to SingleAnnotation mode.
     */
    private fun updateGeoAnnotation(annotation: GeoMapAnnotation) {
        annotation.gpsCoordinates?.let { coordinates ->
            mapMobius.updateSingleAnnotation(annotation)
            mapMobius.updateAnnotationCoordinates(annotation.uid, GeoEntityCoodinates(coordinates.latitude, coordinates.longitude))
            clusterManager?.apply {
                addItem(
                    GeoMapClusterItem(
                        annotation.uid,
                        annotation,
                        latLng = LatLng(coordinates.latitude, coordinates.longitude)
                    )
                )
                cluster()
            }
        }
        mapMobius.closeMarkerWindow()
        mapMobius.updateMapMode(GeoMapMode.SingleAnnotation)
    }

    private fun deleteGeoAnnotation() {
        // The annotation comes from the args with its coordinates cleared, and the result is
        // returned right away. The return means the error below only happens when the args lack
        // singleAnnotation.
        args.singleAnnotation?.copy(gpsCoordinates = null)?.let { annotation ->
            mapMobius.updateSingleAnnotation(annotation)
            mapMobius.deleteAnnotationByUid(annotation.uid)
            setNavigationResultAndNavigateBack()
            return
        }
        error("singleAnnotation can't be null to delete gps coordinates")
    }

    private fun handleGeoEntityAction(action: GeoEntityAction) {
        when(action) {
            is GeoEntityAction.UpdateGeoEntity -> {
                updateGeoAnnotation(action.geoMapAnnotation)
            }
            is GeoEntityAction.DeleteGeoEntity -> {
                deleteGeoAnnotation()
            }
        }
    }

    /**
     * The source is ISSUE_DETAILS when a single annotation was passed and MAP_BUTTON otherwise.
     * Null filter entries are dropped.
     */
    private fun sendMapOpendAnalytics() {
        geoAnalytics.mapOpened(
            args.singleAnnotation?.let {
                GeoMapOpeningSource.ISSUE_DETAILS
            } ?: GeoMapOpeningSource.MAP_BUTTON,
            filtersApply = args.filtersApply?.filterNotNull() ?: emptyList()
        )
        mapOpendAnalyticsSent = true
    }

    private fun sendSelectAnnotationAnalytics(annotationCoordinates: GpsCoordinates) {
        // Distance is measured from the last device coordinates kept in state. The placeholder is
        // used when no device position is known yet.
        val distance = mapMobius.currentState.currentMapCoordinates?.let {
            annotationCoordinates.calculateDistanceFromPoint(it)
        } ?: -1 //-1 is analytics placeholder value
        geoAnalytics.selectPin(distance)
    }

    private fun sendCoordinatesRemovedAnalytics() {
        geoAnalytics.setCoordinates(
            SetCoordinatesMethod.PLACE_LOCATION_ON_MAP,
            GeoAction.REMOVE
        )
    }

    private fun sendCoordinatesSetAnalytics(coordinates: GpsCoordinates) {
        // USE_MY_LOCATION is reported when the live-location indicator is showing at the time of
        // saving.
        val method = if (mapMobius.currentState.showLiveLocationIndicator) {
            SetCoordinatesMethod.USE_MY_LOCATION
        } else {
            SetCoordinatesMethod.PLACE_LOCATION_ON_MAP
        }
        val distance = mapMobius.currentState.currentMapCoordinates?.let { coordinates.calculateDistanceFromPoint(it) } ?: -1

        geoAnalytics.setCoordinates(method, GeoAction.SET, distance)
    }

    private fun sendCoordinatesUpdateAnalytics(coordinates: GpsCoordinates) {
        // An edit is always reported as placed on the map, whatever way the point was chosen.
        val method = SetCoordinatesMethod.PLACE_LOCATION_ON_MAP
        val distance = mapMobius.currentState.currentMapCoordinates?.let { coordinates.calculateDistanceFromPoint(it) } ?: -1
        geoAnalytics.setCoordinates(method, GeoAction.EDIT, distance)
    }

    /**
     * State is updated first because focusedOnMyLocationIfNeeded reads hasLocationPermission from
     * it.
     */
    private fun handleLocationPermissionGranted() {
        mapMobius.updateLocationPermission(true)
        initMyLocationButton()
        focusedOnMyLocationIfNeeded()
    }

    /**
     * Copies the map's current my-location fix into state only when permission and location
     * service are on and live location is not running. While live location runs,
     * onMyLocationChangeListener already keeps the coordinates current.
     */
    private fun saveGpsCoordinatesFromGoogleMaps() {
        if (mapMobius.currentState.isLocationEnabled &&
            mapMobius.currentState.hasLocationPermission &&
            mapMobius.currentState.hasLocationPermission &&
            mapMobius.currentState.isLocationEnabled &&
            !mapMobius.currentState.showLiveLocationIndicator) {
            mapRelay.value?.myLocation?.run {
                mapMobius.updateCurrentMapCoordinates(GpsCoordinates(latitude, longitude))
            }
        }
    }

    private fun detectLocationServiceStatus() {
        val locationManager = checkNotNull(
            ContextCompat.getSystemService(
                requireContext(),
                LocationManager::class.java
            )
        ) {
            "LocationManager is null"
        }
        // From API 28 the overall location switch is read. Older versions check only the GPS
        // provider, so network-only location reads as disabled there.
        val locationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        mapMobius.updateLocationService(locationEnabled)
        shouldUpdateLocationServiceAndPermission = false
    }

    /**
     * Only in Placement mode, and only with permission and location service on, it starts
     * following location fixes and calls lockInteraction. unlockInteraction is called later, in
     * onCameraIdleListener.
     */
    private fun focusedOnMyLocationIfNeeded() {
        if (mapMobius.currentState.mapMode == GeoMapMode.Placement) {
            mapRelay.value?.let { googleMap ->
                if (mapMobius.currentState.hasLocationPermission &&
                    mapMobius.currentState.isLocationEnabled) {
                    registerOnMyLocationListener(googleMap)
                    googleMap.lockInteraction()
                }
            }
        }
    }

    private fun handleLocationPermissionDenied() {
        mapMobius.updateLocationPermission(false)
    }


    internal fun openSettingsForPermissions() {
        // Opens the app's own details page in Settings, where a permission denied earlier can be
        // granted. The flags start it in its own task, kept out of history and recents.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + requireContext().packageName)
        ).apply {
            addCategory(
                Intent.CATEGORY_DEFAULT
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        startActivity(intent)
    }

    internal fun openSettingsForLocationService() {
        // Opens the system location settings with the same flags as the permission settings page.
        val intent = Intent(
            Settings.ACTION_LOCATION_SOURCE_SETTINGS
        ).apply {
            addCategory(
                Intent.CATEGORY_DEFAULT
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        startActivity(intent)
    }

    /**
     * While the camera is not already heading to the device, a fix starts live location and
     * animates to it at INITIAL_ZOOM. Every fix updates the stored device coordinates.
     */
    private fun onMyLocationChangeListener(location: Location) {
        if (!mapMobius.currentState.isCameraMovingToMyLocation) { //focus only on first location, check flag to avoid triggering multiple focusOnMyLocation
            mapMobius.liveLocationStarted()
            mapRelay.value?.animateCamera(LatLng(location.latitude, location.longitude), INITIAL_ZOOM)
        }
        mapMobius.updateCurrentMapCoordinates(GpsCoordinates(location.latitude, location.longitude))
    }

    /**
     * Passes the camera bearing into state, which the overlay receives as mapBearingAngle for its
     * compass.
     */
    private fun onCameraMoveListener() {
        mapRelay.value?.cameraPosition?.bearing?.let { mapBearingAngle ->
           mapMobius.updateMapBearingAngle(mapBearingAngle)
        }
    }

    /**
     * Passed to the cluster renderer as its camera-idle callback. Both checks use the state
     * snapshot read at entry. When the camera settles after opening a marker,
     * shouldOpenMarkerWindow shows the window.
     */
    internal fun onCameraIdleListener() {
        val state = mapMobius.currentState
        if (state.isCameraMovingToMyLocation) {
            // An idle camera still at 0,0 is the map's starting position, not arrival at the
            // device, so interaction stays locked until the target changes.
            if (mapRelay.value?.cameraPosition?.target != LatLng(0.0, 0.0)) { //check if camera moved away from the initial position
                mapRelay.value?.let { it.unlockInteraction() }
                mapMobius.focusedOnMyLocation()
            }
        }
        if (state.shouldOpenMarkerWindow) {
            mapMobius.openMarkerWindow()
        }
    }

    internal fun onMapClickListener() {
        unselectAnnotationItem()
    }

    /**
     * Detaches the location listener before ending live location, so later fixes no longer move
     * the camera.
     */
    private fun endLiveLocation() {
        mapRelay.value?.let { unregisterOnMyLocationListener(it) }
        mapMobius.liveLocationEnded()
    }

    /**
     * Throws if the item has no coordinates. Live location is ended, the device position is
     * captured and the selection event is sent before the mode-specific action runs.
     */
    private fun onAnnotationClick(annotation: GeoMapClusterItem) : Boolean {
        val annotationCoordinates = checkNotNull(
            annotation.geoMapAnnotation.gpsCoordinates
        ) { "handleAnnotationClick null gpsCoordinates" }
        endLiveLocation() //disable LiveLocation
        saveGpsCoordinatesFromGoogleMaps()
        sendSelectAnnotationAnalytics(annotationCoordinates)
        when(mapMobius.currentState.mapMode) {
            GeoMapMode.SingleAnnotation -> {
                mapMobius.openAnnotationWindowOnceCentered()
                mapRelay.value?.animateCamera(LatLng(annotationCoordinates.latitude, annotationCoordinates.longitude))
                clusterManager?.apply {
                    // The item is replaced by a selected copy and clustered again so the renderer
                    // can redraw it as selected. The copy is remembered for
                    // unselectAnnotationItem.
                    val selectedItem = annotation.copy(selected = true)
                    removeItem(annotation)
                    addItem(selectedItem)
                    cluster()
                    selectedAnnotationItem = selectedItem
                }
            }

            GeoMapMode.AllAnnotations -> {
                navigateToEntityScreen(annotation.uid)
            }
            GeoMapMode.Placement -> {
                //action not allowed
            }
        }
        return false //in this case we want to receive default callback for onClusterItemClickListener
    }

    /**
     * Passes stopDisposables so any work started for the navigation is disposed in onStop.
     */
    private fun navigateToEntityScreen(entityUid: String) {
        requireActivity().let { context ->
            geoLocationNavigation.openIssue(
                context,
                entityUid,
                stopDisposables
            )
        }
    }



    /**
     * Does nothing when no item is selected. Otherwise, in modes that can hold a selected item,
     * the item is swapped back for an unselected copy, and the window is closed and the selection
     * forgotten in every mode.
     */
    private fun unselectAnnotationItem() {
        selectedAnnotationItem?.let { selectedAnnotation ->
            clusterManager?.apply {
                if (mapMobius.currentState.mapMode in listOf(GeoMapMode.SingleAnnotation, GeoMapMode.AllAnnotations)) { //each map modes which can contains selected item
                    removeItem(selectedAnnotation)
                    addItem(selectedAnnotation.copy(selected = false))
                }
                cluster()
            }
            mapMobius.closeMarkerWindow()
            selectedAnnotationItem = null
        }
    }

    /**
     * Only user gestures end live location and clear the selection. isMapDragged is set on the
     * first camera move of any reason, and moveMarkerClick resets it to false.
     */
    private fun onCameraMoveStartedListener(reason: Int) {
        //this on camera move by user
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            endLiveLocation()  // if user scroll or click on map
            unselectAnnotationItem() // if user scroll
        }
        if (!mapMobius.currentState.isMapDragged) { // fill only first time when user interact with map
            mapMobius.updateIsMapDragged(true)
        }
    }

    /**
     * Throws if the args lack singleAnnotation, and does nothing if it has no coordinates.
     * Otherwise it clears the map, adds one cluster item, and moves the camera to the restored
     * position or to the annotation at INITIAL_ZOOM.
     */
    private fun addSingleAnnotationFromArgs(googleMap: GoogleMap) {
        val annotation = checkNotNull(
            args.singleAnnotation
        ) { "SingleAnnotation must be null in SingleAnnotation mode" }
        annotation.gpsCoordinates?.let { gpsCoordinates ->
            googleMap.clear()
            clusterManager?.addItem(annotation.toClusterItem(gpsCoordinates))
            cameraPositionToRestore?.let { //restore pos
                googleMap.moveCamera(it.target, it.zoom)
            } ?: googleMap.moveCamera(gpsCoordinates, INITIAL_ZOOM)
        }
    }

    /**
     * Each entity becomes a cluster item and a point in the bounds. A restored camera position
     * takes precedence over fitting the bounds.
     */
    private fun addAllEntities(googleMap: GoogleMap, geoEntities: List<GeoMapEntityModel>) {
        val boundsBuilder = LatLngBounds.builder()
        googleMap.clear()
        geoEntities.forEach { entityModel ->
            val annotation = entityModel.toGeoMapAnnotation(requireContext())
            clusterManager?.addItem(annotation.toClusterItem(annotation.gpsCoordinates))
            boundsBuilder.include(LatLng(entityModel.coordinates.latitude, entityModel.coordinates.longitude))
        }
        clusterManager?.cluster()
        cameraPositionToRestore?.let {
            googleMap.animateCamera(it.target, it.zoom)
        } ?: run {
            // Fitting is skipped for an empty list because LatLngBounds.Builder.build throws when
            // no point was included.
            if (geoEntities.isNotEmpty()) focusOnAnnotations(googleMap, boundsBuilder)
        }
    }

    /**
     * SingleAnnotation loads synchronously from the args. In AllAnnotations mode the list arrives
     * later as GeoEntitiesUpdateEvent in handleMapMobiusEvents.
     */
    private fun addAnnotations(googleMap: GoogleMap) {
        when(mapMobius.currentState.mapMode) {
            GeoMapMode.SingleAnnotation ->  {
                addSingleAnnotationFromArgs(googleMap)
            }

            GeoMapMode.AllAnnotations -> {
                mapMobius.getAllAnnotations() // after this action geoEntitiesList will updated which emit from eventRelay
            }
            GeoMapMode.Placement -> { // it is not allowed in placement mode
                //empty, action is not allowed in this mode
            }
        }
    }

    /**
     * A cluster click zooms to fit the cluster's items and returns true to consume the click. An
     * item click is delegated to onAnnotationClick and returns false, so the default marker
     * behavior also runs.
     */
    private fun setClusterManager(googleMap: GoogleMap) {
        clusterManager = ClusterManager<GeoMapClusterItem>(requireContext(), googleMap).apply {
            setOnClusterClickListener {  cluster ->
                focusOnAnnotations(googleMap, cluster.items.toList())
                true
            }

            setOnClusterItemClickListener { annotation ->
                onAnnotationClick(annotation)
                false
            }

            renderer = GeoClusterRenderer(
                requireContext(),
                onCameraIdleListener = ::onCameraIdleListener,
                onMapClickListener = ::onMapClickListener,
                googleMap,
                this
            )
        }
        googleMap.setOnCameraMoveStartedListener(::onCameraMoveStartedListener)
        // Marker clicks and camera idle go to the cluster manager so it can dispatch clicks and
        // recluster on zoom. Because of that, the fragment's own idle handling goes through the
        // renderer callback.
        googleMap.setOnMarkerClickListener(clusterManager) //default handling for cluster images click
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnCameraMoveListener(::onCameraMoveListener)
    }

    private fun focusOnAnnotations(googleMap: GoogleMap, annotations: List<GeoMapClusterItem>) {
        val boundsBuilder = LatLngBounds.builder()
        annotations.forEach { annotation ->
            boundsBuilder.include(annotation.position)
        }
        focusOnAnnotations(googleMap, boundsBuilder)
    }

    /**
     * BOUNDS_PADDING is given in pixels, keeping markers away from the screen edges.
     */
    private fun focusOnAnnotations(googleMap: GoogleMap, boundsBuilder: LatLngBounds.Builder) {
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                BOUNDS_PADDING
            )
        )
    }

    private fun registerOnMyLocationListener(googleMap: GoogleMap) {
        googleMap.setOnMyLocationChangeListener(::onMyLocationChangeListener)
    }

    /**
     * Passing null removes the listener set in registerOnMyLocationListener.
     */
    private fun unregisterOnMyLocationListener(googleMap: GoogleMap) {
        googleMap.setOnMyLocationChangeListener(null)
    }

    /**
     * Mapping from the args: a singleAnnotation without coordinates gives Placement, one with
     * coordinates gives SingleAnnotation, and no singleAnnotation gives AllAnnotations. It runs in
     * every onCreate, so the mode is reset from the args whenever the fragment is created.
     */
    private fun updateMapMode() {
       val annotation = args.singleAnnotation
        if (annotation != null && annotation.gpsCoordinates == null) {
            mapMobius.updateMapMode(GeoMapMode.Placement)
        } else {
            val modeToUpdate = if (annotation?.gpsCoordinates != null) GeoMapMode.SingleAnnotation else GeoMapMode.AllAnnotations
            mapMobius.updateMapMode(modeToUpdate)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Drops subscriptions from any earlier view before new ones are added.
        stopDisposables.clear()
        mapFragment = childFragmentManager.findFragmentById(R.id.fragmentContainer) as SupportMapFragment
        // A map kept from a previous view is skipped so setup runs only on the map of this view.
        val staleMap = mapRelay.value
        // The map callback feeds the relay, and the subscription below reacts to it.
        mapFragment?.getMapAsync(mapRelay::accept)
        mapRelay
            .filter { it !== staleMap }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { googleMap ->
                askForLocationPermissionsIfNeeded()
                initMapSettings(googleMap)
                setClusterManager(googleMap)
                addAnnotations(googleMap)
                if (!mapOpendAnalyticsSent) { // sent only once per screen
                    sendMapOpendAnalytics()
                }
            }
            .addTo(stopDisposables)

        // The overlay is recomposed from renderDataStream, starting from a default State until the
        // first emission. Its buttons call this fragment's internal methods.
        view.findViewById<ComposeView>(R.id.composeView).setContent {
            val mapSate by mapMobius.renderDataStream.subscribeAsState(GeoLocationMapMobius.State())
            ScreenUiOverlay(
                onBackClick = ::setNavigationResultAndNavigateBack,
                onDoneClick = ::onDoneClick,
                onDeleteClick = ::onDeleteClick,
                compassClick = ::compassClick,
                moveMarkerClick = ::moveMarkerClick,
                onMyLocationButtonClick = ::focusOnMyLocation,
                openSettingsForPermissions = ::openSettingsForPermissions,
                openSettingsForLocationService = ::openSettingsForLocationService,
                showLiveLocationIndicator = mapSate.showLiveLocationIndicator,
                isLocationEnabled = mapSate.isLocationEnabled,
                hasLocationPermission = mapSate.hasLocationPermission,
                showMapButtons = mapSate.showMapButtons,
                showMarkerWindow = mapSate.isMarkerWindowVisible,
                topBarTitle = args.topBarTitle,
                mapBearingAngle = mapSate.mapBearingAngle,
                mapMode = mapSate.mapMode,
                isMapDragged = mapSate.isMapDragged,
                placementAnnotation = args.singleAnnotation
            )
        }
    }

    private fun initMapSettings(googleMap: GoogleMap) {
        // Hybrid shows satellite imagery with roads and labels.
        googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        googleMap.uiSettings.isMapToolbarEnabled = false //hide toolbar on map marker click
        initCompassButton(googleMap)
    }

    /**
     * Enters Placement mode with the dragged flag reset and removes every cluster item from the
     * map.
     */
    internal fun moveMarkerClick() {
        mapMobius.updateMapMode(GeoMapMode.Placement)
        mapMobius.updateIsMapDragged(false)
        clusterManager?.apply {
            clearItems()
            cluster()
        }
    }

    /**
     * Saves the analytics flag and the camera, which onCreate reads back into
     * mapOpendAnalyticsSent and cameraPositionToRestore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_MAP_OPEND_ANALYTICS_SENT, mapOpendAnalyticsSent)
        mapRelay.value?.cameraPosition?.let { cameraPos ->
            outState.putParcelable(MAP_CAMERA_POSITION, cameraPos)
        }
    }

    /**
     * On first creation savedInstanceState is null, giving false and no camera to restore.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mapOpendAnalyticsSent = savedInstanceState?.getBoolean(
            IS_MAP_OPEND_ANALYTICS_SENT,
            false
        ) ?: false
        cameraPositionToRestore = savedInstanceState?.getParcelable(MAP_CAMERA_POSITION)

        updateMapMode()
    }


    /**
     * The only event handled is a new entity list, which is ignored while no map is available.
     */
    internal fun handleMapMobiusEvents(event: GeoLocationMapMobius.Event) {
        when(event) {
            is GeoLocationMapMobius.Event.GeoEntitiesUpdateEvent -> {
                mapRelay.value?.let { googleMap -> addAllEntities(googleMap, event.geoEntities) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // True on the first resume and after each stop, so changes made in Settings while away are
        // picked up.
        if (shouldUpdateLocationServiceAndPermission) {
            askForLocationPermissionsIfNeeded()
            detectLocationServiceStatus()
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are collected only while started, because onStop clears stopDisposables.
        mapMobius.eventRelay
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::handleMapMobiusEvents)
            .addTo(stopDisposables)
    }

    override fun onStop() {
        super.onStop()
        shouldUpdateLocationServiceAndPermission = true
        stopDisposables.clear()
    }

    /**
     * Releases view-bound references. mapRelay still holds the old map, which onViewCreated
     * filters out.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapFragment = null
        myLocationButton = null
        compassButton= null
        clusterManager = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is bound to this fragment's lifecycle, so system back returns the result
        // only while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            setNavigationResultAndNavigateBack()
        }
    }

    companion object {
        const val GEO_LOCATION_MAP = "GeoLocationMap"
        const val IS_MAP_OPEND_ANALYTICS_SENT = "mapOpendAnalyticsSent"
        const val MAP_CAMERA_POSITION = "mapCameraPosition"
        const val SINGLE_ANNOTATION_ARG = "singleAnnotation"
        /**
         * Zoom used when centering on a single annotation and on the first live-location fix.
         */
        const val INITIAL_ZOOM = 16f
        const val MAP_MY_LOCATION_BUTTON_TAG = "GoogleMapMyLocationButton"
        const val COMPASS_BUTTON_TAG = "GoogleMapCompass"
        /**
         * Padding in pixels around fitted bounds.
         */
        const val BOUNDS_PADDING = 300
        const val GEO_MARKER_WINDOW_HEIGHT = 46
        const val GEO_MAP_PLACEMENT_MARKER_HEIGHT = 60
        const val GEO_MAP_TOP_BAR_HEIGHT = 56

        // value of PackageManager.PERMISSION_GRANTED
        private const val PackageManagerPermissionGranted = 0
    }
}
