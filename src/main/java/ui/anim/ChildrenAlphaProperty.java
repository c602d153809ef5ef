/*
 * Animatable float property that stores a group's "children alpha" in a view tag and applies it to
 * every current child. Reading it returns the stored tag, or 1.0 if none was set, not the
 * children's actual alpha.
 */
package ui.anim;

import android.util.Property;
import android.view.ViewGroup;

import com.raltalia.avi.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public final Object get(Object obj) {
        Float f = (Float) ((ViewGroup) obj).getTag(R.id.mtrl_internal_children_alpha_tag);
        return f != null ? f : Float.valueOf(1.0f);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        float floatValue = ((Float) obj2).floatValue();
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        // Only children present at the moment of the call are updated. An empty group just records
        // the value.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
