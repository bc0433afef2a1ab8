/*
 * Wraps one inflated permission_popup layout and exposes its six required child views as final
 * fields beside the LinearLayout root: a title, a message, positive and negative texts, a
 * ConstraintLayout and a ScrollView. Both inflate overloads end in bind, which looks up every view
 * by id once and passes them to the private constructor, so a caller never receives a binding with
 * a missing field. Instances hold only view references.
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

public final class PermissionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDialogMessage;

  @NonNull
  public final TextView customDialogNegative;

  @NonNull
  public final TextView customDialogPositive;

  @NonNull
  public final ConstraintLayout customDialogScrollView;

  @NonNull
  public final TextView customDialogTitle;

  @NonNull
  public final ScrollView scrollView;

  private PermissionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDialogMessage, @NonNull TextView customDialogNegative,
      @NonNull TextView customDialogPositive, @NonNull ConstraintLayout customDialogScrollView,
      @NonNull TextView customDialogTitle, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.customDialogMessage = customDialogMessage;
    this.customDialogNegative = customDialogNegative;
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
  public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it uses parent only to build layout parameters and does
    // not attach. Attaching is done by hand below, so attachToParent true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.permission_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    // For example, a layout without customDialogNegative breaks at the second check with id set to
    // that resource.
    missingId: {
      id = R.id.customDialogMessage;
      TextView customDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (customDialogMessage == null) {
        break missingId;
      }

      id = R.id.customDialogNegative;
      TextView customDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (customDialogNegative == null) {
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

      // This cast throws ClassCastException if rootView is not a LinearLayout, even when all six
      // children were found.
      return new PermissionPopupBinding((LinearLayout) rootView, customDialogMessage,
          customDialogNegative, customDialogPositive, customDialogScrollView, customDialogTitle,
          scrollView);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
