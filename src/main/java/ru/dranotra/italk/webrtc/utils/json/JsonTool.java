/*
 * Common JSON contract: initialization, serialization with optional pretty printing, and
 * deserialization from a String or Reader.
 */
package ru.dranotra.italk.webrtc.utils.json;

import java.io.Reader;

public interface JsonTool {
    void init();
    String serialize(Object obj);
    String serialize(Object obj, boolean pretty);
    <T> T deserialize(String text, Class<T> type);
    <T> T deserialize(Reader reader, Class<T> type);
}
