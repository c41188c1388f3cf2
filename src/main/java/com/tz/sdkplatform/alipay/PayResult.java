/*
 * Pulls the resultStatus value out of the Alipay result text by finding its opening brace and the
 * next closing brace. The status stays empty when the text is null or lacks the field.
 */
package com.tz.sdkplatform.alipay;

/**
 * The Alipay SDK's result text, "resultStatus={9000};memo={...};result={...}": 9000 paid, 8000 being
 * confirmed, any other status failed or cancelled.
 */
public class PayResult {
    private String resultStatus = "";

    public PayResult(String rawResult) {
        String name = "resultStatus={";
        int start = rawResult == null ? -1 : rawResult.indexOf(name);
        if (start >= 0) {
            start += name.length();
            int end = rawResult.indexOf('}', start);
            // Without a closing brace, the rest of the text is taken.
            // "resultStatus={9000};memo={}" gives "9000".
            resultStatus = end < 0 ? rawResult.substring(start) : rawResult.substring(start, end);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
