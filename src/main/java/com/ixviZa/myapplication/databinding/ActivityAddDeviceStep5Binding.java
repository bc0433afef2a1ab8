/*
 * Inflates the activity_add_device_step5 layout and holds its root and eleven child views as final
 * fields. These include an AnimationView, three LoadingView instances each paired with a TextView,
 * an ImageView and a second ConstraintLayout besides the root. The inflate overloads feed the new
 * root to bind, which resolves ids in a fixed order and throws a NullPointerException naming the
 * first absent one. Only a complete set of views yields a binding. Every field is typed exactly as
 * declared here, so a type change in the layout needs the same change in this class.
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
import com.ixviZa.myapplication.common.myview.AnimationView;
import com.ixviZa.myapplication.common.myview.LoadingView;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityAddDeviceStep5Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, filled by casting the root rather than by lookup.
     */
    @NonNull
    public final ConstraintLayout addDeviceStep05Root;

    @NonNull
    public final MyToolBar myToolbar;

    /**
     * A distinct ConstraintLayout found by id below the root, unlike addDeviceStep05Root, which is
     * the root itself.
     */
    @NonNull
    public final ConstraintLayout picAndQr;

    @NonNull
    public final ImageView qrcodeImageView;

    @NonNull
    public final AnimationView step5Animation;

    @NonNull
    public final LoadingView step5BindLoading;

    @NonNull
    public final TextView step5BindOk;

    @NonNull
    public final LoadingView step5CloudLoading;

    @NonNull
    public final TextView step5CloudOk;

    @NonNull
    public final LoadingView step5ConnectLoading;

    @NonNull
    public final TextView step5ConnectOk;

    @NonNull
    public final TextView step5Id1;

    /**
     * Parameters are positional, and the LoadingView and TextView slots repeat by type. Swapping,
     * say, step5CloudLoading with step5BindLoading in the call would still compile, so keep bind's
     * argument order in step with this list.
     */
    private ActivityAddDeviceStep5Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout addDeviceStep05Root, @NonNull MyToolBar myToolbar,
            @NonNull ConstraintLayout picAndQr, @NonNull ImageView qrcodeImageView,
            @NonNull AnimationView step5Animation, @NonNull LoadingView step5BindLoading, @NonNull TextView step5BindOk,
            @NonNull LoadingView step5CloudLoading, @NonNull TextView step5CloudOk,
            @NonNull LoadingView step5ConnectLoading, @NonNull TextView step5ConnectOk, @NonNull TextView step5Id1) {
        this.rootView = rootView;
        this.addDeviceStep05Root = addDeviceStep05Root;
        this.myToolbar = myToolbar;
        this.picAndQr = picAndQr;
        this.qrcodeImageView = qrcodeImageView;
        this.step5Animation = step5Animation;
        this.step5BindLoading = step5BindLoading;
        this.step5BindOk = step5BindOk;
        this.step5CloudLoading = step5CloudLoading;
        this.step5CloudOk = step5CloudOk;
        this.step5ConnectLoading = step5ConnectLoading;
        this.step5ConnectOk = step5ConnectOk;
        this.step5Id1 = step5Id1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddDeviceStep5Binding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the root comes back detached, without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDeviceStep5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred so this call returns the layout root that bind needs; passing true
        // would make inflate return the parent instead.
        View root = inflater.inflate(R.layout.activity_add_device_step5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddDeviceStep5Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the most recent id tried, so a break leaves it at the failing one. For
        // example, without step5_cloud_ok, the connect lookups and step5_id1 are skipped and the
        // message names step5_cloud_ok.
        missingId: {
            ConstraintLayout addDeviceStep05Root = (ConstraintLayout) rootView;

            id = R.id.myToolbar;
            MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.pic_and_qr;
            // The assignment casts the found view to ConstraintLayout; a view with this id but of
            // another class throws ClassCastException here instead of the missing-view exception.
            ConstraintLayout picAndQr = ViewBindings.findChildViewById(rootView, id);
            if (picAndQr == null) {
                break missingId;
            }

            id = R.id.qrcodeImageView;
            ImageView qrcodeImageView = ViewBindings.findChildViewById(rootView, id);
            if (qrcodeImageView == null) {
                break missingId;
            }

            id = R.id.step5_animation;
            AnimationView step5Animation = ViewBindings.findChildViewById(rootView, id);
            if (step5Animation == null) {
                break missingId;
            }

            id = R.id.step5_bind_loading;
            LoadingView step5BindLoading = ViewBindings.findChildViewById(rootView, id);
            if (step5BindLoading == null) {
                break missingId;
            }

            id = R.id.step5_bind_ok;
            TextView step5BindOk = ViewBindings.findChildViewById(rootView, id);
            if (step5BindOk == null) {
                break missingId;
            }

            id = R.id.step5_cloud_loading;
            LoadingView step5CloudLoading = ViewBindings.findChildViewById(rootView, id);
            if (step5CloudLoading == null) {
                break missingId;
            }

            id = R.id.step5_cloud_ok;
            TextView step5CloudOk = ViewBindings.findChildViewById(rootView, id);
            if (step5CloudOk == null) {
                break missingId;
            }

            id = R.id.step5_connect_loading;
            LoadingView step5ConnectLoading = ViewBindings.findChildViewById(rootView, id);
            if (step5ConnectLoading == null) {
                break missingId;
            }

            id = R.id.step5_connect_ok;
            TextView step5ConnectOk = ViewBindings.findChildViewById(rootView, id);
            if (step5ConnectOk == null) {
                break missingId;
            }

            id = R.id.step5_id1;
            TextView step5Id1 = ViewBindings.findChildViewById(rootView, id);
            if (step5Id1 == null) {
                break missingId;
            }

            // rootView is cast a second time for the private field; both root references end up as
            // the same object.
            return new ActivityAddDeviceStep5Binding((ConstraintLayout) rootView, addDeviceStep05Root, myToolbar,
                    picAndQr, qrcodeImageView, step5Animation, step5BindLoading, step5BindOk, step5CloudLoading,
                    step5CloudOk, step5ConnectLoading, step5ConnectOk, step5Id1);
        }
        // getResourceName converts the numeric id into its package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
