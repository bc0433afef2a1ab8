/*
 * Binds the activity_account_manage layout to typed fields for its eleven required child views.
 * inflate creates the tree, attaches it only when asked, and passes the root to bind. bind finds
 * each child by id and either builds the binding or throws, naming the first id it could not find.
 * Unlike some bindings, no public field exposes the root; only getRoot returns it.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityAccountManageBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final LinearLayout itemAccount;

  @NonNull
  public final LinearLayout itemBind;

  @NonNull
  public final LinearLayout itemPassword;

  @NonNull
  public final LinearLayout itemQRCode;

  @NonNull
  public final LinearLayout itemUserAccount;

  @NonNull
  public final LinearLayout itemUsername;

  @NonNull
  public final TextView logout;

  /**
   * Bound from the id my_tool_bar even though the field is named myToolBar, so a search for the id
   * will not match the field name.
   */
  @NonNull
  public final MyToolBar myToolBar;

  @NonNull
  public final TextView tvUserAccount;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private ActivityAccountManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout card, @NonNull LinearLayout itemAccount,
      @NonNull LinearLayout itemBind, @NonNull LinearLayout itemPassword,
      @NonNull LinearLayout itemQRCode, @NonNull LinearLayout itemUserAccount,
      @NonNull LinearLayout itemUsername, @NonNull TextView logout, @NonNull MyToolBar myToolBar,
      @NonNull TextView tvUserAccount, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.card = card;
    this.itemAccount = itemAccount;
    this.itemBind = itemBind;
    this.itemPassword = itemPassword;
    this.itemQRCode = itemQRCode;
    this.itemUserAccount = itemUserAccount;
    this.itemUsername = itemUsername;
    this.logout = logout;
    this.myToolBar = myToolBar;
    this.tvUserAccount = tvUserAccount;
    this.tvUsername = tvUsername;
  }

  /**
   * Returns the view passed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The returned tree has no parent, and a parent's
   * LayoutParams are not applied to its root.
   */
  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only shapes the
    // LayoutParams and bind always sees this layout's own root.
    View root = inflater.inflate(R.layout.activity_account_manage, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and must be a ConstraintLayout. A different root type
   * passes all eleven lookups and then fails with ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityAccountManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup breaks out of this block on its first null. id is reassigned just before each
    // lookup, so after the break it names the view that was missing.
    missingId: {
      id = R.id.card;
      // findChildViewById looks among the children of rootView, not at rootView itself. The checks
      // run in field order, so if both logout and tvUsername are missing, the message names only
      // logout.
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.itemAccount;
      LinearLayout itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.itemBind;
      LinearLayout itemBind = ViewBindings.findChildViewById(rootView, id);
      if (itemBind == null) {
        break missingId;
      }

      id = R.id.itemPassword;
      LinearLayout itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }

      id = R.id.itemQRCode;
      LinearLayout itemQRCode = ViewBindings.findChildViewById(rootView, id);
      if (itemQRCode == null) {
        break missingId;
      }

      id = R.id.itemUserAccount;
      LinearLayout itemUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAccount == null) {
        break missingId;
      }

      id = R.id.itemUsername;
      LinearLayout itemUsername = ViewBindings.findChildViewById(rootView, id);
      if (itemUsername == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.my_tool_bar;
      MyToolBar myToolBar = ViewBindings.findChildViewById(rootView, id);
      if (myToolBar == null) {
        break missingId;
      }

      id = R.id.tvUserAccount;
      TextView tvUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccount == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all eleven views are present. This cast is the only place in bind where
      // a wrong root type is detected.
      return new ActivityAccountManageBinding((ConstraintLayout) rootView, card, itemAccount,
          itemBind, itemPassword, itemQRCode, itemUserAccount, itemUsername, logout, myToolBar,
          tvUserAccount, tvUsername);
    }
    // Turns the id into a readable name such as com.ixviZa.myapplication:id/my_tool_bar for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown instead of returning a binding
    // with a null field, so callers never need to null-check these fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
