/*
 * Names the action_data4 table and its two columns, uuid and data, for queries built elsewhere.
 */
package com.evroria.sportup.DB.TableSchemas;

public final class ActionData4Table {
    public static final String TABLE_NAME = "action_data4";

    public static final class Cols {
        public static final String UUID = "uuid";
        public static final String DATA = "data";
    }
}
