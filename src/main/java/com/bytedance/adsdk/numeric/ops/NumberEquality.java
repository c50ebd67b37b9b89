/*
 * Tests numeric equality of two boxed numbers of possibly different types and returns a primitive
 * boolean. Both sides are unwrapped by runtime type, first the left in the public isEqual and then
 * the right in a private overload. The two values are then compared with == after Java's binary
 * numeric promotion. So Integer 1 and Long 1 compare equal, although Integer.equals would reject a
 * Long argument. Unsupported Number subclasses throw UnsupportedOperationException, with the
 * message built by TabataHelper.describe.
 */
package com.bytedance.adsdk.numeric.ops;

import app.helpers.TabataHelper;

/**
 * 相等比较（==）
 */
public class NumberEquality {

    /**
     * Against a Float, the int is converted to float before comparing, and ints above 2^24 can
     * round. Integer 16777217 vs Float 16777216f returns true because 16777217 rounds to
     * 16777216f.
     */
    private static boolean isEqual(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left == right.intValue());
        } else if (right instanceof Long) {
            return (left == right.longValue());
        } else if (right instanceof Float) {
            return (left == right.floatValue());
        } else if (right instanceof Double) {
            return (left == right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Against a Long the comparison is exact, but against a Float or Double the long is converted
     * first. Long values too large for the mantissa can match a nearby floating value.
     */
    private static boolean isEqual(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left == right.intValue());
        } else if (right instanceof Long) {
            return (left == right.longValue());
        } else if (right instanceof Float) {
            return (left == right.floatValue());
        } else if (right instanceof Double) {
            return (left == right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Against a Double, the float is widened exactly, so Float 0.1f does not equal Double 0.1. The
     * reason is that 0.1f widens to 0.100000001490116…, not to the double nearest 0.1.
     */
    private static boolean isEqual(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left == right.intValue());
        } else if (right instanceof Long) {
            return (left == right.longValue());
        } else if (right instanceof Float) {
            return (left == right.floatValue());
        } else if (right instanceof Double) {
            return (left == right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * NaN never compares equal, even to itself, so Double.NaN vs Double.NaN returns false. By
     * contrast, 0.0 and -0.0 compare equal.
     */
    private static boolean isEqual(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left == right.intValue());
        } else if (right instanceof Long) {
            return (left == right.longValue());
        } else if (right instanceof Float) {
            return (left == right.floatValue());
        } else if (right instanceof Double) {
            return (left == right.doubleValue());
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Example: Integer 1 vs Double 1.0 goes through the int branch and then the double branch. It
     * compares 1.0 == 1.0 and returns true.
     */
    public static boolean isEqual(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return isEqual(left.intValue(), right);
        } else if (left instanceof Long) {
            return isEqual(left.longValue(), right);
        } else if (left instanceof Float) {
            return isEqual(left.floatValue(), right);
        } else if (left instanceof Double) {
            return isEqual(left.doubleValue(), right);
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(left, "This type of addition operation is not supported"));
        }
    }


}
