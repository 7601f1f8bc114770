/*
 * Binds the views of the alloy_tablerow_double_avatar layout to typed fields: an accessory stub,
 * an avatar, a divider and the included text block. inflate attaches the layout to a caller's
 * parent and then calls bind on that same parent, so the parent becomes the root. bind looks up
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

public final class AlloyTablerowDoubleAvatarBinding implements ViewBinding {
  /**
   * For bindings made through inflate, this is the parent that was passed in, because the layout
   * is attached to it rather than returned as a view of its own.
   */
  @NonNull
  private final View rootView;

  /**
   * bind leaves this as an uninflated ViewStub, and the field keeps pointing at the stub even
   * after a caller inflates it.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloySingleAvatarView avatar;

  @NonNull
  public final AlloyDivider divider;

  /**
   * The included view is wrapped in its own binding, so its children are reached through this
   * object rather than through this class's fields.
   */
  @NonNull
  public final IncludeAlloyTablerowDoubleBinding includeTextOnly;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; that is what keeps
   * each field non-null.
   */
  private AlloyTablerowDoubleAvatarBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloySingleAvatarView avatar, @NonNull AlloyDivider divider,
      @NonNull IncludeAlloyTablerowDoubleBinding includeTextOnly) {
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
  public static AlloyTablerowDoubleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind then
    // searches parent itself.
    inflater.inflate(R.layout.alloy_tablerow_double_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowDoubleAvatarBinding bind(@NonNull View rootView) {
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
      // Runs only once the include's root view has been found, and hands that view to the
      // include's own binder.
      IncludeAlloyTablerowDoubleBinding binding_includeTextOnly = IncludeAlloyTablerowDoubleBinding.bind(includeTextOnly);

      return new AlloyTablerowDoubleAvatarBinding(rootView, accessory, avatar, divider,
          binding_includeTextOnly);
    }
    // Example: if accessory and avatar resolve but divider does not, id still holds R.id.divider,
    // so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
