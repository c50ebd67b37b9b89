/*
 * Adds two boxed numbers and returns the sum boxed as Integer, Long, Float or Double, following
 * Java's binary numeric promotion. The public add unwraps the left operand by its runtime type and
 * passes the primitive to one of four private overloads. Each overload then unwraps the right
 * operand the same way and does the primitive addition. Short and Byte are widened to int on both
 * sides, so the result is never a Short or Byte. Any other Number subclass on either side, such as
 * BigDecimal, ends in UnsupportedOperationException with a message built by TabataHelper.describe.
 */
package com.bytedance.adsdk.numeric.ops;

import app.helpers.TabataHelper;

public class NumberAdd {

    /**
     * With an int on the left, the right operand decides the result type. Int plus int stays int
     * and wraps on overflow, so Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE. A Long, Float or
     * Double on the right widens the sum to that type.
     */
    private static Object add(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left + right.intValue();
        } else if (right instanceof Long) {
            return left + right.longValue();
        } else if (right instanceof Float) {
            return left + right.floatValue();
        } else if (right instanceof Double) {
            return left + right.doubleValue();
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * A long on the left keeps the sum at least long. Long 5 plus Short 2 returns Long 7, and a
     * Float or Double on the right yields a floating result.
     */
    private static Object add(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left + right.intValue();
        } else if (right instanceof Long) {
            return left + right.longValue();
        } else if (right instanceof Float) {
            return left + right.floatValue();
        } else if (right instanceof Double) {
            return left + right.doubleValue();
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * A float on the left yields at least a float: Float 1.5f plus Long 2 gives Float 3.5f. Only a
     * Double on the right raises the sum to double.
     */
    private static Object add(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left + right.intValue();
        } else if (right instanceof Long) {
            return left + right.longValue();
        } else if (right instanceof Float) {
            return left + right.floatValue();
        } else if (right instanceof Double) {
            return left + right.doubleValue();
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    private static Object add(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left + right.intValue();
        } else if (right instanceof Long) {
            return left + right.longValue();
        } else if (right instanceof Float) {
            return left + right.floatValue();
        } else if (right instanceof Double) {
            return left + right.doubleValue();
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * The left operand is checked first, so an unsupported left type throws before the right one
     * is looked at. Example: Short 3 plus Byte 4 takes the int branch twice and returns Integer 7.
     */
    public static Object add(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return add(left.intValue(), right);
        } else if (left instanceof Long) {
            return add(left.longValue(), right);
        } else if (left instanceof Float) {
            return add(left.floatValue(), right);
        } else if (left instanceof Double) {
            return add(left.doubleValue(), right);
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(left, "This type of addition operation is not supported"));
        }
    }


}
