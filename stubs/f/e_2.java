// Stand-in for the AndroidX AppCompat dialog (not served): a plain Dialog.
package f;

import android.app.Dialog;
import android.content.Context;

public class e_2 extends Dialog {
    public e_2(Context context) {
        super(context);
    }
}
