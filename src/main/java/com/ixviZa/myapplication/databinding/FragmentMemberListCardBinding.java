/*
 * Binds a member list card made of a RelativeLayout root holding an open-sign image and a member
 * name text. bind checks the two child ids and reuses the root itself as settingFamily03. It
 * throws a NullPointerException naming the first child id it cannot find. The inflate overloads
 * inflate detached and attach by hand, so bind always receives the card's own root.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentMemberListCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView openSign;

  /**
   * Refers to the root view itself, identical to getRoot().
   */
  @NonNull
  public final RelativeLayout settingFamily03;

  @NonNull
  public final TextView shareMemberName;

  private FragmentMemberListCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView openSign, @NonNull RelativeLayout settingFamily03,
      @NonNull TextView shareMemberName) {
    this.rootView = rootView;
    this.openSign = openSign;
    this.settingFamily03 = settingFamily03;
    this.shareMemberName = shareMemberName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the card root, not the parent, is returned; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_member_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberListCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.openSign;
      ImageView openSign = ViewBindings.findChildViewById(rootView, id);
      if (openSign == null) {
        break missingId;
      }

      // Not looked up by id: the root plays this role, so it cannot be reported missing, but a
      // root of another type throws ClassCastException.
      RelativeLayout settingFamily03 = (RelativeLayout) rootView;

      id = R.id.shareMemberName;
      TextView shareMemberName = ViewBindings.findChildViewById(rootView, id);
      if (shareMemberName == null) {
        break missingId;
      }

      return new FragmentMemberListCardBinding((RelativeLayout) rootView, openSign,
          settingFamily03, shareMemberName);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
