/*
 * Checks that Operation maps 1301, 1302, 1304 and 1305 to fixed signs, that 1303 gives only + or -
 * over 200 draws, and that the unknown code 1299 leaves operator null and prints an empty string.
 */
package app.puzzle.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OperationTest {

    @Test
    public void fixedCodesPickTheirOperatorAndMixedCodesStayInRange() {
        assertEquals("+", new Operation(1301).toString());
        assertEquals("-", new Operation(1302).toString());
        assertEquals("*", new Operation(1304).toString());
        assertEquals("/", new Operation(1305).toString());
        for (int i = 0; i < 200; i++) {
            String addSub = new Operation(1303).toString();
            assertTrue(addSub, addSub.equals("+") || addSub.equals("-"));
        }
        assertNull(new Operation(1299).operator);
        assertEquals("", new Operation(1299).toString());
    }
}
