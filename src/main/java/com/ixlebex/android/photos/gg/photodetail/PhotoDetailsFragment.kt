/*
 * Shows the details of one photo, whose uid comes from the fragment arguments that attachArguments
 * sets. On first creation the uid is passed to the PhotoDetailMobius view model, and each Data
 * state it renders fills in the creator, title, tag count, dates, project location, coordinates
 * and a small map. The map is a lite-mode child SupportMapFragment, and tapping it launches the
 * Google Maps app through a geo intent. Every view-bound subscription goes into viewDisposables,
 * which is cleared in onDestroyView.
 */
package com.ixlebex.android.photos.gg.photodetail

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentActualPhotoDetailsBinding
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.android.photos.di.PhotoTagsEnabled
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.Action.SetPhotoUid
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.State.Data
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.State.NotInitialized
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailsEvents.Event.OnShowTags
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Locale
import javax.inject.Inject

@FragmentKey(PhotoDetailsFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class PhotoDetailsFragment @Inject constructor(
    private val mobiusFactory: PhotoDetailMobius.Factory,
    private val tagsRepository: TagsRepository,
    private val photoRepository: PhotoRepository,
    private val events: PhotoDetailsEvents,
    private val photoUtils: PhotoModelUtils,
    private val locationRepository: GGLocationRepository,
    private val projectFlags: ProjectFlags,
    private val projectMode: ProjectMode,
    @PhotoTagsEnabled private val arePhotoTagsEnabled: Boolean,
) : Fragment(R.layout.fragment_actual_photo_details) {

    private val binding: FragmentActualPhotoDetailsBinding by viewBinding(FragmentActualPhotoDetailsBinding::bind)

    /**
     * Holds the child map fragment, either found in the map container or newly created; it is
     * reassigned on every call to maybeShowPositionOnMap.
     */
    private var mapFragment: SupportMapFragment? = null

    /**
     * Read lazily on first access in onCreate, so PHOTO_UID must already be in the arguments by
     * then.
     */
    private val photoUid: GGPhotoUid by lazy {
        GGPhotoUid(requireArguments().getStringNotNull(Args.PHOTO_UID))
    }
    /**
     * clear() rather than dispose() is used on this, so the same container keeps accepting
     * subscriptions after the view is recreated.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * The view model outlives configuration changes, so its current state carries over to a
     * recreated fragment.
     */
    private val mobius: PhotoDetailMobius by viewModels(factoryProducer = { mobiusFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sending the uid only while NotInitialized keeps a recreated fragment from resetting
        // state that was already loaded.
        if (mobius.currentState is NotInitialized) {
            mobius.action(SetPhotoUid(photoUid.uidString))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tagLayout.isVisible = arePhotoTagsEnabled

        // Only Data states are rendered and the other states are ignored. Unlike the fetches in
        // onDataLoaded, this stream is not moved to the main thread here.
        mobius.renderDataStream
            .ofType(Data::class.java)
            .subscribe(::onDataLoaded)
            .addTo(viewDisposables)
    }

    /**
     * Called when we have all the loaded information about the photo.
     */
    private fun onDataLoaded(state: Data) {

        // The flag chooses between the two creator formatters. A null creator sets a null body.
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.PHOTOS_REMOVED_USERS)) {
            binding.photoCreator.body = state.creator?.toDisplayStringWithUserStatus(resources)
        } else {
            binding.photoCreator.body = state.creator?.toDisplayString(resources)
        }

        val photo = state.photo

        // Get the photo title from the Photo DB instance
        photoRepository.fetchByUid(photo.uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { p -> binding.photoTitle.text = p.title }
            .addTo(viewDisposables)

        // Get the information on tags and its bound
        binding.tagsDetails.apply {
            // Tags are looked up by the fragment's own photoUid, not by state.photo.uid. Each Data
            // emission starts another fetch, and every fetch is added to viewDisposables.
            tagsRepository.fetchSelectedPhotoTags(photoUid.uidString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tags ->
                    val tagsSize = tags.size
                    // Inside apply the receiver is the TextView, so the fragment's resources are
                    // named explicitly. The count is passed twice: once to pick the plural form
                    // and once as the format argument, so 3 tags select the plural form with 3
                    // filled in.
                    text = this@PhotoDetailsFragment.resources.getQuantityString(R.plurals.n_tags_applied, tagsSize, tagsSize)
                }
                .addTo(viewDisposables)

            // If clicked and only if clicked then the full tag view should be shown
            setOnClickListener { events.onEvent(OnShowTags) }
            // The OR adds underlining while keeping whatever paint flags the view already has.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // A null takenOn falls back to the unavailable text, while userCreatedAt is always
        // formatted.
        val photoTakenOn =
            if (photo.takenOn != null) {
                DateConstants.getDateTimeFormat(requireContext()).format(photo.takenOn?.toEpochMilli())
            } else {
                getString(R.string.unavailable_lowercased)
            }

        val photoAddedOn = DateConstants.getDateTimeFormat(requireContext()).format(photo.userCreatedAt.toEpochMilli())
        // With the flag off, locationLayout keeps the visibility it has in the layout.
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_LOCATIONS)) {
            binding.locationLayout.visibility = View.VISIBLE
            // A missing locationId and a lookup that yields no graph both fall back to the
            // select-a-location text.
            binding.location.body = photo.locationId?.let { uid ->
                    val graph = locationRepository.ggGraphForUid(uid, ">")
                        .maybe()

                    graph?.formattedParent()
                } ?: getString(R.string.select_a_location)
        }

        binding.photoTakenOnDate.body = photoTakenOn
        binding.photoAddedOnDate.body = photoAddedOn

        bindLocationDetails(photo)
        maybeShowPositionOnMap(photo)
    }

    private fun maybeShowPositionOnMap(photo: Photo) {
        // If either coordinate is missing the method returns early, so gpsLayout and the map are
        // left untouched.
        val latitude = photo.latitude ?: return
        val longitude = photo.longitude ?: return

        binding.gpsLayout.visibility = View.VISIBLE
        val position = LatLng(latitude, longitude)

        // After recreation the child fragment manager restores the earlier map fragment, and
        // reusing it avoids adding a second one.
        mapFragment = childFragmentManager.findFragmentById(binding.map.id) as? SupportMapFragment

        if (mapFragment == null) {
            // The initial camera is centred on the photo at zoom 17, and lite mode renders a
            // static map image.
            val options = GoogleMapOptions()
                .liteMode(true)
                .mapType(GoogleMap.MAP_TYPE_NORMAL)
                .useViewLifecycleInFragment(true)
                .camera(
                    CameraPosition.fromLatLngZoom(
                        LatLng(latitude, longitude),
                        17.0f,
                    ),
                )
            // commit() is asynchronous, so the marker and click listener are set up once the map
            // callback arrives.
            mapFragment = SupportMapFragment.newInstance(options)?.also {
                childFragmentManager.beginTransaction()
                    .replace(binding.map.id, it)
                    .commit()

                it.getMapAsync { map ->
                    map.addMarker(MarkerOptions().position(position))
                    map.moveCamera(CameraUpdateFactory.newLatLng(position))
                    // The tapped point, not the photo's position, is what gets passed to openMap.
                    map.setOnMapClickListener { latLng -> openMap(photo, latLng) }
                }
            }
        } else {
            // In this branch the camera is not moved, so it stays where the restored map fragment
            // had it.
            mapFragment?.getMapAsync { map ->
                // The map shows only this photo's pin, so an earlier one is removed first.
                map.clear()
                map.addMarker(MarkerOptions().position(position))
                map.setOnMapClickListener { latLng -> openMap(photo, latLng) }
            }
        }
    }

    /**
     * A null latLng does nothing.
     */
    private fun openMap(photo: Photo, latLng: LatLng?) {
        latLng?.let {
            val mapIntent = createMapWithPinIntent(
                it.latitude,
                it.longitude,
                getPhotoTitle(photo),
            )

            // The intent is pinned to the Google Maps package, so it resolves to nothing when that
            // app is missing; in that case a toast is shown instead.
            if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(mapIntent)
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.no_available_app,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    /**
     * A null photo and a photo missing either coordinate both end in the not-available text.
     */
    private fun bindLocationDetails(photo: Photo?) {
        photo?.let {
            if (photo.longitude != null && photo.latitude != null) {
                // The `!!` here depend on the null checks on the line above.
                setLocationText(photo.latitude!!, photo.longitude!!)
            } else {
                setLocationNotAvailable()
            }
        } ?: setLocationNotAvailable()
    }

    private fun setLocationText(latitude: Double, longitude: Double) {
        binding.coordinates.body = getString(R.string.lat_long, latitude, longitude)
    }

    private fun setLocationNotAvailable() {
        binding.coordinates.body = resources.getString(R.string.not_available)
    }

    /**
     * This becomes the map label. A null or blank title is replaced by a generated default built
     * from the uid, the image type, takenOn and createdAt, and not from userCreatedAt.
     */
    private fun getPhotoTitle(photo: Photo): String {
        return if (doesPhotoTitleExist(photo)) {
            photo.title!!
        } else {
            photoUtils.generateDefaultTitle(
                photo.uid,
                photo.imageType,
                photo.takenOn?.let { AbsoluteDateTime(it) },
                AbsoluteDateTime(photo.createdAt),
            )
        }
    }

    private fun doesPhotoTitleExist(photo: Photo): Boolean =
        photo.title.isNullOrBlank().not()

    override fun onDestroyView() {
        // Clearing before super stops pending callbacks from writing into the binding of a view
        // that is being destroyed.
        viewDisposables.clear()
        super.onDestroyView()
    }

    object Args {
        const val PHOTO_UID = "ARG_PHOTO_UID"
    }

    companion object {
        /**
         * Adds the given [photoUid] to the arguments of this [PhotoDetailsFragment]
         */
        fun PhotoDetailsFragment.attachArguments(photoUid: String): PhotoDetailsFragment =
            apply {
                // Any existing arguments are kept, and putAll only adds or overwrites PHOTO_UID.
                // This has to run before onCreate reads photoUid.
                if (arguments == null) {
                    arguments = Bundle()
                }
                requireArguments().putAll(
                    Bundle().apply {
                        putString(Args.PHOTO_UID, photoUid)
                    },
                )
            }

        /**
         * Creates an intent that opens Google Maps with a marker at latitude and longitude
         */
        private fun createMapWithPinIntent(
            latitude: Double,
            longitude: Double,
            label: String,
        ): Intent {
            // Locale.ENGLISH forces a dot as the decimal separator; a comma locale would produce
            // "48,500000" and break the comma-separated geo URI. %f gives six decimals, e.g. 48.5
            // becomes 48.500000.
            // The label is encoded, including the parentheses that Uri.encode leaves alone, so it
            // can't end the "(label)" part early or break the query.
            val uri = String.format(
                Locale.ENGLISH, "geo:%f,%f?q=%f,%f(%s)", latitude, longitude, latitude, longitude,
                Uri.encode(label).replace("(", "%28").replace(")", "%29"),
            )
            // For latitude 48.5, longitude 2.25 and label "A (1)", the string becomes
            // geo:48.500000,2.250000?q=48.500000,2.250000(A%20%281%29).
            val gmmIntentUri = Uri.parse(uri)
            return Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                // Limiting the intent to this package is why openMap checks resolveActivity before
                // starting it.
                setPackage("com.google.android.apps.maps")
            }
        }
    }
}
