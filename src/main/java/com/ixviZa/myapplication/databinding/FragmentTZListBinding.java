/*
 * Gives typed access to the views of the fragment_t_z_list layout, whose root is a
 * ConstraintLayout. It holds three text views, a line view and a box layout. The inflate overloads
 * inflate the layout, attach it on request, and pass the root to bind. bind finds each child by id
 * and throws if any is absent.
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

public final class FragmentTZListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView SettingTextRight;

  @NonNull
  public final TextView TZFont01;

  @NonNull
  public final TextView TZFont02;

  /**
   * line is typed as a plain View, so the layout may use any view class for it without changing
   * this binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout lisBox;

  private FragmentTZListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView SettingTextRight, @NonNull TextView TZFont01, @NonNull TextView TZFont02,
      @NonNull View line, @NonNull ConstraintLayout lisBox) {
    this.rootView = rootView;
    this.SettingTextRight = SettingTextRight;
    this.TZFont01 = TZFont01;
    this.TZFont02 = TZFont02;
    this.line = line;
    this.lisBox = lisBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTZListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTZListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that attaching is done only by the addView below. With attachToParent
    // true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_t_z_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTZListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.SettingTextRight;
      TextView SettingTextRight = ViewBindings.findChildViewById(rootView, id);
      if (SettingTextRight == null) {
        break missingId;
      }

      // The underscored id TZ_font01 feeds the field TZFont01, and TZ_font02 likewise feeds
      // TZFont02.
      id = R.id.TZ_font01;
      TextView TZFont01 = ViewBindings.findChildViewById(rootView, id);
      if (TZFont01 == null) {
        break missingId;
      }

      id = R.id.TZ_font02;
      TextView TZFont02 = ViewBindings.findChildViewById(rootView, id);
      if (TZFont02 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lisBox;
      ConstraintLayout lisBox = ViewBindings.findChildViewById(rootView, id);
      if (lisBox == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentTZListBinding((ConstraintLayout) rootView, SettingTextRight, TZFont01,
          TZFont02, line, lisBox);
    }
    // Reached only by a break, with id set to the first missing child. If SettingTextRight and
    // TZ_font01 exist but TZ_font02 does not, the message names TZ_font02 and line is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
