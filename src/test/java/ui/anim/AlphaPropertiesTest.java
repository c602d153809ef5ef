/*
 * Checks two Property objects. ChildrenAlphaProperty sets the alpha of every child of a ViewGroup,
 * leaves the group's own alpha at 1 and reads back the children's value. DrawableAlphaProperty
 * reads and sets a Drawable's alpha on the 0 to 255 scale.
 */
package ui.anim;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlphaPropertiesTest {
    @Test
    public void childrenAlphaSetsEveryChild() {
        Context c = RuntimeEnvironment.getApplication();
        FrameLayout group = new FrameLayout(c);
        View a = new View(c);
        View b = new View(c);
        group.addView(a);
        group.addView(b);
        // With the children at their default alpha, get reports 1; after set(0.25) it reports
        // 0.25, though the group itself still has alpha 1.
        assertEquals(1f, ChildrenAlphaProperty.INSTANCE.get(group));
        ChildrenAlphaProperty.INSTANCE.set(group, 0.25f);
        assertEquals(0.25f, a.getAlpha(), 0f);
        assertEquals(0.25f, b.getAlpha(), 0f);
        assertEquals(1f, group.getAlpha(), 0f);
        assertEquals(0.25f, ChildrenAlphaProperty.INSTANCE.get(group));
    }

    @Test
    public void drawableAlphaReadAndSet() {
        ShapeDrawable d = new ShapeDrawable();
        // A new ShapeDrawable reports 255, the opaque end of the scale.
        assertEquals(255, DrawableAlphaProperty.INSTANCE.get(d));
        DrawableAlphaProperty.INSTANCE.set(d, 40);
        assertEquals(40, d.getAlpha());
        assertEquals(40, DrawableAlphaProperty.INSTANCE.get(d));
    }
}
