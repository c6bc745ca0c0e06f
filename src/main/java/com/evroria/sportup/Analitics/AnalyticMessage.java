/*
 * An analytics parameter under a fixed key, carrying either text or a number; Analytics.send turns
 * each one into a single event parameter.
 */
package com.evroria.sportup.Analitics;

public class AnalyticMessage {
    private final String key;
    private String message;
    private Long value;

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public Long getValue() {
        return value;
    }

    /**
     * Each two-argument constructor sets only one of message or value and leaves the other null,
     * and send uses that to choose between a string and a long parameter.
     */
    public AnalyticMessage(String key, String message) {
        this.key = key;
        this.message = message;
    }

    public AnalyticMessage(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    /**
     * With only a key, the text becomes "?", so send still emits the parameter instead of dropping
     * it.
     */
    public AnalyticMessage(String key) {
        this.key = key;
        this.message = "?";
    }
}
