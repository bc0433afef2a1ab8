/*
 * Holds direct references to the reset-network screen's views, so callers look each one up only
 * once. Either inflate overload creates activity_reset_dev_net and hands the new view to bind.
 * bind checks each required child in a fixed order and builds the instance only when all of them
 * are present. The first missing ID stops the lookups and becomes a NullPointerException that
 * names that resource.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

/**
 * A view binding class for the layout file `res/layout/activity_reset_dev_net.xml`.
 */
public final class ActivityResetDevNetBinding implements ViewBinding {
    /**
     * This is the same object as resetDevNetRoot, since bind passes the inflated view for both
     * arguments.
     */
    private final ConstraintLayout rootView;
    public final TextView conetxtText;
    public final TextView goToSQR;
    public final ImageView imageView;
    public final View line;
    public final ProgressBar loading;
    public final View maskLayer;
    public final MyToolBar myToolbar;
    public final TextView resetConfigBtn;
    public final ConstraintLayout resetDevNetRoot;
    public final TextView titleText;

    private ActivityResetDevNetBinding(ConstraintLayout rootView, TextView conetxtText, TextView goToSQR,
            ImageView imageView, View line, ProgressBar loading, View maskLayer, MyToolBar myToolbar,
            TextView resetConfigBtn, ConstraintLayout resetDevNetRoot, TextView titleText) {
        this.rootView = rootView;
        this.conetxtText = conetxtText;
        this.goToSQR = goToSQR;
        this.imageView = imageView;
        this.line = line;
        this.loading = loading;
        this.maskLayer = maskLayer;
        this.myToolbar = myToolbar;
        this.resetConfigBtn = resetConfigBtn;
        this.resetDevNetRoot = resetDevNetRoot;
        this.titleText = titleText;
    }

    /**
     * Returns the root view of the layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without attaching it to a parent.
     */
    public static ActivityResetDevNetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaching it to the given parent.
     */
    public static ActivityResetDevNetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false, so the returned view is the layout root rather than the
        // parent. A given parent still supplies layout params for the root element. Attaching is
        // done by addView, which needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_reset_dev_net, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the given view; throws if a required child view is missing.
     */
    public static ActivityResetDevNetBinding bind(View view) {
        int id;
        // Any failed lookup breaks out of this labeled block with id still holding the ID that
        // failed. Because the lookups run in this order, only the first absent view is reported.
        missingId: {
            id = R.id.conetxt_text;
            // findChildViewById searches the descendants of view and returns null when none has
            // the ID. The target type comes from the variable, so a view of another class fails
            // with ClassCastException instead of returning null.
            TextView conetxtText = ViewBindings.findChildViewById(view, id);
            if (conetxtText == null) {
                break missingId;
            }

            id = R.id.go_to_SQR;
            TextView goToSQR = ViewBindings.findChildViewById(view, id);
            if (goToSQR == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(view, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(view, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.mask_layer;
            View maskLayer = ViewBindings.findChildViewById(view, id);
            if (maskLayer == null) {
                break missingId;
            }

            id = R.id.myToolbar;
            MyToolBar myToolbar = ViewBindings.findChildViewById(view, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.reset_config_btn;
            TextView resetConfigBtn = ViewBindings.findChildViewById(view, id);
            if (resetConfigBtn == null) {
                break missingId;
            }

            // The root gets no lookup and is simply cast. A root of another class throws
            // ClassCastException before title_text is checked.
            ConstraintLayout resetDevNetRoot = (ConstraintLayout) view;
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            return new ActivityResetDevNetBinding(resetDevNetRoot, conetxtText, goToSQR, imageView, line, loading,
                    maskLayer, myToolbar, resetConfigBtn, resetDevNetRoot, titleText);
        }
        // This is reached only through a break. getResourceName turns the failing int ID into its
        // full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
