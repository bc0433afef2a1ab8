/*
 * Binds the activity_net_offline_info layout to typed fields: three value texts, the toolbar, a
 * status text, a MaterialButton, and the root itself as main. inflate builds the tree and passes
 * its root to bind. bind looks up each child by ID in order and reports the first missing one as a
 * NullPointerException, so only a full set of views reaches the private constructor.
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

import com.google.android.material.button.MaterialButton;
import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityNetOfflineInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView deviceModelValue;

    @NonNull
    public final TextView deviceNameValue;

    @NonNull
    public final TextView deviceSnValue;

    /**
     * The root view itself, stored twice: privately as rootView and here under the name of its
     * layout ID.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final MyToolBar myToolbar;

    @NonNull
    public final TextView netOfflineStatus;

    @NonNull
    public final MaterialButton startOfflineButton;

    private ActivityNetOfflineInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView deviceModelValue, @NonNull TextView deviceNameValue,
            @NonNull TextView deviceSnValue, @NonNull ConstraintLayout main,
            @NonNull MyToolBar myToolbar, @NonNull TextView netOfflineStatus,
            @NonNull MaterialButton startOfflineButton) {
        this.rootView = rootView;
        this.deviceModelValue = deviceModelValue;
        this.deviceNameValue = deviceNameValue;
        this.deviceSnValue = deviceSnValue;
        this.main = main;
        this.myToolbar = myToolbar;
        this.netOfflineStatus = netOfflineStatus;
        this.startOfflineButton = startOfflineButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNetOfflineInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetOfflineInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's root. Attaching
        // follows only when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_net_offline_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetOfflineInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the view that was not
            // found.
            id = R.id.device_model_value;
            TextView deviceModelValue = ViewBindings.findChildViewById(rootView, id);
            if (deviceModelValue == null) {
                break missingId;
            }

            id = R.id.device_name_value;
            TextView deviceNameValue = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameValue == null) {
                break missingId;
            }

            id = R.id.device_sn_value;
            TextView deviceSnValue = ViewBindings.findChildViewById(rootView, id);
            if (deviceSnValue == null) {
                break missingId;
            }

            // Taken by cast rather than by lookup, because findChildViewById searches only below
            // rootView and would never match the root's own ID. The cast runs before the remaining
            // lookups, so a root of another class throws ClassCastException even when later views
            // are missing.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.myToolbar;
            // R.id.myToolbar also appears in the other bindings, but this search covers only this
            // layout's tree, so the shared ID does not clash.
            MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.net_offline_status;
            TextView netOfflineStatus = ViewBindings.findChildViewById(rootView, id);
            if (netOfflineStatus == null) {
                break missingId;
            }

            id = R.id.start_offline_button;
            MaterialButton startOfflineButton = ViewBindings.findChildViewById(rootView, id);
            if (startOfflineButton == null) {
                break missingId;
            }

            return new ActivityNetOfflineInfoBinding((ConstraintLayout) rootView, deviceModelValue,
                    deviceNameValue, deviceSnValue, main, myToolbar, netOfflineStatus,
                    startOfflineButton);
        }
        // Resolves the failing ID to its name; for example, the name ends in id/net_offline_status
        // if that TextView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
