/*
 * Binds the fragment_camera layout to typed fields so callers reach its camera views without
 * repeated lookups. inflate builds the view tree from the layout resource, optionally attaches it
 * to a parent, and passes it to bind. bind finds each of the seventeen required children by id and
 * constructs the binding only when all of them are present. Every field is final and set once by
 * the private constructor, so a binding stays tied to the view tree it was built from.
 */
package com.ixlebex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.camera.R;
import com.ixlebex.android.camera.ui.BottomTabLayout;
import com.ixlebex.android.camera.ui.ZoomBar;

public final class FragmentCameraBinding implements ViewBinding {
    public final ImageButton captureButton;
    public final AlloyImageView flipCamera;
    public final AlloyImageView focusRing;
    public final AlloyImageView imagePreview;
    public final FrameLayout imagePreviewLayout;
    public final BottomTabLayout modeTabLayout;
    public final LinearLayout nextButton;
    public final AlloyTextView photoCount;
    /**
     * The inflated layout root itself. It is kept private and exposed through getRoot, unlike the
     * child views, which are public fields.
     */
    private final ConstraintLayout rootView;
    public final AlloyTextView textFlashlight;
    public final AlloyTextView timer;
    /**
     * Held as a plain View because bind casts neither this nor viewTopScrim, so a view of any type
     * carrying the id is accepted.
     */
    public final View toolsetBackground;
    /**
     * CameraX preview surface that displays the camera feed.
     */
    public final PreviewView viewFinder;
    public final View viewTopScrim;
    public final ZoomBar zoomBar;
    public final LinearLayout zoomBarPanel;
    public final AlloyImageView zoomInIcon;
    public final AlloyImageView zoomOutIcon;

    private FragmentCameraBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull AlloyImageView alloyImageView, @NonNull AlloyImageView alloyImageView2, @NonNull AlloyImageView alloyImageView3, @NonNull FrameLayout frameLayout, @NonNull BottomTabLayout bottomTabLayout, @NonNull LinearLayout linearLayout, @NonNull AlloyTextView alloyTextView, @NonNull AlloyTextView alloyTextView2, @NonNull AlloyTextView alloyTextView3, @NonNull View view, @NonNull PreviewView previewView, @NonNull View view2, @NonNull ZoomBar zoomBar2, @NonNull LinearLayout linearLayout2, @NonNull AlloyImageView alloyImageView4, @NonNull AlloyImageView alloyImageView5) {
        this.rootView = constraintLayout;
        this.captureButton = imageButton;
        this.flipCamera = alloyImageView;
        this.focusRing = alloyImageView2;
        this.imagePreview = alloyImageView3;
        this.imagePreviewLayout = frameLayout;
        this.modeTabLayout = bottomTabLayout;
        this.nextButton = linearLayout;
        this.photoCount = alloyTextView;
        this.textFlashlight = alloyTextView2;
        this.timer = alloyTextView3;
        this.toolsetBackground = view;
        this.viewFinder = previewView;
        this.viewTopScrim = view2;
        this.zoomBar = zoomBar2;
        this.zoomBarPanel = linearLayout2;
        this.zoomInIcon = alloyImageView4;
        this.zoomOutIcon = alloyImageView5;
    }

    /**
     * Returns the root of the inflated layout, as ViewBinding requires.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call. Passing viewGroup still lets the inflater
     * build the root's layout params for that parent, and addView attaches the view afterwards
     * only when z is true. When z is true, viewGroup must be non-null, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_camera, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each child by id beneath view in a fixed order and stops at the first one that is
     * missing. The variable i always holds the id of the lookup in progress, so when a lookup
     * returns null the fall-through throw reports exactly that id. For example, if capture_button
     * and flip_camera are found but focusRing is absent, i equals R.id.focusRing when control
     * reaches the throw.
     */
    @NonNull
    public static FragmentCameraBinding bind(@NonNull View view) {
        int i = R.id.capture_button;
        // findChildViewById returns null rather than throwing when no descendant has the id, and
        // the nested null checks rely on this.
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.flip_camera;
            AlloyImageView alloyImageView = (AlloyImageView) ViewBindings.findChildViewById(view, i);
            if (alloyImageView != null) {
                i = R.id.focusRing;
                AlloyImageView alloyImageView2 = (AlloyImageView) ViewBindings.findChildViewById(view, i);
                if (alloyImageView2 != null) {
                    i = R.id.image_preview;
                    AlloyImageView alloyImageView3 = (AlloyImageView) ViewBindings.findChildViewById(view, i);
                    if (alloyImageView3 != null) {
                        i = R.id.image_preview_layout;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = R.id.modeTabLayout;
                            BottomTabLayout bottomTabLayout = (BottomTabLayout) ViewBindings.findChildViewById(view, i);
                            if (bottomTabLayout != null) {
                                i = R.id.next_button;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = R.id.photo_count;
                                    AlloyTextView alloyTextView = (AlloyTextView) ViewBindings.findChildViewById(view, i);
                                    if (alloyTextView != null) {
                                        i = R.id.text_flashlight;
                                        AlloyTextView alloyTextView2 = (AlloyTextView) ViewBindings.findChildViewById(view, i);
                                        if (alloyTextView2 != null) {
                                            i = R.id.timer;
                                            AlloyTextView alloyTextView3 = (AlloyTextView) ViewBindings.findChildViewById(view, i);
                                            if (alloyTextView3 != null) {
                                                i = R.id.toolsetBackground;
                                                View findViewById = ViewBindings.findChildViewById(view, i);
                                                if (findViewById != null) {
                                                    i = R.id.viewFinder;
                                                    PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, i);
                                                    if (previewView != null) {
                                                        i = R.id.view_top_scrim;
                                                        View findViewById2 = ViewBindings.findChildViewById(view, i);
                                                        if (findViewById2 != null) {
                                                            i = R.id.zoom_bar;
                                                            ZoomBar zoomBar2 = (ZoomBar) ViewBindings.findChildViewById(view, i);
                                                            if (zoomBar2 != null) {
                                                                i = R.id.zoom_bar_panel;
                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout2 != null) {
                                                                    i = R.id.zoom_in_icon;
                                                                    AlloyImageView alloyImageView4 = (AlloyImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (alloyImageView4 != null) {
                                                                        i = R.id.zoom_out_icon;
                                                                        AlloyImageView alloyImageView5 = (AlloyImageView) ViewBindings.findChildViewById(view, i);
                                                                        if (alloyImageView5 != null) {
                                                                            // view is cast to ConstraintLayout only after all
                                                                            // seventeen children are found, so a root of another
                                                                            // type throws ClassCastException here rather than
                                                                            // the missing-view exception.
                                                                            return new FragmentCameraBinding((ConstraintLayout) view, imageButton, alloyImageView, alloyImageView2, alloyImageView3, frameLayout, bottomTabLayout, linearLayout, alloyTextView, alloyTextView2, alloyTextView3, findViewById, previewView, findViewById2, zoomBar2, linearLayout2, alloyImageView4, alloyImageView5);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package-qualified resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
