/*
 * Gives typed access to the connect-type selection dialog layout. inflate builds the layout and
 * passes the root to bind. bind finds a cancel Button and three TextViews, in that order. It
 * either builds the holder or throws an exception naming the first id it could not find. getRoot
 * returns the same FrameLayout that bind received.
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

public final class FragmentSelectedConnectTypeDialogBinding implements ViewBinding {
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

  /**
   * Private, so a holder exists only after bind has found all four views.
   */
  private FragmentSelectedConnectTypeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancel, @NonNull TextView permissionText01,
      @NonNull TextView permissionText02, @NonNull TextView textView) {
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
  public static FragmentSelectedConnectTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedConnectTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog's own root. Attaching happens below, only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_selected_connect_type__dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a null result leaves it on the view that is missing. For
   * example, if permissionText02 is absent, cancel and permissionText01 are found first, and the
   * exception then names permissionText02.
   */
  @NonNull
  public static FragmentSelectedConnectTypeDialogBinding bind(@NonNull View rootView) {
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

      // The layout's top element must be a FrameLayout, or this cast throws even when all four
      // children exist.
      return new FragmentSelectedConnectTypeDialogBinding((FrameLayout) rootView, cancel,
          permissionText01, permissionText02, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
