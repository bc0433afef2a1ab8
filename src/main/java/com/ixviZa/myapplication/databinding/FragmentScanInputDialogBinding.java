/*
 * Gives typed access to the scan-input dialog layout. inflate creates
 * R.layout.fragment_scan_input_dialog and passes the root to bind. bind checks five required
 * views: a Button, an EditText, a LinearLayout, an ImageView and a TextView. It then builds the
 * holder, or throws an exception carrying the resource name of the first view it could not find.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentScanInputDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView qrBtn;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, after each view has been found non-null.
   */
  private FragmentScanInputDialogBinding(@NonNull FrameLayout rootView, @NonNull Button confirm,
      @NonNull EditText inputText, @NonNull LinearLayout linearLayout3, @NonNull ImageView qrBtn,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.inputText = inputText;
    this.linearLayout3 = linearLayout3;
    this.qrBtn = qrBtn;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root instead of parent. Here parent only shapes
    // the layout parameters.
    View root = inflater.inflate(R.layout.fragment_scan_input_dialog, parent, false);
    // If attachToParent is true and parent is null, this call to addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order confirm, input_text, linearLayout3, qr_btn, textView. If qr_btn is
   * absent, id holds R.id.qr_btn when the break fires, and the exception names that id.
   */
  @NonNull
  public static FragmentScanInputDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.qr_btn;
      ImageView qrBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentScanInputDialogBinding((FrameLayout) rootView, confirm, inputText,
          linearLayout3, qrBtn, textView);
    }
    // Converts the numeric id back to its package-qualified name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
