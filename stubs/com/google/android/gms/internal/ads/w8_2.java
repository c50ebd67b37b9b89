// Stand-in for the Play services ads query w8 (not served): an SQL string to run.
package com.google.android.gms.internal.ads;

public class w8_2 {
    public final String sql;
    public final boolean flag;

    public w8_2(String sql, boolean flag) {
        this.sql = sql;
        this.flag = flag;
    }
}
