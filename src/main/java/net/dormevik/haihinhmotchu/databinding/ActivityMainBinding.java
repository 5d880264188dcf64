/*
 * Holds typed references to the views of the activity_main layout, looked up once through
 * mapBindings with the ids listed in sViewsWithIds. The layout declares no variables or
 * expressions, so the dirty-flag handling only records that a rebind is pending and clears it
 * again. The static inflate and bind overloads all end in the constructor, through DataBindingUtil
 * or directly. bind first checks the layout tag on the root view.
 */
package net.dormevik.haihinhmotchu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dormevik.haihinhmotchu.R;
import net.dormevik.haihinhmotchu.controls.FlowLayout;

public class ActivityMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 is the
     * root, so ids start at 1, and a new view needs a new slot plus a matching field assignment.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.textCurrentQuestion, 3);
        sViewsWithIds.put(R.id.coin, 4);
        sViewsWithIds.put(R.id.rel_iv_left, 5);
        sViewsWithIds.put(R.id.iv1, 6);
        sViewsWithIds.put(R.id.rel_iv_right, 7);
        sViewsWithIds.put(R.id.iv2, 8);
        sViewsWithIds.put(R.id.ll_main_content, 9);
        sViewsWithIds.put(R.id.fl_answer, 10);
        sViewsWithIds.put(R.id.tv_wrong, 11);
        sViewsWithIds.put(R.id.imgCaolai, 12);
        sViewsWithIds.put(R.id.imgNextQuestion, 13);
        sViewsWithIds.put(R.id.fl_hint, 14);
        sViewsWithIds.put(R.id.ll_correct_ui, 15);
        sViewsWithIds.put(R.id.tv_full_answer, 16);
        sViewsWithIds.put(R.id.img_success, 17);
        sViewsWithIds.put(R.id.tv_success, 18);
        sViewsWithIds.put(R.id.tv_tang_coins, 19);
        sViewsWithIds.put(R.id.adView, 20);
    }
    public final RelativeLayout actionbar;
    public final View adView;
    public final ImageView back;
    public final TextView coin;
    public final FlowLayout flAnswer;
    public final FlowLayout flHint;
    public final ImageView imgCaolai;
    public final ImageView imgNextQuestion;
    public final ImageView imgSuccess;
    public final ImageView iv1;
    public final ImageView iv2;
    public final LinearLayout llCorrectUi;
    public final LinearLayout llMainContent;
    public final RelativeLayout relIvLeft;
    public final RelativeLayout relIvRight;
    public final RelativeLayout rootView;
    public final TextView textCurrentQuestion;
    public final TextView tvFullAnswer;
    public final TextView tvSuccess;
    public final TextView tvTangCoins;
    public final TextView tvWrong;

    /**
     * Starts with every bit set. invalidateAll then narrows it to bit 1, and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 slots: the 20 views with ids plus the root at slot 0. A smaller count would leave
        // higher slots, such as adView at 20, without a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.actionbar = (RelativeLayout) bindings[1];
        this.adView = (View) bindings[20];
        this.back = (ImageView) bindings[2];
        this.coin = (TextView) bindings[4];
        this.flAnswer = (FlowLayout) bindings[10];
        this.flHint = (FlowLayout) bindings[14];
        this.imgCaolai = (ImageView) bindings[12];
        this.imgNextQuestion = (ImageView) bindings[13];
        this.imgSuccess = (ImageView) bindings[17];
        this.iv1 = (ImageView) bindings[6];
        this.iv2 = (ImageView) bindings[8];
        this.llCorrectUi = (LinearLayout) bindings[15];
        this.llMainContent = (LinearLayout) bindings[9];
        this.relIvLeft = (RelativeLayout) bindings[5];
        this.relIvRight = (RelativeLayout) bindings[7];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root after bind has already checked it.
        this.rootView.setTag(null);
        this.textCurrentQuestion = (TextView) bindings[3];
        this.tvFullAnswer = (TextView) bindings[16];
        this.tvSuccess = (TextView) bindings[18];
        this.tvTangCoins = (TextView) bindings[19];
        this.tvWrong = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are guarded by this object's lock because a rebind can run at a different time
        // from invalidation.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no layout variables, so every id is refused with false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so this only takes and clears the flags; afterwards
        // hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses DataBindingUtil's default component; the overload below does the actual inflate.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // also runs on this path.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from activity_main. Any other view, or one with no tag, is
        // refused with a RuntimeException before the constructor casts its children.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
