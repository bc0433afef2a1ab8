/*
 * Holds the views of the input dialog layout: a FrameLayout root with cancel and confirm buttons,
 * a text field, a title and an inner ConstraintLayout. inflate builds the tree from
 * fragment_activity_input_dialog and passes it to bind. bind looks up the five children in a fixed
 * order and only then calls the private constructor. A missing child stops the lookup at once and
 * is reported as a NullPointerException carrying the resource name of that ID.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentActivityInputDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView inputTitle;

  private FragmentActivityInputDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull ConstraintLayout constraintLayout3, @NonNull EditText inputEditText,
      @NonNull TextView inputTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.constraintLayout3 = constraintLayout3;
    this.inputEditText = inputEditText;
    this.inputTitle = inputTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and the add is done by hand below, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_activity_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and the block exits on the first miss, so only the first absent
    // view is reported even if several are missing.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // This view is found under the layout ID input_title while the field is inputTitle, so
      // renaming the layout ID means changing this line, not the field.
      id = R.id.input_title;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout throws a ClassCastException if the root passed to bind is some
      // other view type.
      return new FragmentActivityInputDialogBinding((FrameLayout) rootView, cancelButton,
          confirmButton, constraintLayout3, inputEditText, inputTitle);
    }
    // The message is built from the last assigned id. For example, when inputEditText is absent it
    // reads "Missing required view with ID: " followed by that ID's resolved name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
