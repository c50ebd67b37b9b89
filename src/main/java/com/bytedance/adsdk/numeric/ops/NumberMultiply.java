/*
 * Multiplies two boxed numbers and returns the product boxed as Integer, Long, Float or Double
 * according to Java's binary numeric promotion. The public multiply unwraps the left operand by
 * runtime type and passes the primitive to one of four private overloads. That overload unwraps
 * the right operand and multiplies. Short and Byte act as int on either side. Any other Number
 * subclass throws UnsupportedOperationException, with the message built by TabataHelper.describe.
 */
package com.bytedance.adsdk.numeric.ops;

import app.helpers.TabataHelper;

/**
 * 四则运算（乘法）
 */
public class NumberMultiply {

    /**
     * Int times int wraps silently: Integer 65536 * Integer 65536 gives Integer 0. Against a Long,
     * the int is widened first, so Integer 65536 * Long 65536 gives Long 4294967296.
     */
    private static Object multiply(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left * right.intValue());
        } else if (right instanceof Long) {
            return (left * right.longValue());
        } else if (right instanceof Float) {
            return (left * right.floatValue());
        } else if (right instanceof Double) {
            return (left * right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Long products also wrap on overflow without an exception. Long.MAX_VALUE * 2 gives -2.
     */
    private static Object multiply(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left * right.intValue());
        } else if (right instanceof Long) {
            return (left * right.longValue());
        } else if (right instanceof Float) {
            return (left * right.floatValue());
        } else if (right instanceof Double) {
            return (left * right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Against a Double, the float is widened before multiplying. Float 0.1f * Double 10.0
     * therefore gives 1.0000000149011612, not 1.0.
     */
    private static Object multiply(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left * right.intValue());
        } else if (right instanceof Long) {
            return (left * right.longValue());
        } else if (right instanceof Float) {
            return (left * right.floatValue());
        } else if (right instanceof Double) {
            return (left * right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Floating overflow gives Infinity instead of throwing. Double.MAX_VALUE * 2 returns Infinity.
     */
    private static Object multiply(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left * right.intValue());
        } else if (right instanceof Long) {
            return (left * right.longValue());
        } else if (right instanceof Float) {
            return (left * right.floatValue());
        } else if (right instanceof Double) {
            return (left * right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Example: Byte 3 * Long 4 takes the int branch, then the long branch, and returns Long 12.
     */
    public static Object multiply(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return multiply(left.intValue(), right);
        } else if (left instanceof Long) {
            return multiply(left.longValue(), right);
        } else if (left instanceof Float) {
            return multiply(left.floatValue(), right);
        } else if (left instanceof Double) {
            return multiply(left.doubleValue(), right);
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(left, "This type of addition operation is not supported"));
        }
    }


}
