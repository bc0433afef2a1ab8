/*
 * Concrete binding for activity_play_back. The static table assigns 22 view ids to slots 1 to 22,
 * and mapBindings walks the root to fill a 23-slot array with slot 0 as the RelativeLayout root.
 * The constructor casts each slot to the type of the matching parent parameter and forwards it. A
 * single dirty flag, under the object lock, drives invalidateAll, hasPendingBindings and
 * executeBindings. With no variables or observed fields, a rebind just clears that flag.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public class ActivityPlayBackBindingImpl extends ActivityPlayBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes read in the private constructor. Renumbering an
        // entry without updating that constructor would hand a view to the wrong field, or fail on
        // a cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.SurfaceView, 1);
        sViewsWithIds.put(R.id.surfaceView2, 2);
        sViewsWithIds.put(R.id.surfaceViewEXO, 3);
        sViewsWithIds.put(R.id.videoInText, 4);
        sViewsWithIds.put(R.id.videoInTextEXO, 5);
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(R.id.MuteText, 7);
        sViewsWithIds.put(R.id.seekBar, 8);
        sViewsWithIds.put(R.id.imageView11, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.parentLayout, 11);
        sViewsWithIds.put(R.id.constraintLayout2, 12);
        sViewsWithIds.put(R.id.deviceBack, 13);
        sViewsWithIds.put(R.id.calendarText, 14);
        sViewsWithIds.put(R.id.serverBack, 15);
        sViewsWithIds.put(R.id.constraintLayout4, 16);
        sViewsWithIds.put(R.id.extList, 17);
        sViewsWithIds.put(R.id.listTitleText, 18);
        sViewsWithIds.put(R.id.scrollViewTimeLine, 19);
        sViewsWithIds.put(R.id.fragment_container, 20);
        sViewsWithIds.put(R.id.scrollView3, 21);
        sViewsWithIds.put(R.id.playbackListLayout, 22);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPlayBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot plus the 22 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPlayBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced for MuteText, the first parameter: the table gives its id slot 7, so bindings[7]
        // is cast to TextView and passed first. fragmentContainer likewise reads slot 20 as a
        // FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[17]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ScrollView) bindings[21]
            , (android.widget.ScrollView) bindings[19]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.view.SurfaceView) bindings[2]
            , (android.view.SurfaceView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root occupies slot 0 and is cast to RelativeLayout, so the layout root must be that
        // type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root tag and then calling setRootTag leaves this binding as the root view's
        // tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 under the lock replaces the all-ones start value before
                // requestRebind schedules the first pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading the flag inside the lock keeps this check consistent with writes made by
        // invalidateAll and executeBindings on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored; the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever observed here, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all this binding does on execution, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
