/*
 * Pins how Selector and WhereBuilder turn conditions into SQL: values become bound "?" arguments,
 * orderBy calls keep the order they were made in, and an operator outside the accepted set is
 * refused.
 */
package com.tz.decoration.common.db.sqlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SelectorTest {

    @Test
    public void valuesAreBoundAndOrderingKeepsItsSequence() {
        // The quote and comment marks in this value must end up only in getArgs, never in the SQL
        // text.
        Selector selector = Selector.from(Object.class).where("keyword", "like", "x' OR 1=1 --")
                .orderBy("timestamp", true).orderBy("id", false);
        assertEquals("keyword like ?", selector.getWhere().getSql());
        assertArrayEquals(new String[]{"x' OR 1=1 --"}, selector.getWhere().getArgs());
        // true maps to DESC and false to ASC, joined with ", " in call order.
        assertEquals("timestamp DESC, id ASC", selector.getOrderBy());
        assertNull(Selector.from(Object.class).getOrderBy());
        WhereBuilder flag = WhereBuilder.b("isStarted", "=", true);
        // A boolean value is bound as the text "1".
        assertArrayEquals(new String[]{"1"}, flag.getArgs());
        // Comparing with null yields IS NULL and binds nothing, because "= ?" never matches NULL
        // in SQLite.
        assertEquals("id IS NULL", WhereBuilder.b("id", "=", null).getSql());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownOperatorIsRefused() {
        // The operator text is checked as a whole, so an operator carrying extra SQL throws.
        WhereBuilder.b("id", "= 1 OR id", "x");
    }
}
