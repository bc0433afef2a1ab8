/*
 * Gives typed access to the views of the fragment_selected_dialog layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout, attach it only if asked, and hand the
 * root to bind. bind looks up the cancel button and the three text views by id and builds the
 * binding only if every one is present. Callers show getRoot() and work with the public fields.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentSelectedDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView permissionText01;

  @NonNull
  public final TextView permissionText02;

  @NonNull
  public final TextView textView;

  private FragmentSelectedDialogBinding(@NonNull FrameLayout rootView, @NonNull Button cancel,
      @NonNull TextView permissionText01, @NonNull TextView permissionText02,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.permissionText01 = permissionText01;
    this.permissionText02 = permissionText02;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and not attached, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so layout params are created for the parent
    // while attaching stays under this method's control. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_selected_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.permissionText01;
      TextView permissionText01 = ViewBindings.findChildViewById(rootView, id);
      if (permissionText01 == null) {
        break missingId;
      }

      id = R.id.permissionText02;
      TextView permissionText02 = ViewBindings.findChildViewById(rootView, id);
      if (permissionText02 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast needs the root of the layout to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSelectedDialogBinding((FrameLayout) rootView, cancel, permissionText01,
          permissionText02, textView);
    }
    // This line is reached only through a break, and id still holds the id of the first child that
    // was not found. For example, if cancel exists but permissionText01 does not, the message
    // names R.id.permissionText01, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
