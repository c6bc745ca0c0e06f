/*
 * Implements JsonTool with Flexjson. Each call builds a fresh serializer or deserializer, so calls
 * share no state.
 */
package ru.dranotra.italk.webrtc.utils.json;

import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.Reader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlexJsonImpl implements JsonTool {

    private static final Logger log = LoggerFactory.getLogger(FlexJsonImpl.class);


    public void init() {

    }

    @Override
    public String serialize(Object obj) {
        // Delegates with pretty set to false, so the default output is compact.
        return serialize(obj, false);
    }

    @Override
    public String serialize(Object obj, boolean pretty) {
        JSONSerializer serializer = new JSONSerializer();
        // Leaves out every object's class property, and also a property named sdp on the root
        // object.
        serializer.exclude("*.class");
        serializer.exclude("sdp");
        serializer.prettyPrint(pretty);
        return serializer.serialize(obj);
    }

    @Override
    public <T> T deserialize(String text, Class<T> type) {
        return new JSONDeserializer<T>().deserialize(text, type);
    }

    @Override
    public <T> T deserialize(Reader reader, Class<T> type) {
        return new JSONDeserializer<T>().deserialize(reader, type);
    }
}
