// Stand-in for androidx.viewbinding (served only outside the open registries): finds a view below
// the root's children.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Searches each child of rootView, and its descendants, for the id; null when rootView is no
     * ViewGroup or no child holds it.
     */
    public static <T extends View> T findChildViewById(final View rootView, final int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup) rootView;
        for (int index = 0; index < group.getChildCount(); ++index) {
            final T view = group.getChildAt(index).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
