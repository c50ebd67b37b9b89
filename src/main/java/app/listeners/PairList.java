/*
 * Wraps one Object whose type depends on the constructor: the MainActivity, a z0.g built from a
 * TextView, or an ArrayList of strings. The list methods cast it to ArrayList, so they work only
 * after the no-arg constructor, while onPurchaseCompleted3 casts it to MainActivity. The list
 * stores pairs flat, key then value.
 */
package app.listeners;

import android.util.Log;
import android.widget.TextView;

import app.billing.BillingState;
import app.tasks.DispatchTask;

import com.ixnovo.machy1979ii.ixnovo.MainActivity;

import java.util.ArrayList;

import zc.t_2;
import z0.g;

public final class PairList {
    public final Object pairs;

    public PairList(MainActivity activity) {
        this.pairs = activity;
    }

    public PairList(TextView textView) {
        this.pairs = new g(textView);
    }

    public PairList() {
        this.pairs = new ArrayList<>(20);
    }

    public void appendPair(String a, String b) {
        ArrayList<String> arrayList = (ArrayList<String>) pairs;
        arrayList.add(a);
        // Only the value is trimmed; keys keep their spacing, though lookups ignore case.
        arrayList.add(b.trim());
    }

    public String get(String str) {
        ArrayList<String> arrayList = (ArrayList<String>) pairs;
        // Scans pairs from the last one backwards, so with duplicate keys the newest value wins;
        // returns null if none match.
        for (int i = arrayList.size() - 2; i >= 0; i -= 2) {
            if (str.equalsIgnoreCase(arrayList.get(i))) {
                return arrayList.get(i + 1);
            }
        }
        return null;
    }

    public void add(String key, String value) {
        t_2.a(key);
        t_2.b(value, key);
        appendPair(key, value);
    }

    public void set(String key, String value) {
        t_2.a(key);
        t_2.b(value, key);
        removeAll(key);
        appendPair(key, value);
    }


    public void removeAll(String str) {
        ArrayList<String> arrayList = (ArrayList<String>) pairs;
        int i = 0;
        while (i < arrayList.size()) {
            if (str.equalsIgnoreCase(arrayList.get(i))) {
                arrayList.remove(i);
                arrayList.remove(i);
                // Stepping back two cancels the advance below, so the pair that slid into index i
                // is checked too.
                i -= 2;
            }
            i += 2;
        }
    }

    public void addLine(String line) {
        // Searching from index 1 keeps a leading colon from splitting: "a:b" gives ("a","b"), ":x"
        // gives ("","x"), "abc" gives ("","abc"), and ":a:b" gives (":a","b").
        int idx = line.indexOf(":", 1);
        if (idx != -1) {
            appendPair(line.substring(0, idx), line.substring(idx + 1));
        } else if (line.startsWith(":")) {
            appendPair("", line.substring(1));
        } else {
            appendPair("", line);
        }
    }

    public void onPurchaseCompleted3() {
        Log.d("Boxing listeners: ", "MainActivity: onPurchaseCompleted()");

        // The purchase flag is cast to Boolean; only a true value posts DispatchTask 12 on the
        // activity's UI thread.
        if ((Boolean) BillingState.instance.purchased.g()) {
            ((MainActivity) pairs).runOnUiThread(
                    new DispatchTask(12, this)
            );
        } else {
            Log.d("Boxing remove Ads", "3");
        }
    }
}
