/*
 * Computes the remainder of dividing one boxed number by another and returns it boxed as Integer,
 * Long, Float or Double under Java's numeric promotion. The public remainder selects a private
 * overload from the left operand's runtime type, and that overload applies % after unwrapping the
 * right operand. Short and Byte count as int. Unsupported Number subclasses on either side throw
 * UnsupportedOperationException, with the message built by TabataHelper.describe.
 */
package com.bytedance.adsdk.numeric.ops;

import app.helpers.TabataHelper;

/**
 * 四则运算（取余）
 */
public class NumberRemainder {

    /**
     * The sign of the result follows the dividend: -7 % 3 gives -1, and 7 % -3 gives 1. An int or
     * long zero divisor throws ArithmeticException. Integer.MIN_VALUE % -1 returns 0.
     */
    private static Object remainder(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left % right.intValue());
        } else if (right instanceof Long) {
            return (left % right.longValue());
        } else if (right instanceof Float) {
            return (left % right.floatValue());
        } else if (right instanceof Double) {
            return (left % right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Long % Integer stays long: Long 10 % Integer 4 gives Long 2.
     */
    private static Object remainder(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left % right.intValue());
        } else if (right instanceof Long) {
            return (left % right.longValue());
        } else if (right instanceof Float) {
            return (left % right.floatValue());
        } else if (right instanceof Double) {
            return (left % right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * The floating remainder truncates the quotient, so Float 7.5f % Integer 2 gives Float 1.5f. A
     * zero divisor gives NaN instead of throwing.
     */
    private static Object remainder(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left % right.intValue());
        } else if (right instanceof Long) {
            return (left % right.longValue());
        } else if (right instanceof Float) {
            return (left % right.floatValue());
        } else if (right instanceof Double) {
            return (left % right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * A finite double % Infinity returns the left value unchanged, so 5.0 % Infinity gives 5.0. A
     * NaN or infinite left side gives NaN.
     */
    private static Object remainder(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left % right.intValue());
        } else if (right instanceof Long) {
            return (left % right.longValue());
        } else if (right instanceof Float) {
            return (left % right.floatValue());
        } else if (right instanceof Double) {
            return (left % right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Example: Integer 9 % Double 4.0 goes through the int branch and then the double branch, and
     * returns Double 1.0.
     */
    public static Object remainder(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return remainder(left.intValue(), right);
        } else if (left instanceof Long) {
            return remainder(left.longValue(), right);
        } else if (left instanceof Float) {
            return remainder(left.floatValue(), right);
        } else if (left instanceof Double) {
            return remainder(left.doubleValue(), right);
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(left, "This type of addition operation is not supported"));
        }
    }


}
