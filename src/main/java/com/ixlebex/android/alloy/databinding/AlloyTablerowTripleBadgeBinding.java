/*
 * Binds the triple table row layout with a badge. inflate adds the layout into a caller's parent
 * and binds that parent. bind finds the accessory stub, badge, divider and include in order. It
 * binds the include with the dash-text binding, then finds the secondary text view last. The
 * secondary text sits directly in this layout rather than inside the include, so it has its own
 * field. A missing required view aborts with a NullPointerException naming the first id not found.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyTablerowTripleBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub accessory;

  /**
   * Badge typed as AlloyBadge, looked up under R.id.badgeLine and required.
   */
  @NonNull
  public final AlloyBadge badgeLine;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Uses the dash-text include binding, not the triple-row one, even though the include keeps the
   * id includeTextOnly.
   */
  @NonNull
  public final IncludeTablerowTextWithDashBinding includeTextOnly;

  /**
   * Text view that belongs to this layout itself, outside the included block, and is looked up
   * after the include is bound.
   */
  @NonNull
  public final AlloyTextView secondaryText;

  private AlloyTablerowTripleBadgeBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyBadge badgeLine, @NonNull AlloyDivider divider,
      @NonNull IncludeTablerowTextWithDashBinding includeTextOnly,
      @NonNull AlloyTextView secondaryText) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.badgeLine = badgeLine;
    this.divider = divider;
    this.includeTextOnly = includeTextOnly;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowTripleBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not block null at runtime, so this check fails early with a
    // named message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With attachment to parent, the layout's children become children of parent, and parent is
    // the root handed to bind.
    inflater.inflate(R.layout.alloy_tablerow_triple_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowTripleBadgeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.accessory;
      ViewStub accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

      id = R.id.badgeLine;
      AlloyBadge badgeLine = ViewBindings.findChildViewById(rootView, id);
      if (badgeLine == null) {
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
      // The nested bind runs before secondaryText is looked up, so a view missing inside the
      // include throws from there first.
      IncludeTablerowTextWithDashBinding binding_includeTextOnly = IncludeTablerowTextWithDashBinding.bind(includeTextOnly);

      // Looked up last: if only this view is absent, id is R.id.secondaryText at the break and the
      // message names it.
      id = R.id.secondaryText;
      AlloyTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new AlloyTablerowTripleBadgeBinding(rootView, accessory, badgeLine, divider,
          binding_includeTextOnly, secondaryText);
    }
    // Resolves the id left by the step that broke out into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
