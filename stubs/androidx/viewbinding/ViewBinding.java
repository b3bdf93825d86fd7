// Stand-in for androidx.viewbinding (served only outside the open registries): a binding's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
