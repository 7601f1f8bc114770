/*
 * Displays an image from a file or a drawable resource with Picasso, showing a progress bar in its
 * place until the load finishes. setFile, setResource and clear push values into three subjects,
 * which are merged into one stream of Request objects held by a BehaviorSubject. That stream is
 * only subscribed once the view has a non-zero size, so scale, crop and optimize sizing can use
 * the real width and height. Because the BehaviorSubject keeps the latest Request, an image set
 * before layout, or before the view is reattached, is loaded when the subscription is made.
 */
package com.ixlebex.android.genericviews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixlebex.android.extensions.ensureUiThreadAndThrowIfDebugBuild
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

import java.io.File

import jp.wasabeef.picasso.transformations.CropTransformation

import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

import timber.log.Timber

class PicassoView : ConstraintLayout, ViewTreeObserver.OnPreDrawListener {

    companion object {
        /**
         * Passing this to setResource turns on the progress bar but is filtered out before any
         * request is built, so the view stays in its loading state.
         */
        @DrawableRes
        const val LOADING_RESOURCE_ID = 0

        /**
         * Compared against the integer read from the scale attribute; also passed to
         * AspectRatioScaleTransformation to choose which side to fit.
         */
        private const val SCALE_HEIGHT = 1
        private const val SCALE_WIDTH = 2
        private const val SCALE_FIT = 3

        /**
         * Compared against the integer read from the crop attribute in addCrop.
         */
        private const val CROP_CENTER = 1
        private const val CROP_CENTER_TOP = 2

        @DrawableRes
        private val DEFAULT_ERROR_RESOURCE = R.color.default_error
    }

    /**
     * Null when the attribute is absent, in which case addScale adds no transformation.
     */
    private var scaleAttribute: Int? = null
    private var cropAttribute: Int? = null
    private var errorResourceAttribute: Int = DEFAULT_ERROR_RESOURCE
    private var enableOptimize: Boolean = false

    /**
     * A null file shows the progress bar but is filtered out, so no request is made for it.
     */
    private val fileSubject: PublishSubject<File?> = PublishSubject.create()

    private val resourceSubject: PublishSubject<Int> = PublishSubject.create()

    private val clearSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Keeps the latest Request so a subscriber made later in subscribeToImageLoading still
     * receives it.
     */
    private val requestCreator: BehaviorSubject<Request> = BehaviorSubject.create()
    /**
     * One transparent drawable, created on first use and shared by every request that sets a
     * placeholder.
     */
    private val placeholderDrawable by lazy {
        ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
    }

    /**
     * Looked up with findViewById on every access rather than cached.
     */
    private val imageView: ImageView
        get() = findViewById(R.id.imageView)

    private val progressBar: ProgressBar
        get() = findViewById(R.id.progressBar)

    /**
     * Wraps a nullable RequestCreator; a null one, as in EMPTY, tells the subscriber to cancel the
     * current load instead of starting one.
     */
    class Request(val requestCreator: RequestCreator?) {

        companion object {
            val EMPTY = Request(null)
        }
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflating first means the imageView and progressBar lookups work for the rest of the
        // view's life.
        inflate(context, R.layout.view_picasso, this)

        if (attrs != null) {
            val attributesArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PicassoView, 0, 0)
            try {
                scaleAttribute = getIntAttribute(attributesArray, R.styleable.PicassoView_scale)
                errorResourceAttribute = attributesArray.getResourceId(R.styleable.PicassoView_error, DEFAULT_ERROR_RESOURCE)
                cropAttribute = getIntAttribute(attributesArray, R.styleable.PicassoView_crop)
                enableOptimize = attributesArray.getBoolean(R.styleable.PicassoView_enableOptimize, false)
            } finally {
                // The TypedArray is recycled even if reading an attribute throws.
                attributesArray.recycle()
            }
        }

        val fileObservable: Observable<Request> = fileSubject
                .doOnNext { setLoading(true) }
                .filter { it != null }
                .map {
                    // Without optimize, the transparent placeholder is shown while loading; with
                    // optimize, processAndShowImage later replaces it with noPlaceholder.
                    val loader = Picasso.get().load(it!!)
                    if (!enableOptimize) {
                        loader.placeholder(placeholderDrawable)
                    }
                    Request(loader)
                }

