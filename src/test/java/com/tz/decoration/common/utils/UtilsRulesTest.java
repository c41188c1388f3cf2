/*
 * Pins the rules of the small helpers: ConvertUtils fallbacks on bad input, the RuleParams
 * patterns as ValidUtils applies them, and the MatchTagBetweenContent template that cuts pieces
 * out of app links. It also covers DateUtils formats and shifts, and GlobalUtils reading and
 * setting fields by name from text.
 */
package com.tz.decoration.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.enums.RuleParams;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.Test;

public class UtilsRulesTest {

    @Test
    public void convertFallsBackOnBadInput() {
        // Both null and "12,5" fall back to 0, since a comma is not read as a decimal point.
        assertEquals(0, ConvertUtils.toDouble(null), 0);
        assertEquals(0, ConvertUtils.toDouble("12,5"), 0);
        // Surrounding spaces are ignored, and "12.50" reads as 12.5.
        assertEquals(12.5, ConvertUtils.toDouble(" 12.50 "), 0);
        assertEquals(3.25, ConvertUtils.toDouble(new BigDecimal("3.25")), 0);
        // The fraction is cut off, not rounded, so 7.9 gives 7.
        assertEquals(7, ConvertUtils.toInt("7.9"));
        assertEquals(-1, ConvertUtils.toInt("x", -1));
        assertEquals(-1, ConvertUtils.toInt(null, -1));
        // A Long is accepted as a number and does not fall back to the default.
        assertEquals(4, ConvertUtils.toInt(4L, -1));
        assertEquals("", ConvertUtils.toString(null));
    }

    @Test
    public void rulePatternsAcceptAndReject() {
        // Eleven digits starting 138 pass and the same starting 128 fail, ten digits fail, and
        // null is simply invalid.
        assertTrue(ValidUtils.valid(RuleParams.Phone.getValue(), "13812345678"));
        assertFalse(ValidUtils.valid(RuleParams.Phone.getValue(), "12812345678"));
        assertFalse(ValidUtils.valid(RuleParams.Phone.getValue(), "1381234567"));
        assertFalse(ValidUtils.valid(RuleParams.Phone.getValue(), null));
        assertTrue(ValidUtils.valid(RuleParams.Email.getValue(), "a.b@mail.example.com"));
        // A host with no dot is not accepted as an address.
        assertFalse(ValidUtils.valid(RuleParams.Email.getValue(), "a@b"));
        assertTrue(ValidUtils.valid(RuleParams.Money.getValue(), "100.5"));
        // 100.5 passes while 100.555, with three decimals, fails.
        assertFalse(ValidUtils.valid(RuleParams.Money.getValue(), "100.555"));
        assertTrue(ValidUtils.valid(RuleParams.Url.getValue(), "https://x.example/p"));
        // The https link passes but the dkong link does not.
        assertFalse(ValidUtils.valid(RuleParams.Url.getValue(), "dkong://p/1.html"));
        assertFalse(ValidUtils.valid(RuleParams.MatchEnglishLetters.getValue(), "1"));
    }

    @Test
    public void tagBetweenContentSplitsAppLinks() {
        String url = "dkong://p/12345.html";
        String between = RuleParams.MatchTagBetweenContent.getValue();
        assertEquals("dkong://", ValidUtils.matche(String.format(between, "([.\\S\\s]{0,1000})", "p/"), url));
        // Between "p/" and ".html" lies the number 12345.
        assertEquals("12345", ValidUtils.matche(String.format(between, "p/", ".html"), url));
        // A marker that does not occur gives an empty string rather than null.
        assertEquals("", ValidUtils.matche(String.format(between, "q/", ".html"), url));
    }

    @Test
    public void datesFormatAndShift() {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the milliseconds and all unset fields, so every formatted result is
        // exact.
        cal.clear();
        cal.set(2015, Calendar.MARCH, 9, 8, 5, 3);
        long t = cal.getTimeInMillis();
        assertEquals("2015-03", DateUtils.getDate(DateFormatEnum.YYYYMM, t));
        assertEquals("03-09", DateUtils.getDate(DateFormatEnum.MMDD, t));
        // Despite its name, YYMMDD gives a four-digit year.
        assertEquals("2015-03-09", DateUtils.getDate(DateFormatEnum.YYMMDD, t));
        assertEquals("2015-03-09 08:05:03", DateUtils.getDate(DateFormatEnum.YYYYMMDDHHMMSS, t));
        // Shifting March by -2 months gives January of the same year.
        assertEquals("2015-01", DateUtils.getDate(DateFormatEnum.YYYYMM, DateUtils.getCalendar(t, Calendar.MONTH, -2).getTimeInMillis()));
        // Five hours less one millisecond counts as 4, so partial hours are dropped.
        assertEquals(4, DateUtils.getHourTimeDiff(t, t + 5 * 3600000L - 1));
    }

    /**
     * Base holds a private field so that lookup in the parent class can be told apart from the
     * subclass's own fields.
     */
    static class Base {
        private boolean checked = false;
    }

    static class Params extends Base {
        private int PageScanIntval = 0;
        private String WXAID = "";
    }

    @Test
    public void propertiesAreSetFromTextByFieldName() {
        Params p = new Params();
        // The text "30" must be converted to the int field's type.
        GlobalUtils.setPropertiesValue(p, "PageScanIntval", "30");
        GlobalUtils.setPropertiesValue(p, "WXAID", "wx1");
        // An unknown field name is ignored without throwing.
        GlobalUtils.setPropertiesValue(p, "Unknown", "x");
        GlobalUtils.setSuperPropertiesValue(p, "checked", "true");
        assertEquals(30, (int) (Integer) GlobalUtils.getPropertiesValue(p, "PageScanIntval"));
        assertEquals("wx1", GlobalUtils.getPropertiesValue(p, "WXAID"));
        // getPropertiesValue does not reach the inherited field and returns null, while
        // getSuperPropertiesValue does and gives the converted Boolean.
        assertNull(GlobalUtils.getPropertiesValue(p, "checked"));
        assertEquals(Boolean.TRUE, GlobalUtils.getSuperPropertiesValue(p, "checked"));
    }
}
