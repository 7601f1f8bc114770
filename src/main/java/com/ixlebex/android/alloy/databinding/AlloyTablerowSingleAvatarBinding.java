/*
 * Binds the views of the alloy_tablerow_single_avatar layout to typed fields: an accessory stub,
 * an avatar, a divider and the included single-line text block. inflate attaches the layout to a
 * caller's parent and then calls bind on that parent, so the parent is the root. bind looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find.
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
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.alloy.R;

public final class AlloyTablerowSingleAvatarBinding implements ViewBinding {
  /**
   * When made through inflate, this is the caller's parent, because the layout is attached into it
   * rather than returned as its own view.
   */
  @NonNull
  private final View rootView;

  /**
   * bind leaves this stub uninflated, and the field still points at the stub after a caller
   * inflates it.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloySingleAvatarView avatar;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Wraps the included view in its own binding, so that include's children are accessed through
   * it.
   */
  @NonNull
  public final IncludeAlloyTablerowSingleBinding includeTextOnly;

  /**
   * Private, so only bind constructs instances, after all four required views have been found.
   */
  private AlloyTablerowSingleAvatarBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloySingleAvatarView avatar, @NonNull AlloyDivider divider,
      @NonNull IncludeAlloyTablerowSingleBinding includeTextOnly) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.avatar = avatar;
    this.divider = divider;
    this.includeTextOnly = includeTextOnly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowSingleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here before inflation, since @NonNull is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent, which is why the next step binds against parent.
    inflater.inflate(R.layout.alloy_tablerow_single_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowSingleAvatarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.accessory;
      ViewStub accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

      id = R.id.avatar;
      AlloySingleAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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
      // Runs only after the include's root view has been found, and passes that view to the
      // include's binder.
      IncludeAlloyTablerowSingleBinding binding_includeTextOnly = IncludeAlloyTablerowSingleBinding.bind(includeTextOnly);

      return new AlloyTablerowSingleAvatarBinding(rootView, accessory, avatar, divider,
          binding_includeTextOnly);
    }
    // Example: if avatar is absent, the break leaves id at R.id.avatar, and the message ends with
    // avatar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
