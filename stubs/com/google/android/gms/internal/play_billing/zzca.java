// Stand-in for the Play Billing library (not served): its immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzca {
    /** An immutable copy of list. */
    public static List<Object> t(List<?> list) {
        return Collections.unmodifiableList(new ArrayList<Object>(list));
    }
}
