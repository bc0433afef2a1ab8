/*
 * Binds the privacy_policy_dialog layout: a ConstraintLayout root with accept and decline Buttons
 * and two TextViews, textView27 and textView36. Inflation always goes through bind, which requires
 * all four children and otherwise throws, so a returned binding has every field filled.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class PrivacyPolicyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView36;

  private PrivacyPolicyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull Button declineButton, @NonNull TextView textView27,
      @NonNull TextView textView36) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.textView27 = textView27;
    this.textView36 = textView36;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it below, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.privacy_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves the missing view's id for the message.
    // For instance, a missing declineButton breaks with id equal to R.id.declineButton after
    // acceptButton was found.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.declineButton;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PrivacyPolicyDialogBinding((ConstraintLayout) rootView, acceptButton, declineButton,
          textView27, textView36);
    }
    // Turns the id into its resource name for a readable NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
