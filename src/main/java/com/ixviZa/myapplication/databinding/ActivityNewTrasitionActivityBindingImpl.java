/*
 * Fills the fields of ActivityNewTrasitionActivityBinding from one walk over the inflated view
 * tree. A static table maps view ids to array slots 2 to 25, while slots 0 and 1 hold the root
 * RelativeLayout and a FlexboxLayout found by binding tags. With no variables and no observed
 * fields, the dirty flag only records whether a rebind is pending: the constructor sets it and
 * schedules a rebind, and executeBindings clears it again.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public class ActivityNewTrasitionActivityBindingImpl extends ActivityNewTrasitionActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once when the class loads and then only read by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its array slot; the slot numbers differ from the settings screen
        // because that layout has extra views, so for example loading sits in slot 25 here and is
        // read back as bindings[25].
        sViewsWithIds.put(R.id.share_fun, 2);
        sViewsWithIds.put(R.id.cloud_save_fun, 3);
        sViewsWithIds.put(R.id.sport_fun, 4);
        sViewsWithIds.put(R.id.record_fun, 5);
        sViewsWithIds.put(R.id.light_fun, 6);
        sViewsWithIds.put(R.id.screen_fun, 7);
        sViewsWithIds.put(R.id.com_settings_fun, 8);
        sViewsWithIds.put(R.id.dev_info_fun, 9);
        sViewsWithIds.put(R.id.myToolbar, 10);
        sViewsWithIds.put(R.id.dev_data, 11);
        sViewsWithIds.put(R.id.settingTitle, 12);
        sViewsWithIds.put(R.id.imageView8, 13);
        sViewsWithIds.put(R.id.textView45, 14);
        sViewsWithIds.put(R.id.devSN_text, 15);
        sViewsWithIds.put(R.id.name_icon, 16);
        sViewsWithIds.put(R.id.netInfo, 17);
        sViewsWithIds.put(R.id.tvLeft, 18);
        sViewsWithIds.put(R.id.tvRight, 19);
        sViewsWithIds.put(R.id.batLevel, 20);
        sViewsWithIds.put(R.id.batteryLeft, 21);
        sViewsWithIds.put(R.id.batteryRight, 22);
        sViewsWithIds.put(R.id.removeVideoBtn, 23);
        sViewsWithIds.put(R.id.mask_layer, 24);
        sViewsWithIds.put(R.id.loading, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Held only so the binding tags of slots 0 and 1 can be cleared below; neither view is
     * exposed.
     */
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView1;

    public ActivityNewTrasitionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: two tagged slots plus the twenty-four ids in the table. A view
        // mapBindings does not find leaves a null slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityNewTrasitionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. Card slots are bound through
        // ComSettingItemCardBinding only when non-null and otherwise give a null nested binding,
        // while plain views are cast straight from the array.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , bindings[3] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[3]) : null
            , bindings[8] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[8]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , bindings[9] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , bindings[6] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.ProgressBar) bindings[25]
            , (android.view.View) bindings[24]
            , (com.ixviZa.myapplication.common.myview.MyToolBar) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , bindings[5] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.Button) bindings[23]
            , bindings[7] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.TextView) bindings[12]
            , bindings[2] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[2]) : null
            , bindings[4] != null ? ComSettingItemCardBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.flexbox.FlexboxLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root so the library can later return it for that view.
        setRootTag(root);
        // Starts dirty so one rebind is scheduled, even though it has nothing to copy.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; requestRebind then queues executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example the flag is 1 after construction, giving true, and 0 after
            // executeBindings, giving false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing, as no variables exist in this layout.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false since no observable fields are registered to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the lock that invalidateAll and hasPendingBindings also take;
            // no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
