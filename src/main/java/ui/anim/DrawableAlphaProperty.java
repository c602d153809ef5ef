/*
 * Animatable integer alpha for drawables. From API 19 it reads and writes the drawable's own
 * alpha. Below 19, set records each value in a weak map, and get returns that record, or 255 if
 * none exists. INSTANCE shares this one map across all users.
 */
package ui.anim;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property {
    public static final DrawableAlphaProperty INSTANCE = new DrawableAlphaProperty();
    /**
     * Weak keys let drawables be garbage-collected even though their last alpha value is held
     * here.
     */
    public final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public final Object get(Object obj) {
        Drawable drawable = (Drawable) obj;
        if (Build.VERSION.SDK_INT >= 19) {
            return Integer.valueOf(drawable.getAlpha());
        }
        Integer num;
        if (this.alphaMap.containsKey(drawable)) {
            num = (Integer) this.alphaMap.get(drawable);
        } else {
            num = Integer.valueOf(255);
        }
        return num;
    }

    @Override
    public final void set(Object obj, Object obj2) {
        Drawable drawable = (Drawable) obj;
        Integer num = (Integer) obj2;
        // The value is recorded only on older APIs, where get cannot read it back from the
        // drawable. setAlpha is applied on every version.
        if (Build.VERSION.SDK_INT < 19) {
            this.alphaMap.put(drawable, num);
        }
        drawable.setAlpha(num.intValue());
    }
}
