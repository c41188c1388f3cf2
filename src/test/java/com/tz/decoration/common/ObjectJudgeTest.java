/*
 * Checks ObjectJudge's emptiness test across null, collections, maps, arrays and strings, and that
 * loading a missing native library returns false. Length alone decides: an array holding one null
 * and a single space both count as non-empty.
 */
package com.tz.decoration.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class ObjectJudgeTest {

    @Test
    public void nullAndEmptyAreEmptyForEveryKind() {
        assertTrue(ObjectJudge.isNullOrEmpty((java.util.List<String>) null));
        assertTrue(ObjectJudge.isNullOrEmpty(Collections.emptyList()));
        assertFalse(ObjectJudge.isNullOrEmpty(Arrays.asList("a")));
        assertTrue(ObjectJudge.isNullOrEmpty(new HashMap<String, String>()));
        assertTrue(ObjectJudge.isNullOrEmpty(new Object[0]));
        assertFalse(ObjectJudge.isNullOrEmpty(new Object[]{null}));
        assertTrue(ObjectJudge.isNullOrEmpty(""));
        assertFalse(ObjectJudge.isNullOrEmpty(" "));
    }

    @Test
    public void missingNativeLibraryIsReportedNotThrown() {
        assertFalse(ObjectJudge.checkOrLoadLibrary("no_such_library_here"));
    }
}
