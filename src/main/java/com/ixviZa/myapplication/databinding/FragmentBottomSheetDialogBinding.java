/*
 * Binds the bottom sheet layout, whose root is a LinearLayout holding a content LinearLayout and
 * one action button. inflate creates the tree from fragment_bottom_sheet_dialog and delegates to
 * bind. bind throws a NullPointerException naming the missing ID if either child is absent.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetContent;

  @NonNull
  public final Button buttonAction;

  private FragmentBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetContent, @NonNull Button buttonAction) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.buttonAction = buttonAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes the inflater return the layout's own root rather than the parent,
    // so bind receives the LinearLayout it expects. addView then does any attaching the caller
    // asked for.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The snake_case layout ID bottom_sheet_content maps to the field bottomSheetContent, and
      // this lookup is the only place that mapping is kept.
      id = R.id.bottom_sheet_content;
      LinearLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentBottomSheetDialogBinding((LinearLayout) rootView, bottomSheetContent,
          buttonAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
