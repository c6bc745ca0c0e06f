/*
 * Static facade for JSON conversion that forwards every call to one shared JacksonImpl. Callers
 * therefore get its mapper settings and its failure behaviour: an empty string or null comes back
 * instead of an exception.
 */
package ru.dranotra.italk.webrtc.utils;

import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.utils.json.JacksonImpl;
import ru.dranotra.italk.webrtc.utils.json.JsonTool;

public class JsonUtils {

    private static JsonTool json = new JacksonImpl();

    public static String serialize(Object obj) {
        return json.serialize(obj);
    }

    public static String serialize(Object obj, boolean pretty) {
        return json.serialize(obj, pretty);
    }

    public static <T> T deserialize(String text, Class<T> type) {
        return json.deserialize(text, type);
    }


    /**
     * Parses a fixed sample event string into IncomingEvent and prints it. The desc value is
     * passed through exactly as written.
     */
    public static void main(String[] args) {

        try {

            IncomingEvent event = deserialize("{\"autoStart\":false,\"desc\":\"%D0%BE%D0%BF%D0%B3%D0%B8%D0%B3%D0%BC\",\"distance\":686868,\"runType\":\"BEG\",\"startTime\":1606244244853,\"type\":\"PUBLIC\"}", IncomingEvent.class);
            System.out.println(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
