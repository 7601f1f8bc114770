/*
 * Binds the gallery_slide_video layout, a FrameLayout root wrapping one ExoPlayer PlayerView.
 * inflate builds the tree and bind resolves that single child, so each binding holds a non-null
 * player view. This class does not set a player on that view.
 */
package com.ixlebex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ixlebex.android.camera.R;

public final class GallerySlideVideoBinding implements ViewBinding {
    @NonNull
    public final PlayerView playerView;
    @NonNull
    private final FrameLayout rootView;

    private GallerySlideVideoBinding(@NonNull FrameLayout frameLayout, @NonNull PlayerView playerView2) {
        this.rootView = frameLayout;
        this.playerView = playerView2;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GallerySlideVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GallerySlideVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false gives the root layout params for that parent
        // without attaching it. addView then attaches the view only when z is true, which requires
        // a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.gallery_slide_video, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static GallerySlideVideoBinding bind(@NonNull View view) {
        // A null result means no descendant has the player_view id. The same id is then reused to
        // build the exception message.
        PlayerView playerView2 = (PlayerView) ViewBindings.findChildViewById(view, R.id.player_view);
        if (playerView2 != null) {
            // The root is cast to FrameLayout only after the player view is found, so a root of
            // another type throws ClassCastException here.
            return new GallerySlideVideoBinding((FrameLayout) view, playerView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.player_view)));
    }
}
