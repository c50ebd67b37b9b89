/*
 * Subtracts the right boxed number from the left and returns the difference boxed as Integer,
 * Long, Float or Double according to Java's binary numeric promotion. The public subtract unwraps
 * the left operand by its runtime type and passes the primitive to one of four private overloads.
 * That overload unwraps the right operand and subtracts. Short and Byte are treated as int. Any
 * other Number subclass throws UnsupportedOperationException, with the message built by
 * TabataHelper.describe.
 */
package com.bytedance.adsdk.numeric.ops;

import app.helpers.TabataHelper;

public class NumberSubtract {

    /**
     * Int minus int wraps on overflow: Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE. A Long,
     * Float or Double right side widens the result to that type first.
     */
    private static Object subtract(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left - right.intValue());
        } else if (right instanceof Long) {
            return (left - right.longValue());
        } else if (right instanceof Float) {
            return (left - right.floatValue());
        } else if (right instanceof Double) {
            return (left - right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Long minus an integral value stays long and wraps silently. Long 0 - Short 5 gives Long -5.
     */
    private static Object subtract(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left - right.intValue());
        } else if (right instanceof Long) {
            return (left - right.longValue());
        } else if (right instanceof Float) {
            return (left - right.floatValue());
        } else if (right instanceof Double) {
            return (left - right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Against a Double, the float is widened before subtracting. Float 0.1f - Double 0.1 therefore
     * gives about 1.49E-9, not 0.0.
     */
    private static Object subtract(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left - right.intValue());
        } else if (right instanceof Long) {
            return (left - right.longValue());
        } else if (right instanceof Float) {
            return (left - right.floatValue());
        } else if (right instanceof Double) {
            return (left - right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Every right type is promoted to double. Double 5.5 - Integer 2 gives Double 3.5.
     */
    private static Object subtract(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left - right.intValue());
        } else if (right instanceof Long) {
            return (left - right.longValue());
        } else if (right instanceof Float) {
            return (left - right.floatValue());
        } else if (right instanceof Double) {
            return (left - right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * The left operand is dispatched first. Example: Float 3f - Integer 1 takes the float branch,
     * then the int branch, and returns Float 2.0f.
     */
    public static Object subtract(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return subtract(left.intValue(), right);
        } else if (left instanceof Long) {
            return subtract(left.longValue(), right);
        } else if (left instanceof Float) {
            return subtract(left.floatValue(), right);
        } else if (left instanceof Double) {
            return subtract(left.doubleValue(), right);
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(left, "This type of addition operation is not supported"));
        }
    }
}
