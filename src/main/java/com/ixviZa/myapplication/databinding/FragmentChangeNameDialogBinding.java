/*
 * Collects the views of the change-name dialog: a FrameLayout root with a name field, a code
 * field, a get-code button, cancel and confirm buttons, a label and an inner ConstraintLayout.
 * Callers inflate the fragment_change_name_dialog layout through inflate, or pass an existing tree
 * to bind. Both paths end in bind, which must find all seven children before the private
 * constructor runs. The first child not found ends the search and becomes a NullPointerException
 * whose message holds that ID's resource name.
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

public final class FragmentChangeNameDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonGetCode;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText codeText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView textView15;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private FragmentChangeNameDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonGetCode, @NonNull Button cancelButton, @NonNull EditText codeText,
      @NonNull Button confirmButton, @NonNull ConstraintLayout constraintLayout3,
      @NonNull EditText inputEditText, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.buttonGetCode = buttonGetCode;
    this.cancelButton = cancelButton;
    this.codeText = codeText;
    this.confirmButton = confirmButton;
    this.constraintLayout3 = constraintLayout3;
    this.inputEditText = inputEditText;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and any attaching is done by addView below, so passing
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_change_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeNameDialogBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in a fixed order. If both codeText and textView15 were absent, only
    // codeText is reported, because the block exits on the first miss.
    missingId: {
      id = R.id.buttonGetCode;
      Button buttonGetCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetCode == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.codeText;
      EditText codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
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

      // inputEditText and codeText are both EditText views, told apart only by their IDs.
      id = R.id.inputEditText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // The root has to be a FrameLayout for this cast to succeed.
      return new FragmentChangeNameDialogBinding((FrameLayout) rootView, buttonGetCode, cancelButton,
          codeText, confirmButton, constraintLayout3, inputEditText, textView15);
    }
    // Every break is preceded by an assignment to id, so the message always names the view that
    // stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
