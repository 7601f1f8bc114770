/*
 * Shows a video inside a Compose layout by hosting an ExoPlayer-backed PlayerView through
 * AndroidView, with a circular fullscreen button at the top end that appears only while the
 * player's controller is visible. The private exoPlayer extension builds one player per videoPath,
 * then prepares it, seeks to the saved position and resumes playback if it was playing. A listener
 * and a once-per-second loop write position and playing state into rememberSaveable state, so they
 * survive recreation. VideoPlayer releases each player when it is replaced or leaves composition.
 */
package com.ixlebex.android.components.compose

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.ixlebex.alloy.compose.widget.ui.Dimens
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    videoPath: String,
    isForcePause: Boolean,
    onFullScreenClicked: () -> Unit,
) {
    val context = LocalContext.current
    val player = context.exoPlayer(videoPath = videoPath)
    // Saved controller visibility; the factory reads it once to restore show or hide, and the
    // visibility listener keeps it current so the fullscreen Card follows the controller.
    val isPlayerControlsVisible = rememberSaveable { mutableStateOf(true) }

    // Runs on every recomposition while the flag is true; a false value never resumes playback.
    if (isForcePause) {
        player.pause()
    }

    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        val (videoRef, controlsRef) = createRefs()
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    this.player = player
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility: Int ->
                        isPlayerControlsVisible.value = visibility == View.VISIBLE
                    })
                    if (isPlayerControlsVisible.value) {
                        showController()
                    } else {
                        hideController()
                    }
                }
            },
            modifier = Modifier.fillMaxSize().constrainAs(videoRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            update = { it.player = player }
        )

        // Keyed on the player, so each player is released when it is replaced or when this
        // composable leaves composition.
        DisposableEffect(player) {
            onDispose { player.release() }
        }

        // Mirrors the controller: hiding the controller removes this Card from composition.
        if (isPlayerControlsVisible.value) {
            val size = 48.dp
            Card(
                onClick = onFullScreenClicked,
                modifier = Modifier
                    .size(size)
                    .background(Color.White)
                    .padding(Dimens.spacingXS)
                    .constrainAs(controlsRef) {
                        top.linkTo(parent.top, margin = Dimens.spacingXS)
                        end.linkTo(parent.end, margin = Dimens.spacingXS)
                    },
                shape = CircleShape,
                elevation = Dimens.spacingXS
            ) {
                Icon(
                    imageVector = Icons.Default.Fullscreen,
                    contentDescription = ""
                )
            }
        }
    }
}

@Composable
private fun Context.exoPlayer(videoPath: String): ExoPlayer {
    // Not keyed on videoPath, so a new path inherits the previous playing state, while the
    // position below starts again at 0 for it.
    val isPlaying = rememberSaveable { mutableStateOf(false) }
    val lastPlayPosition = rememberSaveable(videoPath) { mutableStateOf(0L) }
    val exoPlayer = remember(videoPath) {
        ExoPlayer.Builder(this)
            .build()
            .apply {
                addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(value: Boolean) {
                        super.onIsPlayingChanged(value)
                        isPlaying.value = value
                        // Captures the position at each play or stop transition, alongside the
                        // periodic updates.
                        lastPlayPosition.value = this@apply.currentPosition
                    }
                })

                setMediaItem(
                    MediaItem.Builder()
                        .setUri(videoPath)
                        .setMediaId(videoPath)
                        .build()
                )
                this.prepare()
                // After recreation a saved value of 12000 seeks the new player to 12 seconds
                // before play resumes.
                seekTo(lastPlayPosition.value)
                if (isPlaying.value) {
                    play()
                }
            }
    }

    // Keep the saved position current while playing so playback resumes from it after recreation.
    if (isPlaying.value) {
        // When isPlaying turns false this branch leaves composition and the loop's coroutine is
        // cancelled; a new videoPath restarts it.
        LaunchedEffect(key1 = videoPath, block = {
            while (true) {
                lastPlayPosition.value = exoPlayer.currentPosition
                // The saved position can lag real playback by up to about one second.
                delay(1000)
            }
        })
    }

   return  exoPlayer
}
