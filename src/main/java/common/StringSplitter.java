// View lookup helper of the gallery adapter: finds the view with the given id inside a row view.
package common;

import android.view.View;

public final class StringSplitter {

    public static View findView(View root, int id) {
        if (root == null) {
            return null;
        }
        return root.getId() == id ? root : root.findViewById(id);
    }
}
