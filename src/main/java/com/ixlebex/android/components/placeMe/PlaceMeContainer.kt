/*
 * A layout that lets the user place an avatar by touch, driven by a PlaceMeMobius. After the
 * layout is inflated, the button toggles placement mode, and touches go through a gesture
 * detector. Once the mode is active and a long press has happened away from the button, moves send
 * locations and lifting the finger requests placement. Render data from the mobius controls the
 * button, tooltip, avatar and viewport overlay, and mobius events flash or hide the overlay.
 * setMobius must be called before the button is clicked, and its subscriptions last until the view
 * is detached.
 */
package com.ixlebex.android.components.placeMe

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.R
import com.ixlebex.android.domain.extensions.changesFrom
import com.ixlebex.android.domain.extensions.toNullable
import com.ixlebex.android.domain.extensions.toOptional
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("ClickableViewAccessibility")
class PlaceMeContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only through setMobius; a button click before that throws because the property is still
     * uninitialised.
     */
    private lateinit var mobius: PlaceMeMobius

    private val windowDisposables = CompositeDisposable()

    /**
     * These lookups run on first use, which must come after onFinishInflate inflates
     * place_me_layout so the ids exist.
     */
    private val placeMeButton: View by lazy { findViewById<View>(R.id.place_me_button) }
    private val avatar: View by lazy { findViewById<View>(R.id.place_me_avatar) }
    private val avatarCircle: View by lazy { avatar.findViewById<View>(R.id.place_me_avatar_circle) }
    private val tooltip: AlloyTextView by lazy { findViewById<AlloyTextView>(R.id.place_me_tooltip) }
    internal val viewportOverlay: PlaceMeViewportOverlay by lazy { findViewById<PlaceMeViewportOverlay>(R.id.place_me_viewport_overlay) }

    /**
     * The overlay is shown only while the flash runs. HideViewports relies on clearing the
     * animation to end it early.
     */
    private val viewportAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.place_me_viewport_flash).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {
                    viewportOverlay.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(anim: Animation) {
                    viewportOverlay.visibility = View.GONE
                }

                override fun onAnimationRepeat(anim: Animation) {
                    /* do nothing */
                }
            })
        }
    }

    private var placeMeActive = false

    private var pressingOnButton = false
    private var gotLongPress = false
    /**
     * Placement needs all three: the mode is active, this gesture got a long press, and the finger
     * is not on the toggle button.
     */
    private val canPlace: Boolean
        get() = !pressingOnButton && placeMeActive && gotLongPress

    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        // The location is sent at once so the avatar appears at the press point before any move.
        override fun onLongPress(e: MotionEvent) {
            gotLongPress = true
            if (canPlace) {
                mobius.action(Action.SetPlaceLocation(PointF(e.x, e.y)))
            }
        }
    })

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.place_me_layout, this)

        // Tracks whether a gesture is on the button: DOWN or MOVE gives true, UP or CANCEL gives
        // false. Returning false lets the click listener still fire.
        placeMeButton.setOnTouchListener { _, event ->
            pressingOnButton = event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL
            false
        }

        placeMeButton.setOnClickListener {
            mobius.action(Action.ToggleActive)
        }
    }

    override fun onDetachedFromWindow() {
        // Disposes every subscription made in configureMobius; the container stays usable for
        // later additions.
        windowDisposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        handleTouch(event)
        return super.onTouchEvent(event)
    }

    /**
     * Returning true once placement starts takes later events away from child views, so they reach
     * onTouchEvent and handleTouch.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleTouch(event)
        return canPlace
    }

    private fun handleTouch(event: MotionEvent) {
        // Each new gesture must earn its own long press; an earlier one does not carry over.
        if (event.action == MotionEvent.ACTION_DOWN) {
            gotLongPress = false
        }

        gestureDetector.onTouchEvent(event)

        // Example: after a long press, a MOVE at (120, 340) sends SetPlaceLocation with that
        // point, and the following UP sends AttemptPlace.
        if (canPlace) {
            if (event.action == MotionEvent.ACTION_UP) {
                mobius.action(Action.AttemptPlace)
            } else {
                mobius.action(Action.SetPlaceLocation(PointF(event.x, event.y)))
            }
        }
    }

    private fun configureMobius() {
        mobius.renderDataStream.changesFrom { it.availability == PlaceMeAvailability.READY }
            .subscribe { ready -> placeMeButton.visibility = if (ready) View.VISIBLE else View.GONE }
            .addTo(windowDisposables)

        mobius.renderDataStream.changesFrom { it.active }.subscribe { active ->
            placeMeActive = active
            placeMeButton.isSelected = active
            tooltip.visibility = if (active) View.VISIBLE else View.GONE
        }.addTo(windowDisposables)

        // A null validity (no location yet) shows the start prompt, true asks the user to release,
        // and false shows the invalid message with the error drawables and red text.
        mobius.renderDataStream.changesFrom { it.placeLocation?.valid.toOptional() }
            .subscribe { optional ->
                val valid = optional.toNullable()
                tooltip.text = when (valid) {
                    null -> resources.getText(R.string.place_me_press_to_begin)
                    true -> resources.getText(R.string.place_me_release_to_confirm)
                    false -> resources.getText(R.string.place_me_location_invalid)
                }

                tooltip.background = ContextCompat.getDrawable(
                    context,
                    if (valid == false) R.drawable.place_me_tooltip_error else R.drawable.place_me_tooltip_info
                )

                tooltip.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (valid == false) R.color.red_700 else R.color.autodesk_blue_500
                    )
                )

                avatarCircle.background = ContextCompat.getDrawable(
                    context,
                    if (valid == false) R.drawable.place_me_avatar_invalid else R.drawable.place_me_avatar_valid
                )
            }
            .addTo(windowDisposables)

        mobius.renderDataStream.changesFrom { it.placeLocation.toOptional() }
            .subscribe { optional ->
                val location = optional.toNullable()
                avatar.visibility = if (location != null) View.VISIBLE else View.GONE
                if (location != null) {
                    // The avatar is centred on the point using integer halves of its layout size.
                    // Example: screenPoint x 300 and width 48 give translationX 276.
                    avatar.translationX = location.screenPoint.x - avatar.layoutParams.width / 2
                    avatar.translationY = location.screenPoint.y - avatar.layoutParams.height / 2
                }
            }
            .addTo(windowDisposables)

        mobius.renderDataStream.changesFrom { it.dimensionData.getScreenViewports() }
            .subscribe { viewports -> viewportOverlay.viewports = viewports }
            .addTo(windowDisposables)

        mobius.eventRelay.subscribe { event: Event ->
            when (event) {
                Event.FlashViewports -> viewportOverlay.startAnimation(viewportAnimation)
                // The animation is cleared only when the overlay is visible, so a hide with no
                // flash running does nothing.
                Event.HideViewports -> if (viewportOverlay.visibility == View.VISIBLE) {
                    viewportOverlay.clearAnimation()
                }
                else -> {}
            }
        }.addTo(windowDisposables)
    }

    /**
     * Each call adds a new set of subscriptions to windowDisposables without clearing earlier
     * ones; only onDetachedFromWindow clears them.
     */
    fun setMobius(mobius: PlaceMeMobius) {
        this.mobius = mobius
        configureMobius()
    }
}
