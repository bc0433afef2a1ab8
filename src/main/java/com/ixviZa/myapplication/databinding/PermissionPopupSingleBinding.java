/*
 * Binds the permission_popup_single layout: a LinearLayout root plus five required children held
 * in final fields (a title, a message, a single positive text, a ConstraintLayout and a
 * ScrollView). Every inflate path ends in bind, which finds each child once and only then calls
 * the private constructor, so a returned binding has all five views.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class PermissionPopupSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDialogMessage;

  @NonNull
  public final TextView customDialogPositive;

  @NonNull
  public final ConstraintLayout customDialogScrollView;

  @NonNull
  public final TextView customDialogTitle;

  @NonNull
  public final ScrollView scrollView;

  private PermissionPopupSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDialogMessage, @NonNull TextView customDialogPositive,
      @NonNull ConstraintLayout customDialogScrollView, @NonNull TextView customDialogTitle,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.customDialogMessage = customDialogMessage;
    this.customDialogPositive = customDialogPositive;
    this.customDialogScrollView = customDialogScrollView;
    this.customDialogTitle = customDialogTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionPopupSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPopupSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attaching happens afterwards by hand. Parent is still
    // passed so that its layout parameters are applied. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.permission_popup_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPopupSingleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. If
    // customDialogTitle were absent, the first three checks pass and id ends as
    // R.id.customDialogTitle.
    missingId: {
      id = R.id.customDialogMessage;
      TextView customDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (customDialogMessage == null) {
        break missingId;
      }

      id = R.id.customDialogPositive;
      TextView customDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (customDialogPositive == null) {
        break missingId;
      }

      id = R.id.customDialogScrollView;
      ConstraintLayout customDialogScrollView = ViewBindings.findChildViewById(rootView, id);
      if (customDialogScrollView == null) {
        break missingId;
      }

      id = R.id.customDialogTitle;
      TextView customDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast fails with ClassCastException after all
      // lookups have succeeded.
      return new PermissionPopupSingleBinding((LinearLayout) rootView, customDialogMessage,
          customDialogPositive, customDialogScrollView, customDialogTitle, scrollView);
    }
    // The NullPointerException message carries the resource name of the missing id, not its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
