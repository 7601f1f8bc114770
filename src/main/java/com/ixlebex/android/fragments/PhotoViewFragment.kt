/*
 * An abstract fragment that shows one media item full screen, as a zoomable image, a 360° panorama
 * or a video, with a bottom sheet holding the title, dates, coordinates and a map. Subclasses
 * supply a type stream and a photo stream. onViewCreated uses the first type to build a single
 * viewer inside photoFrame. Each photo emission then fills the sheet, loads the media through
 * bindPhotoViewer and shows the map when coordinates exist. Subscriptions collect in
 * viewDisposables, which onDestroyView clears before it recycles the panorama bitmap and releases
 * the player.
 */
package com.ixlebex.android.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.NavigationSource
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.vr.sdk.widgets.pano.VrPanoramaView
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.core.extensions.hideChildFragment
import com.ixlebex.android.core.extensions.showChildFragment
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentPhotoDetailBinding
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.genericviews.extensions.getMeasuredViewHeight
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.io.File
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.pow

/**
 * Base fragment for showing a full-size photo, photosphere or video.
 */
abstract class PhotoViewFragment(
  private val projectMode: ProjectMode,
  protected val analytics: AnalyticsFacade,
  private val picasso: Picasso,
  private val photoUtils: PhotoModelUtils
) : Fragment(R.layout.fragment_photo_detail) {
  /**
   * Read from the "uid" argument, the same key that attachArguments writes.
   */
  protected val photoUid by FragmentStringArgument("uid")

  /**
   * Null until onViewCreated, which builds it from binding.moreInfo, so everything that reads it
   * uses safe calls.
   */
  protected var bottomSheetBehavior: BottomSheetBehavior<View>? = null
  /**
   * Cleared rather than disposed in onDestroyView, so the same container can take new
   * subscriptions when the view is recreated.
   */
  protected val viewDisposables = CompositeDisposable()
  /**
   * At most one of photoView, panoramaView and playerView is set per view, chosen by the first
   * emitted photo type.
   */
  private var photoView: ImageView? = null
  private var panoramaView: VrPanoramaView? = null
  /**
   * Holds the decoded panorama so onDestroyView can recycle its pixel memory.
   */
  private var bitmap: Bitmap? = null
  /**
   * Created lazily by loadVideo and reused across photo emissions until onDestroyView releases it.
   */
  private var exoPlayer: ExoPlayer? = null
  private var playerView: PlayerView? = null

  protected val binding by viewBinding(FragmentPhotoDetailBinding::bind)

  /**
   * onViewCreated takes only the first emission, but bindPhotoViewer subscribes again for every
   * photo and uses switchMap, so a newer type replaces a pending file fetch.
   */
  protected abstract fun getPhotoType(): Observable<PhotoImageType>

  /**
   * Every emission rebinds the sheet text, the viewer and the map.
   */
  protected abstract fun getPhotoObservable(): Observable<Photo>

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    bottomSheetBehavior = BottomSheetBehavior.from(binding.moreInfo)

    // The state is restored before setUpBottomSheetBehavior runs, so the chevron starts with the
    // icon that matches it.
    val bottomSheetState = savedInstanceState?.getInt(BOTTOM_SHEET_STATE)
    bottomSheetState?.let { bottomSheetBehavior?.setState(it) }

    setUpBottomSheetBehavior(binding.coordinator)

    // Create the viewer that matches the photo type.
    getPhotoType().take(1)
      .subscribe {
        // bindPhotoViewer dereferences playerView or panoramaView with !!, so the type it receives
        // must match the type used to build the viewer here.
        when (it) {
          PhotoImageType.VIDEO -> playerView = createAndAddVideoView(binding.photoFrame)
          PhotoImageType.PHOTOSPHERE -> panoramaView = createAndAddVrPanoramaView(binding.photoFrame)
          else -> photoView = createAndAddPhotoView(binding.photoFrame)
        }
      }
      .addTo(viewDisposables)

    getPhotoObservable()
      .subscribe { photo: Photo ->
        binding.photoTitle.text = getPhotoTitle(photo)
        // With a non-blank title the sheet peeks exactly at the title row's measured height;
        // otherwise the peek height is left as it was.
        if (doesPhotoTitleExist(photo)) {
          val measuredViewHeight = binding.bottomSheetTitle.getMeasuredViewHeight()
          bottomSheetBehavior?.setPeekHeight(measuredViewHeight)
        }

        // takenOn is optional and falls back to a placeholder string, while userCreatedAt is
        // formatted without a null check.
        val recordedDate = if (photo.takenOn != null) DateConstants.getDateTimeFormat(
          requireContext()
        ).format(
          photo.takenOn?.toEpochMilli()
        ) else getString(R.string.unavailable_lowercased)
        val uploadDate = DateConstants.getDateTimeFormat(requireContext()).format(
          photo.userCreatedAt.toEpochMilli()
        )
        binding.photoTakenOnDate.text = getString(
          R.string.taken_on_date,
          recordedDate
        )
        binding.photoAddedOnDate.text = getString(
          R.string.added_on_date,
          uploadDate
        )

        bindPhotoViewer(photo)
        bindLocationDetails(photo)
        // The map is hidden first and only maybeAddMap's ready callback shows it again, so a photo
        // without coordinates leaves it hidden.
        hideChildFragment(
          mapFragment
        )
        maybeAddMap(photo)
      }
      .addTo(viewDisposables)

    setupBackPressHandlerForBottomSheet()
  }

  private fun setupBackPressHandlerForBottomSheet() {
    // Back press collapses the bottom sheet while it is not collapsed.
    val backPressHandler: OnBackPressedCallback = object : OnBackPressedCallback(false) {
      override fun handleOnBackPressed() {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
      }
    }

    bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(
        bottomSheet: View,
        newState: Int
      ) {
        backPressHandler.isEnabled = newState != BottomSheetBehavior.STATE_COLLAPSED
      }

      override fun onSlide(
        bottomSheet: View,
        slideOffset: Float
      ) {
      }
    })

    // On resume the flag is recomputed from the sheet's current state; on pause it is turned off
    // so that a paused fragment consumes no back presses.
    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResume() {
        val stateCollapsed =
          bottomSheetBehavior != null && bottomSheetBehavior!!.getState() == BottomSheetBehavior.STATE_COLLAPSED
        backPressHandler.isEnabled = !stateCollapsed
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
      fun onPause() {
        backPressHandler.isEnabled = false
      }
    })

    // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner, backPressHandler
    )
  }

  /**
   * Looked up from childFragmentManager on every access; the cast needs the layout to hold a
   * SupportMapFragment under this id.
   */
  private val mapFragment: SupportMapFragment
    get() = childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment

  /**
   * Stored as an int under BOTTOM_SHEET_STATE and read back in onViewCreated.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    if (bottomSheetBehavior != null) {
      outState.putInt(BOTTOM_SHEET_STATE, bottomSheetBehavior!!.getState())
    }
    super.onSaveInstanceState(outState)
  }

  /**
   * Only pauses playback. The player stays prepared until onDestroyView.
   */
  override fun onStop() {
    // Pause playback when the fragment stops.
    exoPlayer?.playWhenReady = false

    super.onStop()
  }

  /**
   * Subscriptions are cleared first so that no pending load writes into views being torn down, and
   * only then are the bitmap and player freed.
   */
  override fun onDestroyView() {
    viewDisposables.clear()
    if (bitmap != null) {
      bitmap!!.recycle()
    }
    playerView = null

    exoPlayer?.stop()
    exoPlayer?.release()
    exoPlayer = null

    super.onDestroyView()
  }

  /**
   * The chevron changes only on the expanded and collapsed states and keeps its icon while
   * dragging or settling. A tap on the title switches between those two states and is ignored in
   * any other state.
   */
  private fun setUpBottomSheetBehavior(
    rootView: ViewGroup
  ) {
    val bottomSheetTitle =
      rootView.findViewById<View>(R.id.bottom_sheet_title)
    val chevron = rootView.findViewById<ImageView>(R.id.chevron)
    chevron.setImageResource(
      if (bottomSheetBehavior?.getState() ==
        BottomSheetBehavior.STATE_EXPANDED
      )
        R.drawable.ic_chevron_down
      else
        R.drawable.ic_chevron_up
    )
    bottomSheetBehavior?.addBottomSheetCallback(
      object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
          view: View,
          state: Int
        ) {
          when (state) {
            BottomSheetBehavior.STATE_EXPANDED ->
              chevron.setImageResource(R.drawable.ic_chevron_down)
            BottomSheetBehavior.STATE_COLLAPSED ->
              chevron.setImageResource(R.drawable.ic_chevron_up)
          }
        }

        override fun onSlide(
          view: View,
          slideOffset: Float
        ) {
        }
      })
    bottomSheetTitle.setOnClickListener {
      val currentState = bottomSheetBehavior?.getState()
      if (currentState == BottomSheetBehavior.STATE_COLLAPSED) {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
      } else if (currentState == BottomSheetBehavior.STATE_EXPANDED) {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
      }
    }
  }

  /**
   * Runs when the map is ready. The isAdded check skips a callback that arrives after detachment,
   * and clear() stops repeated photo emissions from stacking markers.
   */
  private fun maybeAddMap(photo: Photo) {
    val latitude = photo.latitude
    val longitude = photo.longitude

    if (latitude != null && longitude != null) {
      mapFragment.getMapAsync { googleMap: GoogleMap ->
        if (!isAdded) {
          return@getMapAsync
        }

        showChildFragment(
          mapFragment
        )
        val latLng = LatLng(latitude, longitude)
        googleMap.clear()
        googleMap.addMarker(MarkerOptions().position(latLng))
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))

        // A tap anywhere on the map opens an external map app through a geo intent pinned at the
        // photo's location and labelled with its title.
        googleMap.setOnMapClickListener { _ ->
          startActivity(createMapWithPinIntent(latLng.latitude, latLng.longitude, getPhotoTitle(photo)))
        }
      }
    }
  }

  /**
   * A null photo shows "not available". A photo missing either coordinate leaves the text
   * unchanged.
   */
  private fun bindLocationDetails(photo: Photo?) {
    if (photo == null) {
      setLocationNotAvailable()
      return
    }

    if (photo.latitude != null && photo.longitude != null) {
      val latitude = photo.latitude as Double
      val longitude = photo.longitude as Double
      setLocationText(latitude, longitude)
    }
  }

  private fun setLocationText(
    latitude: Double,
    longitude: Double
  ) {
    binding.locationDetails.setText(
      getString(R.string.lat_long, latitude, longitude)
    )
  }

  private fun setLocationNotAvailable() {
    binding.locationDetails.setText(R.string.not_available)
  }

  /**
   * Resolves the fetch arguments for the current projectMode, downloads the file, pairs it with
   * the photo type and dispatches to the matching viewer. Errors are only logged.
   */
  private fun bindPhotoViewer(photo: Photo) {
    val imageFetcher = ResourceFetcher(requireContext())
    val imageUrl = photo.getSourceResourceFetcherArgs(
      requireContext(), projectMode
    )
    getPhotoType()
      .switchMap { photoType: PhotoImageType ->
        imageFetcher.getFile(imageUrl)
          .map { first: File ->
            Pair(photoType, first)
          }
      }
      .subscribe({ (first, second) ->
        when (first) {
          PhotoImageType.VIDEO -> loadVideo(playerView!!, Uri.parse(second.path), photo)
          PhotoImageType.PHOTOSPHERE -> {
            // Stored in the field so that onDestroyView can recycle it.
            bitmap = loadPhotoSafely(second.path)
            panoramaView!!.loadImageFromBitmap(bitmap, null)
          }
          else -> picasso.load(second)
            .error(R.color.charcoal_300)
            .fit()
            .centerInside()
            .into(photoView)
        }
      }, { throwable ->
        Timber.w(
          throwable
        )
      })
      .addTo(viewDisposables)
  }

  private fun createAndAddPhotoView(imageFrame: ViewGroup): ImageView {
    val photoView = PhotoView(imageFrame.context)

    // Parent views may intercept edge drags only at scale 1.0, so a zoomed image keeps every drag
    // for panning.
    photoView.setOnMatrixChangeListener { _ ->
      photoView.setAllowParentInterceptOnEdge(
        photoView.scale == 1.0f
      )
    }

    imageFrame.addView(
      photoView,
      FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        Gravity.CENTER
      )
    )
    return photoView
  }

  private fun createAndAddVrPanoramaView(imageFrame: ViewGroup): VrPanoramaView {
    val panoramaView = VrPanoramaView(imageFrame.context)
    // Hides the panorama's built-in info, fullscreen and stereo buttons.
    panoramaView.setInfoButtonEnabled(false)
    panoramaView.setFullscreenButtonEnabled(false)
    panoramaView.setStereoModeButtonEnabled(false)
    imageFrame.addView(
      panoramaView,
      ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    )
    return panoramaView
  }

  private fun createAndAddVideoView(imageFrame: ViewGroup): PlayerView {
    val playerView = PlayerView(requireContext())
    // Taps on the video do not hide the playback controls.
    playerView.setControllerHideOnTouch(
      false
    )
    imageFrame.addView(
      playerView, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    )
    return playerView
  }

  private fun loadVideo(
    playerView: PlayerView,
    videoUri: Uri,
    photo: Photo
  ) {
    val context = playerView.context

    // The listener is attached once, when the player is built, and captures the photo from that
    // call. It logs PhotoPlayback every time the player reaches READY with playWhenReady set,
    // including after a pause and resume.
    if (exoPlayer == null) {
      exoPlayer = ExoPlayer.Builder(context).build()
      exoPlayer?.addListener(object : Player.Listener {
        override fun onPlayerStateChanged(
          playWhenReady: Boolean,
          playbackState: Int
        ) {
          if (playWhenReady && playbackState == Player.STATE_READY) {
            analytics.logAnalyticsEvent(
              AnalyticsEvents.PhotoPlayback(
                AnalyticsLibUid(photo.uid)
              )
            )
          }
        }
      })
    }

    // setMediaItem replaces any earlier item, and prepare loads it. Playback starts only once
    // playWhenReady is set, for example from the controller.
    playerView.player = exoPlayer
    exoPlayer?.setMediaItem(MediaItem.fromUri(videoUri))
    exoPlayer?.prepare()
  }

  /**
   * Returns the stored title when it is non-blank. Otherwise it asks photoUtils for a default
   * built from the uid, image type, optional taken date and upload date.
   */
  protected fun getPhotoTitle(photo: Photo): String {
    if (!doesPhotoTitleExist(photo)) {
      return photoUtils.generateDefaultTitle(
        photo.uid,
        photo.imageType, if (photo.takenOn != null) AbsoluteDateTime(
          photo.takenOn!!
        ) else null, AbsoluteDateTime(
          photo.userCreatedAt
        )
      )
    }
    return photo.title!!
  }

  private fun doesPhotoTitleExist(photo: Photo): Boolean {
    // A title made only of whitespace, such as "  ", counts as missing.
    return photo.title != null && !photo.title!!.isBlank()
  }

  private fun expand() {
    bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
  }

  private fun collapse() {
    bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
  }

  private val isExpanded: Boolean
    get() = bottomSheetBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED

  /**
   * Any state other than expanded, dragging included, leads to expand().
   */
  protected fun toggleExpand() {
    if (isExpanded) {
      collapse()
    } else {
      expand()
    }
  }

  /**
   * Loads the photo at [filePath], scaling it down if necessary so it fits in memory.
   * Recommended for large local images, such as panoramas.
   */
  private fun loadPhotoSafely(
    filePath: String
  ): Bitmap {
    // First decode with inJustDecodeBounds=true to check dimensions
    val options: BitmapFactory.Options = BitmapFactory.Options()
    // Only outWidth and outHeight are filled in; no pixels are allocated.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(filePath, options)

    // Calculate inSampleSize
    val photoSizeInMb: Int =
      (options.outWidth.toLong() * options.outHeight * 2 / 1024 / 1024).toInt()
    val heapSizeInMb: Int =
      (Runtime.getRuntime().maxMemory() / 1024 / 1024 / 2).toInt()
    // Integer division truncates, so a ratio of 1.9 becomes 1, and closestPositivePowerOf2 then
    // returns 0, which the max lifts to a scale of 1.
    val desiredLoadFactor: Int = photoSizeInMb / heapSizeInMb
    val scale: Int = Math.max(
      1, closestPositivePowerOf2(
        desiredLoadFactor.toDouble()
      )
    )

    return loadPhotoSafely(filePath, scale)
  }

  private fun loadPhotoSafely(
    filePath: String,
    scale: Int
  ): Bitmap {
    val options: BitmapFactory.Options = BitmapFactory.Options()
    options.inPreferredConfig =
      Bitmap.Config.RGB_565
    // An inSampleSize of 1 is the default, so it is only set for real downscaling, where each side
    // shrinks by the scale factor.
    if (scale != 1) {
      options.inSampleSize = scale
    }
    // RGB_565 uses 2 bytes per pixel and has no alpha channel, which matches the estimate in the
    // other overload.
    val result: Bitmap =
      BitmapFactory.decodeFile(filePath, options)

    return result
  }

  companion object {
    /**
     * Key for the saved bottom-sheet state, which is stored as an int.
     */
    private const val BOTTOM_SHEET_STATE = "is_bottom_sheet_expanded"
    private const val ANALYTICS_NAVIGATION_SOURCE = "analyticsNavigationSource"

    private fun createMapWithPinIntent(
      latitude: Double,
      longitude: Double,
      label: String
    ): Intent {
      // The coordinates appear both as the centre and as the query, with the label in parentheses.
      // Locale.ENGLISH keeps '.' as the decimal separator. Parentheses in the label are
      // percent-encoded because Uri.encode leaves them, and they would end the label early.
      val format = String.format(
        Locale.ENGLISH, "geo:%f,%f?q=%f,%f(%s)",
        latitude, longitude,
        latitude, longitude,
        Uri.encode(label).replace("(", "%28").replace(")", "%29")
      )
      val uri = Uri.parse(format)
      val intent = Intent(Intent.ACTION_VIEW, uri)
      // Restricts the intent to a single app package, so only that app can handle it.
      intent.setPackage("com.google.android.apps.maps")
      return intent
    }

    /**
     * Finds the closest value that is a positive power of two, for the given value [n]. For
     * example, should round 3 to 4 and 5 to 8. Returns 0 if [n] is not greater than 1.
     *
     * @param n any value
     * @return the value's closest positive power of two
     */
    @JvmStatic
    fun closestPositivePowerOf2(
      n: Double
    ): Int {
      // Any n up to 1, allowing for floating-point tolerance, returns 0. For example, 3 gives log2
      // ≈ 1.585, which rounds up to 2, so the result is 4, and 8 returns 8.
      if (n - 1 <= 1e-7f) {
        return 0
      }
      // we want to return 2 ^ ceil(log2(n))
      return 2.0.pow(ceil(log2(n)))
        .toInt()
    }

    @JvmStatic
    fun log2(
      n: Double
    ): Double {
      // Base-2 logarithm by change of base from the natural log.
      return ln(n) / ln(2.0)
    }

    /**
     * @return this photo viewer fragment with all the necessary arguments attached.
     */
    @JvmStatic
    fun PhotoViewFragment.attachArguments(
      photoUid: String,
      navigationSource: NavigationSource
    ): PhotoViewFragment {
      // Adds to any existing arguments instead of replacing them, so keys set earlier survive, and
      // returns this for chaining.
      if (arguments == null) {
        arguments = Bundle()
      }
      val merged = requireArguments()

      val args = Bundle()
      args.putString("uid", photoUid)
      args.putSerializable(ANALYTICS_NAVIGATION_SOURCE, navigationSource)
      merged.putAll(args)
      return this
    }
  }
}
