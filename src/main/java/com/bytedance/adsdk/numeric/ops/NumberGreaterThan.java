/*
 * Decides whether the left value is greater than the right and returns Boolean.TRUE or
 * Boolean.FALSE typed as Object. The public greaterThan accepts any Object on the left. Integer,
 * Short, Byte, Long, Float and Double are unwrapped directly, and a String is first parsed as a
 * float. Each left primitive goes to a private overload that unwraps the Number on the right and
 * applies > after numeric promotion. A failing left dispatch builds its message from the class
 * name. A failing right dispatch uses TabataHelper.describe.
 */
package com.bytedance.adsdk.numeric.ops;

import app.helpers.TabataHelper;

/**
 * 比较数字类型（大于）
 */
public class NumberGreaterThan {

    /**
     * Against a Long, the int is widened exactly. Against a Float, the int is converted to float,
     * so Integer 16777217 > Float 16777216f is FALSE because both become 16777216f.
     */
    private static Object greaterThan(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left > right.intValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Long) {
            return (left > right.longValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Float) {
            return (left > right.floatValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Double) {
            return (left > right.doubleValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * Against a Float or Double, the long is converted to that type first. Large longs can
     * therefore lose low digits before the comparison.
     */
    private static Object greaterThan(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left > right.intValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Long) {
            return (left > right.longValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Float) {
            return (left > right.floatValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Double) {
            return (left > right.doubleValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * If either side is NaN, > is false, so a NaN operand always produces Boolean.FALSE.
     */
    private static Object greaterThan(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left > right.intValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Long) {
            return (left > right.longValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Float) {
            return (left > right.floatValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Double) {
            return (left > right.doubleValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * All right types are promoted to double here. Double 2.0 > Integer 1 returns Boolean.TRUE.
     */
    private static Object greaterThan(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return (left > right.intValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Long) {
            return (left > right.longValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Float) {
            return (left > right.floatValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else if (right instanceof Double) {
            return (left > right.doubleValue()) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            throw new UnsupportedOperationException(TabataHelper.describe(right, "This type of addition operation is not supported"));
        }
    }

    /**
     * The three int-sized types share one branch, so the value is cast to Number rather than to a
     * single box type. A null left passes no check and fails at left.getClass() with
     * NullPointerException.
     */
    public static Object greaterThan(Object left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return greaterThan(((Number) left).intValue(), right);
        } else if (left instanceof Long) {
            return greaterThan(((Long) left).longValue(), right);
        } else if (left instanceof Float) {
            return greaterThan(((Float) left).floatValue(), right);
        } else if (left instanceof Double) {
            return greaterThan(((Double) left).doubleValue(), right);
        } else if (left instanceof String) {
            // Float.parseFloat ignores surrounding whitespace and accepts forms such as "NaN" and
            // "Infinity". Example: "2.5" vs Integer 2 compares 2.5f > 2 and returns TRUE. Parsing
            // rounds to float, so "16777217" becomes 16777216f.
            try {
                return greaterThan(Float.parseFloat((String) left), right);
            } catch (NumberFormatException e) {
                // A string that does not parse is reported as UnsupportedOperationException, not
                // as NumberFormatException. Its message starts with java.lang.String.
                throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
            }
        } else {
            // Any other left type, such as Boolean or BigDecimal, is rejected here.
            throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
        }
    }
}
