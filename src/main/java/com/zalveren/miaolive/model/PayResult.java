/*
 * Parses the raw string once, in the constructor, into three fields; a null input leaves all three
 * null.
 */
package com.zalveren.miaolive.model;

/**
 * An Alipay result string, resultStatus={..};memo={..};result={..}, split into its parts.
 */
public class PayResult {

    private String result;
    private String resultStatus;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, because every resultStatus part also
            // starts with result and would otherwise land in the wrong field.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    /** The text between the braces after key={. */
    private static String valueOf(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix) + prefix.length();
        int end = content.lastIndexOf("}");
        // A missing closing brace, or one before the value, gives an empty string; e.g.
        // "result={}" gives start 8 and end 8, so the value is empty.
        return end >= start ? content.substring(start, end) : "";
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
