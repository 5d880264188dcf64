/*
 * Fills a FlowLayout with eight equal children, measures it at a fixed width with open height,
 * lays it out, and checks its height and child positions to show one full row and then a wrap.
 */
package net.dormevik.haihinhmotchu.controls;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    @Test
    public void sevenItemsWithMarginsFillARowAndTheEighthWraps() {
        // MainActivity's sizes: items of 100 px with 10 px right and bottom margins in 770 px.
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 8; i++) {
            View child = new View(RuntimeEnvironment.getApplication());
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(100, 100);
            params.rightMargin = 10;
            params.bottomMargin = 10;
            child.setLayoutParams(params);
            layout.addView(child);
        }
        // Each child takes 100 px plus a 10 px margin, so 110 px per slot; 7 × 110 = 770 fills the
        // width exactly, and the eighth starts a second row.
        layout.measure(MeasureSpec.makeMeasureSpec(770, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 770, layout.getMeasuredHeight());

        // Two rows of 110 px, bottom margins included, give 220, and child 6 sits at 6 × 110 =
        // 660.
        assertEquals(220, layout.getMeasuredHeight());
        assertEquals(110, layout.getChildAt(1).getLeft());
        assertEquals(660, layout.getChildAt(6).getLeft());
        assertEquals(0, layout.getChildAt(6).getTop());
        assertEquals(0, layout.getChildAt(7).getLeft());
        assertEquals(110, layout.getChildAt(7).getTop());
    }
}