        val resourceObservable: Observable<Request> = resourceSubject
                .doOnNext { setLoading(true) }
                .filter { it == null || it != LOADING_RESOURCE_ID }
                .map {
                    val loader = Picasso.get().load(it!!)
                    if (!enableOptimize) {
                        loader.placeholder(placeholderDrawable)
                    }
                    Request(loader)
                }

        // Clear also turns on the progress bar, and the EMPTY request cancels any running load, so
        // the view is left in the loading state with no image request.
        val clearObservable: Observable<Request> = clearSubject
                .doOnNext { setLoading(true) }
                .map { Request.EMPTY }

        Observable.merge(
                fileObservable,
                resourceObservable,
                clearObservable
        ).doOnNext {
            // Requests are only consumed once subscribeToImageLoading has subscribed to the subject
            ensureUiThreadAndThrowIfDebugBuild()
        }
                .subscribe(requestCreator)

        // The pre-draw listener is what triggers the first subscription once layout has given the
        // view a size.
        viewTreeObserver.addOnPreDrawListener(this)
    }

    private fun getIntAttribute(attributesArray: TypedArray, index: Int): Int? {
        // Int.MIN_VALUE is the sentinel for a missing attribute, so an attribute that is not set
        // comes back as null.
        val value = attributesArray.getInt(index, Int.MIN_VALUE)
        return if (value == Int.MIN_VALUE) {
            null
        } else {
            value
        }
    }

    fun setFile(file: File?) {
        ensureUiThreadAndThrowIfDebugBuild()
        fileSubject.onNext(file)
    }

    fun setResource(@DrawableRes resourceId: Int) {
        ensureUiThreadAndThrowIfDebugBuild()
        resourceSubject.onNext(resourceId)
    }

    fun clear() {
        ensureUiThreadAndThrowIfDebugBuild()
        clearSubject.onNext(true)
    }

    /**
     * Returning true lets the current frame draw even when no subscription was made yet.
     */
    override fun onPreDraw(): Boolean {
        subscribeToImageLoading()
        return true
    }

    /**
     * Held so an earlier subscription can be dropped before resubscribing and on detach, which
     * stops delivery to a detached view.
     */
    private var fileSubscription: Subscription?  = null

    /**
     * This method ensure that the Picasso load is executed during onPreDraw(). This way we know that
     * the view has a size and we can resize the image.
     *
     * Once executed this methods unsubscribes from the viewTreeObserver to not enter infinitely
     * in the onPreDraw()Lifecycle method
     */
    private fun subscribeToImageLoading() {
        // Inside run, width and height resolve to this view's size, not the observer's; the
        // listener stays registered until both are positive.
        viewTreeObserver.run {
            if (isAlive && width > 0 && height > 0) {
                removeOnPreDrawListener(this@PicassoView)
                // Dropping the previous subscription keeps a second subscriber from loading each
                // request twice.
                fileSubscription?.unsubscribe()
                fileSubscription = requestCreator
                        .doOnNext {
                            if (it.requestCreator == null) {
                                // An EMPTY request cancels Picasso's pending load into imageView
                                // and is then filtered out.
                                Picasso.get().cancelRequest(imageView)
                            }
                        }
                        .filter { it.requestCreator != null }
                        .map { it.requestCreator }
                        .subscribe {
                            processAndShowImage(it)
                        }
            }
        }
    }

    /**
     * With optimize the hidden view is INVISIBLE, so it keeps its layout space; otherwise it is
     * GONE. For example, isLoading false with optimize shows the image and makes the progress bar
     * invisible.
     */
    private fun setLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else if (enableOptimize) View.INVISIBLE else View.GONE
        imageView.visibility = if (isLoading) { if (enableOptimize) View.INVISIBLE else View.GONE } else View.VISIBLE
    }

    private fun processAndShowImage(picassoLoader: RequestCreator?) {
        if (picassoLoader == null) {
            throw IllegalStateException("Attempting to processAndShowImage with null picassoLoader")
        }

        // Cancelling the previous load keeps a slower earlier request from overwriting this image.
        Picasso.get().cancelRequest(imageView)
        // Scale is applied before crop, so the crop works on the already scaled bitmap.
        addScale(picassoLoader)
        addCrop(picassoLoader)
        if (enableOptimize) {
            // Resizes to the view's current size and fits the image inside it, without a
            // placeholder.
            picassoLoader
                    .noPlaceholder()
                    .resize(width, height)
                    .centerInside()
        }
        // Both callbacks hide the progress bar, so a failed load shows the error drawable instead
        // of a spinner.
        picassoLoader
                .error(errorResourceAttribute)
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        setLoading(false)
                    }

                    override fun onError(e: Exception) {
                        setLoading(false)
                        Timber.e(e)
                    }
                })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On reattach the latest Request is replayed from the BehaviorSubject, so the last image
        // loads again.
        subscribeToImageLoading()
    }

    override fun onDetachedFromWindow() {
        fileSubscription?.unsubscribe()
        super.onDetachedFromWindow()
    }

    private fun addScale(picassoLoader: RequestCreator) {
        when (scaleAttribute) {
            // SCALE_HEIGHT targets the view height; SCALE_WIDTH and SCALE_FIT both target the view
            // width.
            SCALE_HEIGHT -> picassoLoader.transform(AspectRatioScaleTransformation(height, SCALE_HEIGHT))
            SCALE_WIDTH -> picassoLoader.transform(AspectRatioScaleTransformation(width, SCALE_WIDTH))
            SCALE_FIT -> picassoLoader.transform(AspectRatioScaleTransformation(width, SCALE_FIT))
            else -> { /* unsupported scale, do nothing */ }
        }
    }

    private fun addCrop(picassoLoader: RequestCreator) {
        when (cropAttribute) {
            // Both crops cut the bitmap to the view's width and height, centered horizontally,
            // differing only in vertical gravity.
            CROP_CENTER_TOP -> picassoLoader.transform(CropTransformation(width,  height,
                    CropTransformation.GravityHorizontal.CENTER,
                    CropTransformation.GravityVertical.TOP))
            CROP_CENTER -> picassoLoader.transform(CropTransformation(width,  height,
                    CropTransformation.GravityHorizontal.CENTER,
                    CropTransformation.GravityVertical.CENTER))
            else -> { /* unsupported crop, do nothing */ }
        }
    }

    /**
     * Scales a bitmap so one side equals targetSize while keeping its aspect ratio.
     */
    private class AspectRatioScaleTransformation(private val targetSize: Int, private val scaleDimension: Int) : Transformation {

        private fun scaleHeight(source: Bitmap): Bitmap {
            // For a 400x200 source and targetSize 100, the scale is 0.5 and the result is 200x100.
            val scale = targetSize.toFloat() / source.height
            return Bitmap.createScaledBitmap(source, Math.round(source.width * scale), targetSize, true)
        }

        private fun scaleWidth(source: Bitmap): Bitmap {
            // For a 400x200 source and targetSize 100, the scale is 0.25 and the result is 100x50.
            val scale = targetSize.toFloat() / source.width
            return Bitmap.createScaledBitmap(source, targetSize, Math.round(source.height * scale), true)
        }

        override fun transform(source: Bitmap): Bitmap {
            val result: Bitmap = when (scaleDimension) {
                SCALE_HEIGHT -> scaleHeight(source)
                SCALE_WIDTH -> scaleWidth(source)
                SCALE_FIT -> {
                    // A landscape source fits its width; a square or portrait source fits its
                    // height.
                    if (source.width > source.height) {
                        scaleWidth(source)
                    } else {
                        scaleHeight(source)
                    }
                }
                else -> {
                    Timber.e(IllegalArgumentException("Unsupported scale $scaleDimension"))
                    source
                }
            }

            // The source is recycled only when a new bitmap was created, since returning a
            // recycled source would break the image.
            if (result != source) {
                source.recycle()
            }

            return result
        }

        override fun key(): String {
            // The key includes the size and dimension so bitmaps transformed with different
            // settings get different cache keys.
            return javaClass.simpleName + targetSize + scaleDimension
        }
    }
}
