/*
 * Writes billing failures to logcat at error level; report is static, so kind never affects what
 * is logged.
 */
package app.logging;

import android.util.Log;

/**
 * Logs billing errors; kind tells which part of the app reports through it.
 */
public final class ErrorLogger {
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    public static void report(Object outcome) {
        Log.e("Boxing billing", "Billing error: " + outcome);
    }
}
