/*
 * Divides one boxed number by another and returns the quotient boxed as Integer, Long, Float or
 * Double under Java's numeric promotion. The public divide picks an overload from the left
 * operand's runtime type, and that overload picks the primitive division from the right operand's
 * type. Short and Byte count as int. The result is integer division when both sides are integral
 * and floating division otherwise. Other Number subclasses throw UnsupportedOperationException,
 * with the message built by TabataHelper.describe.
 */
package com.bytedance.adsdk.numeric.ops;

import app.helpers.TabataHelper;

/**
 * 四则运算（除法）
 */
public class NumberDivide {


    /**
     * Int by int truncates toward zero: Integer 7 / Integer 2 gives Integer 3, and -7 / 2 gives
     * -3. A zero int or long divisor throws ArithmeticException. A Float or Double zero divisor
     * instead gives Infinity, or NaN when the left side is also 0.
     */
    private static Object divide(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left / right.intValue());
        } else if (right instanceof Long) {
            return (left / right.longValue());
        } else if (right instanceof Float) {
            return (left / right.floatValue());
        } else if (right instanceof Double) {
            return (left / right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Long by an integral divisor stays long and truncates. Long.MIN_VALUE / -1 overflows back to
     * Long.MIN_VALUE rather than throwing.
     */
    private static Object divide(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left / right.intValue());
        } else if (right instanceof Long) {
            return (left / right.longValue());
        } else if (right instanceof Float) {
            return (left / right.floatValue());
        } else if (right instanceof Double) {
            return (left / right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    private static Object divide(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left / right.intValue());
        } else if (right instanceof Long) {
            return (left / right.longValue());
        } else if (right instanceof Float) {
            return (left / right.floatValue());
        } else if (right instanceof Double) {
            return (left / right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * With a double on the left, every right type is promoted to double, so Double 1.0 / Integer 3
     * gives 0.3333333333333333. Division by zero never throws here.
     */
    private static Object divide(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left / right.intValue());
        } else if (right instanceof Long) {
            return (left / right.longValue());
        } else if (right instanceof Float) {
            return (left / right.floatValue());
        } else if (right instanceof Double) {
            return (left / right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Example: Integer 7 / Float 2f takes the int branch and then the float branch. The 7 becomes
     * 7.0f, and the result is Float 3.5f.
     */
    public static Object divide(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return divide(left.intValue(), right);
        } else if (left instanceof Long) {
            return divide(left.longValue(), right);
        } else if (left instanceof Float) {
            return divide(left.floatValue(), right);
        } else if (left instanceof Double) {
            return divide(left.doubleValue(), right);
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(left, "This type of addition operation is not supported"));
        }
    }
}
