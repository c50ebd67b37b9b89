/*
 * Checks static numeric helpers that take boxed numbers of mixed types. Arithmetic returns the
 * wider of the two types, and comparisons also accept a numeric string on the left. Any other type
 * makes them throw UnsupportedOperationException, with a message that begins with the offending
 * class's name.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bytedance.adsdk.numeric.ops.NumberAdd;
import com.bytedance.adsdk.numeric.ops.NumberDivide;
import com.bytedance.adsdk.numeric.ops.NumberEquality;
import com.bytedance.adsdk.numeric.ops.NumberGreaterThan;
import com.bytedance.adsdk.numeric.ops.NumberLessThan;
import com.bytedance.adsdk.numeric.ops.NumberMultiply;
import com.bytedance.adsdk.numeric.ops.NumberRemainder;
import com.bytedance.adsdk.numeric.ops.NumberSubtract;

import java.math.BigDecimal;

import org.junit.Test;

public class NumericOperationsTest {

    @Test
    public void arithmeticBoxesTheWiderType() {
        assertEquals(Long.valueOf(5), NumberAdd.add(2L, 3));
        assertEquals(Float.valueOf(1.5f), NumberAdd.add(1, 0.5f));
        assertEquals(Long.valueOf(3), NumberSubtract.subtract(5, 2L));
        assertEquals(Double.valueOf(7.5), NumberMultiply.multiply(2.5, 3));
        // Two ints divide as ints and truncate, so 7 / 2 gives 3, while 7 / 2.0f gives 3.5f.
        assertEquals(Integer.valueOf(3), NumberDivide.divide(7, 2));
        assertEquals(Float.valueOf(3.5f), NumberDivide.divide(7, 2.0f));
        // The remainder takes the dividend's sign, as in Java: -7 % 3 is -1.
        assertEquals(Long.valueOf(-1), NumberRemainder.remainder(-7L, 3));
    }

    @Test
    public void comparisonsTakeANumericStringOnTheLeft() {
        assertTrue(NumberEquality.isEqual(2, 2.0));
        // A float 0.1 widened to double is not the double 0.1, so the two compare unequal, while 2
        // and 2.0 match.
        assertFalse(NumberEquality.isEqual(0.1f, 0.1));
        // The string "2.5" is read as a number before it is compared with 2.
        assertEquals(Boolean.TRUE, NumberGreaterThan.greaterThan("2.5", 2));
        assertEquals(Boolean.FALSE, NumberGreaterThan.greaterThan(2L, 2.0f));
        assertEquals(Boolean.TRUE, NumberLessThan.lessThan("1", 1.5f));
        assertEquals(Boolean.FALSE, NumberLessThan.lessThan(3.0, 2L));
    }

    @Test
    public void unsupportedNumberTypeIsNamedInTheMessage() {
        UnsupportedOperationException right = assertThrows(UnsupportedOperationException.class,
                () -> NumberAdd.add(1, new BigDecimal("1")));
        assertTrue(right.getMessage().startsWith("java.math.BigDecimal"));
        UnsupportedOperationException left = assertThrows(UnsupportedOperationException.class,
                () -> NumberMultiply.multiply(new BigDecimal("2"), 2));
        assertTrue(left.getMessage().startsWith("java.math.BigDecimal"));
    }

    @Test
    public void nonNumericStringOnTheLeftIsUnsupported() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> NumberLessThan.lessThan("abc", 1));
        assertTrue(e.getMessage().startsWith("java.lang.String"));
        // A comma decimal separator is not parsed, so "1,5" is rejected like any other non-numeric
        // string.
        assertThrows(UnsupportedOperationException.class, () -> NumberGreaterThan.greaterThan("1,5", 1));
    }

    @Test
    public void integerDivisionByZeroThrows() {
        assertThrows(ArithmeticException.class, () -> NumberDivide.divide(1, 0));
        // Only integer division by zero throws; float division follows IEEE rules and gives
        // positive infinity.
        assertEquals(Float.valueOf(Float.POSITIVE_INFINITY), NumberDivide.divide(1, 0.0f));
    }
}
