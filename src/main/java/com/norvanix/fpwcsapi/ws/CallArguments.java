package com.norvanix.fpwcsapi.ws;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Arguments in a WCS call
 */
public class CallArguments {
    private List<Object> arguments = new ArrayList<>();

    /**
     * Creates object
     * @param arguments list of arguments
     */
    public CallArguments(List<Object> arguments) {
        // The list is stored, not copied, so setArgument also changes the caller's list.
        this.arguments = arguments;
    }

    /**
     * Sets argument at the index
     * @param i arguments index
     * @param argument argument
     */
    public void setArgument(int i, Object argument) {
        // Inserts rather than replaces: the element at i and all later ones shift up by one. i
        // must be between 0 and size inclusive.
        arguments.add(i, argument);
    }

    /**
     * Returns argument at the specified index
     * @param i argument index
     * @return argument or null if the index is out of range
     */
    public Object getArgument(Integer i) {
        // Only the upper bound is checked. A negative index reaches get and throws, and a null i
        // throws on unboxing.
        if (i < arguments.size()) {
            return arguments.get(i);
        }
        return null;
    }

    /**
     * Returns argument at the i position as String
     * @param i argument index
     * @return argument as String or null
     */
    public String getArgumentAsString(Integer i) {
        Object argument = getArgument(i);
        if (argument != null && argument instanceof String) {
            return (String) argument;
        }
        return null;
    }
    /**
     * Returns argument at the i position as boolean
     * @param i argument index
     * @return argument as boolean or false
     */
    public boolean getArgumentAsBoolean(Integer i) {
        Object argument = getArgument(i);
        if (argument != null && argument instanceof Boolean) {
            return (Boolean) argument;
        }
        // A missing argument, a non-Boolean argument and an explicit false all give false.
        return false;
    }

    /**
     * Returns argument at the i position as map
     * @param i argument index
     * @return argument as map or null
     */
    public Map<String, Object> getArgumentAsMap(Integer i) {
        Object argument = getArgument(i);
        if (argument != null && argument instanceof Map) {
            // Unchecked cast: the map's keys are not verified to be Strings.
            return (Map) argument;
        }
        return null;
    }

    @Override
    public String toString() {
        return "CallArguments{" +
                "arguments=" + arguments +
                '}';
    }
}
