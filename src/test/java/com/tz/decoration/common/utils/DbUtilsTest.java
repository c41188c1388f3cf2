/*
 * Saves, deletes and queries LocalBrandSellItem rows through DbUtils. It checks that an update
 * keyed by id replaces the earlier row, that numeric where clauses match int columns, and that
 * BigDecimal values come back with their scale.
 */
package com.tz.decoration.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.db.sqlite.WhereBuilder;
import com.tz.decoration.commondata.internal.beans.LocalBrandSellItem;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbUtilsTest {

    /**
     * Builds a row with the three fields the test compares; the price is a BigDecimal parsed from
     * text, so its scale is kept.
     */
    private static LocalBrandSellItem item(String id, int dataType, String price) {
        LocalBrandSellItem item = new LocalBrandSellItem();
        item.setId(id);
        item.setDataType(dataType);
        item.setRelPrice(new BigDecimal(price));
        return item;
    }

    @Test
    public void typedColumnsRoundTripAndWhereMatchesNumbers() throws Exception {
        // The table starts empty, as asserted next, so every count below comes only from this
        // test.
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication()).configAllowTransaction(true);
        assertTrue(db.findAll(Selector.from(LocalBrandSellItem.class)).isEmpty());
        // Two items share id "a", so saveOrUpdateAll must leave one row for it holding the later
        // price 9.90.
        db.saveOrUpdateAll(Arrays.asList(item("a", 1, "12.50"), item("b", 2, "3"), item("a", 1, "9.90")));
        // Deleting by an int value must match the stored numeric column, which removes "b".
        db.delete(LocalBrandSellItem.class, WhereBuilder.b("dataType", "=", 2));
        List<LocalBrandSellItem> rows = db.findAll(Selector.from(LocalBrandSellItem.class).where("dataType", "=", 1));
        assertEquals(1, rows.size());
        // BigDecimal.equals compares scale, so a read-back of 9.9 would fail; the column must keep
        // "9.90" exactly.
        assertEquals(new BigDecimal("9.90"), rows.get(0).getRelPrice());
        assertEquals(0, db.findAll(Selector.from(LocalBrandSellItem.class).where("dataType", "=", 2)).size());
    }
}
