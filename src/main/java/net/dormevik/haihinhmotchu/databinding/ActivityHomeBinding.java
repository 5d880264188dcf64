/*
 * Binds the home layout's root and its three views with ids to public fields. There are no
 * variables or expressions, so there is nothing to evaluate. The constructor maps the views once,
 * clears the root's tag and sets one dirty bit so that a first rebind pass runs. executeBindings
 * only clears that bit. Every read and write of the bit goes through the instance lock.
 */
package net.dormevik.haihinhmotchu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dormevik.haihinhmotchu.R;

public class ActivityHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are the binding-array slots for the views with ids: mapBindings stores the view found
     * under each id at the given index, and slot 0 is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_play, 1);
        sViewsWithIds.put(R.id.iv_sound, 2);
        sViewsWithIds.put(R.id.tv_version, 3);
    }
    public final Button btnPlay;
    public final ImageView ivSound;
    public final LinearLayout rootView;
    public final TextView tvVersion;

    /**
     * Starts with all bits set, so a binding counts as pending until executeBindings clears it.
     * invalidateAll uses only bit 0.
     */
    private long mDirtyFlags = -1L;
    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnPlay = (Button) bindings[1];
        this.ivSound = (ImageView) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked.
        this.rootView.setTag(null);
        this.tvVersion = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id is rejected.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, and hasPendingBindings then reports
        // false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Data binding's inflater tags the root of activity_home with this marker, so a view from
        // any other layout is refused here.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
