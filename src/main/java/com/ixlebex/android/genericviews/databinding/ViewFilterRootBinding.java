/*
 * Binds a filter row made of an icon, a title and subtitle, a chevron, a separator, a guideline, a
 * frame and two view stubs, all found under one root. The layout is only ever inflated into a
 * required parent, which becomes the binding root. bind then looks up the nine ids in a fixed
 * order and builds the binding only if every one is present. Otherwise it throws with the name of
 * the first missing id, leaving callers with either a complete binding or an exception.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class ViewFilterRootBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyImageView chevron;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final View separator;

  /**
   * Found under the id sub_title, so the field name and resource name differ.
   */
  @NonNull
  public final AlloyTextView subTitle;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final FrameLayout viewFrame;

  /**
   * A ViewStub replaces itself in the tree once inflated. This reference is the stub as it stood
   * when bind ran, not whatever it later inflates.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Like viewStub, this holds the stub found at bind time, not any view it inflates afterward.
   */
  @NonNull
  public final ViewStub viewStubFullWidth;

  private ViewFilterRootBinding(@NonNull View rootView, @NonNull AlloyImageView chevron,
      @NonNull Guideline guideline1, @NonNull AlloyImageView icon, @NonNull View separator,
      @NonNull AlloyTextView subTitle, @NonNull AlloyTextView title,
      @NonNull FrameLayout viewFrame, @NonNull ViewStub viewStub,
      @NonNull ViewStub viewStubFullWidth) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.guideline1 = guideline1;
    this.icon = icon;
    this.separator = separator;
    this.subTitle = subTitle;
    this.title = title;
    this.viewFrame = viewFrame;
    this.viewStub = viewStub;
    this.viewStubFullWidth = viewStubFullWidth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterRootBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so a null parent is rejected by name before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent.
    // That is why bind searches parent rather than a separate root.
    inflater.inflate(R.layout.view_filter_root, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFilterRootBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming it and skips the rest. For example, if both
    // title and viewStub are missing, the lookups stop at title and only title is reported,
    // because it comes earlier in this order.
    missingId: {
      id = R.id.chevron;
      AlloyImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AlloyTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewFrame;
      FrameLayout viewFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewFrame == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.viewStubFullWidth;
      ViewStub viewStubFullWidth = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFullWidth == null) {
        break missingId;
      }

      return new ViewFilterRootBinding(rootView, chevron, guideline1, icon, separator, subTitle,
          title, viewFrame, viewStub, viewStubFullWidth);
    }
    // Runs only after a break; the id becomes its package-qualified resource name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
