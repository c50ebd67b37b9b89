package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.listeners.PairList;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PairListTest {

    @Test
    public void linesSplitAtTheFirstColonAfterTheStart() {
        PairList list = new PairList();
        list.addLine("a:b");
        list.addLine(":c");
        list.addLine("d");
        list.addLine("A: e ");
        assertEquals(Arrays.asList("a", "b", "", "c", "", "d", "A", "e"), list.pairs);
        assertEquals("e", list.get("a"));
        assertEquals("d", list.get(""));
        assertNull(list.get("x"));
    }

    @Test
    public void setReplacesEveryEntryOfTheKey() {
        PairList list = new PairList();
        list.add("Host", "one");
        list.add("host", "two");
        list.add("Other", "x\ty");
        assertEquals("two", list.get("HOST"));
        list.set("HOST", "three");
        assertEquals(Arrays.asList("Other", "x\ty", "HOST", "three"), list.pairs);
        list.removeAll("host");
        assertNull(list.get("host"));
        assertEquals("x\ty", list.get("other"));
    }

    @Test
    public void invalidKeysAndValuesAreRejected() {
        PairList list = new PairList();
        for (String key : new String[] {"a:b", "", "a\nb", "a b"}) {
            assertThrows(IllegalArgumentException.class, () -> list.add(key, "v"));
            assertThrows(IllegalArgumentException.class, () -> list.set(key, "v"));
        }
        assertThrows(IllegalArgumentException.class, () -> list.add("k", "line\nbreak"));
        assertThrows(IllegalArgumentException.class, () -> list.set("k", "bell\u0007"));
        assertTrue(((List<?>) list.pairs).isEmpty());
    }
}
