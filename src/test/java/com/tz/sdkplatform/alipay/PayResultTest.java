/*
 * Checks that PayResult takes the value in braces after resultStatus=, whether that field comes
 * first or after memo, and gives an empty status for empty text.
 */
package com.tz.sdkplatform.alipay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PayResultTest {
    @Test
    public void statusIsReadFromTheSdkResultText() {
        assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={partner=\"1\"&success=\"true\"}").getResultStatus());
        assertEquals("6001", new PayResult("memo={canceled};resultStatus={6001};result={}").getResultStatus());
        assertEquals("", new PayResult("").getResultStatus());
    }
}
