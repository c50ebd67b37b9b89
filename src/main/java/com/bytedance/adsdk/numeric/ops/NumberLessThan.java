/*
 * Decides whether the left value is less than the right and returns Boolean.TRUE or Boolean.FALSE
 * typed as Object. The public lessThan accepts Integer, Short, Byte, Long, Float, Double or a
 * numeric String on the left, parsing strings with Float.parseFloat. Each left primitive is passed
 * to a private overload that unwraps the right Number by runtime type and applies < after numeric
 * promotion. Unsupported types on either side throw UnsupportedOperationException.
 */
package com.bytedance.adsdk.numeric.ops;

import app.helpers.TabataHelper;

/**
 * 比较数字类型（小于）
 */
public class NumberLessThan {

    /**
     * Int against Double promotes the int to double: Integer 3 < Double 3.5 returns TRUE. Int
     * against int is exact.
     */
    private static Object lessThan(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left < right.intValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Long) {
            return (left < right.longValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Float) {
            return (left < right.floatValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Double) {
            return (left < right.doubleValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * A long compared with a Float or Double is converted first. Very large longs can round to the
     * same value as the right side and return FALSE.
     */
    private static Object lessThan(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left < right.intValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Long) {
            return (left < right.longValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Float) {
            return (left < right.floatValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Double) {
            return (left < right.doubleValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Against a Double, the float is widened exactly. Float 0.1f < Double 0.1 is FALSE, because
     * 0.1f widens to 0.100000001490116…, which is larger.
     */
    private static Object lessThan(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left < right.intValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Long) {
            return (left < right.longValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Float) {
            return (left < right.floatValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Double) {
            return (left < right.doubleValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * With NaN on either side the result is FALSE, and greaterThan is FALSE too. A FALSE here
     * therefore does not imply greater-or-equal.
     */
    private static Object lessThan(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left < right.intValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Long) {
            return (left < right.longValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Float) {
            return (left < right.floatValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Double) {
            return (left < right.doubleValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Int-sized boxes share one branch through a Number cast. A null left passes every check and
     * throws NullPointerException at left.getClass().
     */
    public static Object lessThan(Object left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return lessThan(((Number) left).intValue(), right);
        } else if (left instanceof Long) {
            return lessThan(((Long) left).longValue(), right);
        } else if (left instanceof Float) {
            return lessThan(((Float) left).floatValue(), right);
        } else if (left instanceof Double) {
            return lessThan(((Double) left).doubleValue(), right);
        } else if (left instanceof String) {
            // The string is parsed to float before comparing. " -1 " parses to -1.0f because
            // whitespace is ignored, and against Integer 0 it returns TRUE.
            try {
                return lessThan(Float.parseFloat((String) left), right);
            } catch (NumberFormatException e) {
                // A parse failure becomes UnsupportedOperationException whose message begins with
                // java.lang.String. The NumberFormatException is not attached as its cause.
                throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
            }
        } else {
            // Left values of any other type end here.
            throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
        }
    }
}
