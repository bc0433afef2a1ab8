/*
 * Gives typed access to the views of the fragment_show_qr_code_dialog layout, whose root is a
 * ConstraintLayout. It holds a QR image view and a nested user info layout with a user image and a
 * name. Both inflate overloads inflate the layout, attach it only on request, and call bind. bind
 * resolves the four children by id and throws on the first one that is missing.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentShowQrCodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qrcodeImageView;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userName;

  private FragmentShowQrCodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView qrcodeImageView, @NonNull ImageView userImageView,
      @NonNull ConstraintLayout userInfoLayout, @NonNull TextView userName) {
    this.rootView = rootView;
    this.qrcodeImageView = qrcodeImageView;
    this.userImageView = userImageView;
    this.userInfoLayout = userInfoLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the dialog or other caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that addView below is the only place the view is attached. With a null
    // parent and attachToParent true, this step throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_show_qr_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowQrCodeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.qrcodeImageView;
      ImageView qrcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImageView == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree, so children nested inside this layout, such
      // as userName, are still found from the root.
      id = R.id.userInfoLayout;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentShowQrCodeDialogBinding((ConstraintLayout) rootView, qrcodeImageView,
          userImageView, userInfoLayout, userName);
    }
    // Reached only after a break, with id naming the first child not found. For example, if only
    // userImageView is absent, the message names userImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
