/*
 * Holds typed references to the five views of the alloy_toast_content_view layout: a close icon, a
 * leading icon, a linear progress bar, a title and a subtitle. inflate places the layout's views
 * inside the required parent and binds against that parent, which getRoot then returns. bind
 * searches descendants of the root it receives and throws as soon as any one of the five ids is
 * absent, so a constructed binding always has every field set.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyToastContentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyImageView closeIcon;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final AlloyTextView subtitle;

  @NonNull
  public final AlloyTextView title;

  private AlloyToastContentViewBinding(@NonNull View rootView, @NonNull AlloyImageView closeIcon,
      @NonNull AlloyImageView icon, @NonNull LinearProgressIndicator progress,
      @NonNull AlloyTextView subtitle, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.icon = icon;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyToastContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a non-null root is passed, the inflater attaches the views to parent itself. bind
    // must therefore receive parent and not the inflater's return value.
    inflater.inflate(R.layout.alloy_toast_content_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyToastContentViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is closeIcon, icon, progress, subtitle, title. If progress is missing, id
    // ends as R.id.progress, and subtitle and title are never searched.
    missingId: {
      id = R.id.closeIcon;
      AlloyImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AlloyTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AlloyToastContentViewBinding(rootView, closeIcon, icon, progress, subtitle, title);
    }
    // Only the first missing view is reported, even if several later ones are also absent, because
    // the block exits on the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
