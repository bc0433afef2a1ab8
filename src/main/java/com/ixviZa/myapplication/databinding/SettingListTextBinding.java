/*
 * Binds the three text views of the setting_list_text layout to typed fields, so callers reach
 * them without their own ID lookups. Both inflate overloads inflate the layout detached, add it to
 * the parent only on request, then hand the root to bind. bind looks up each child by ID in turn
 * and builds the immutable binding, or throws naming the first view it could not find.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class SettingListTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView SettingText;

  @NonNull
  public final TextView SettingTextCenter;

  @NonNull
  public final TextView SettingTextRight;

  private SettingListTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView SettingText, @NonNull TextView SettingTextCenter,
      @NonNull TextView SettingTextRight) {
    this.rootView = rootView;
    this.SettingText = SettingText;
    this.SettingTextCenter = SettingTextCenter;
    this.SettingTextRight = SettingTextRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingListTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout params from, so
    // the XML layout attributes of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while the adding is
    // done separately below, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.setting_list_text, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // The ID is stored before each lookup so that after a break it still holds the one that
      // failed; for example, if SettingTextCenter is absent, the message names that resource.
      id = R.id.SettingText;
      TextView SettingText = ViewBindings.findChildViewById(rootView, id);
      if (SettingText == null) {
        break missingId;
      }

      id = R.id.SettingTextCenter;
      TextView SettingTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (SettingTextCenter == null) {
        break missingId;
      }

      id = R.id.SettingTextRight;
      TextView SettingTextRight = ViewBindings.findChildViewById(rootView, id);
      if (SettingTextRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SettingListTextBinding((ConstraintLayout) rootView, SettingText,
          SettingTextCenter, SettingTextRight);
    }
    // Turns the numeric ID into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
