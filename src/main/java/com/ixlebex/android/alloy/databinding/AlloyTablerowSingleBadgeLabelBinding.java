/*
 * Wraps the single badge-label table row layout in typed view fields. inflate adds the layout's
 * children straight into a caller-given parent and passes that parent to bind. bind looks up the
 * accessory stub, the divider and the included text block by id, in that order. The included block
 * is wrapped in its own nested binding. If a required view is absent, binding fails with a
 * NullPointerException that names the missing resource rather than leaving a field null.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.android.alloy.R;

public final class AlloyTablerowSingleBadgeLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * bind leaves this stub uninflated, so the caller decides whether and when the accessory content
   * is created.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  /**
   * This holds a nested binding, not a raw view; its root is the view found under
   * R.id.includeTextOnly, and inner views are reached through it.
   */
  @NonNull
  public final IncludeTablerowTextWithDashBinding includeTextOnly;

  private AlloyTablerowSingleBadgeLabelBinding(@NonNull View rootView,
      @NonNull ViewStub accessory, @NonNull AlloyDivider divider,
      @NonNull IncludeTablerowTextWithDashBinding includeTextOnly) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.divider = divider;
    this.includeTextOnly = includeTextOnly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowSingleBadgeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not checked at runtime, so a null parent is rejected
    // explicitly before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated children to it, so parent itself
    // becomes the root that bind and getRoot use.
    inflater.inflate(R.layout.alloy_tablerow_single_badge_label, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowSingleBadgeLabelBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.accessory;
      ViewStub accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.includeTextOnly;
      View includeTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (includeTextOnly == null) {
        break missingId;
      }
      IncludeTablerowTextWithDashBinding binding_includeTextOnly = IncludeTablerowTextWithDashBinding.bind(includeTextOnly);

      return new AlloyTablerowSingleBadgeLabelBinding(rootView, accessory, divider,
          binding_includeTextOnly);
    }
    // id still holds the value from the step that broke out, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
