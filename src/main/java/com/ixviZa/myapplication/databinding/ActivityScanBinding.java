/*
 * Holds direct references to the scanner screen's views: a barcode view, a toolbar, album and
 * flashlight icons, and their container. inflate creates the activity_scan layout and passes it to
 * bind. bind resolves each required child by ID in a fixed order and constructs the instance only
 * if every lookup succeeds. A missing child stops the lookups and raises a NullPointerException
 * that names the missing resource.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ImageView openAlbum;

  @NonNull
  public final ImageView openFlashlightToggle;

  @NonNull
  public final ConstraintLayout openOpenAlbumBox;

  /**
   * This refers to the same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout scanActivityRoot;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull MyToolBar myToolbar,
      @NonNull ImageView openAlbum, @NonNull ImageView openFlashlightToggle,
      @NonNull ConstraintLayout openOpenAlbumBox, @NonNull ConstraintLayout scanActivityRoot) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.myToolbar = myToolbar;
    this.openAlbum = openAlbum;
    this.openFlashlightToggle = openFlashlightToggle;
    this.openOpenAlbumBox = openOpenAlbumBox;
    this.scanActivityRoot = scanActivityRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root, while a non-null parent
    // still supplies its layout params. Attaching happens through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's ID. Only
    // the first absent view in this order is reported.
    missingId: {
      id = R.id.barcode_scanner;
      // The result is typed by the variable, so a child with this ID but a different view class
      // fails with ClassCastException rather than yielding null.
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.open_album;
      ImageView openAlbum = ViewBindings.findChildViewById(rootView, id);
      if (openAlbum == null) {
        break missingId;
      }

      id = R.id.open_flashlight_toggle;
      ImageView openFlashlightToggle = ViewBindings.findChildViewById(rootView, id);
      if (openFlashlightToggle == null) {
        break missingId;
      }

      id = R.id.open_open_album_box;
      ConstraintLayout openOpenAlbumBox = ViewBindings.findChildViewById(rootView, id);
      if (openOpenAlbumBox == null) {
        break missingId;
      }

      // The root view itself is the scan activity root.
      ConstraintLayout scanActivityRoot = (ConstraintLayout) rootView;

      return new ActivityScanBinding(scanActivityRoot, barcodeScanner, myToolbar,
          openAlbum, openFlashlightToggle, openOpenAlbumBox, scanActivityRoot);
    }
    // This is reached only by a break, and the int ID is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
