/*
 * Names the client_data4 table and its two columns, uuid and data, for queries built elsewhere.
 */
package com.evroria.sportup.DB.TableSchemas;

public final class ClientData4Table {
    public static final String TABLE_NAME = "client_data4";

    public static final class Cols {
        public static final String UUID = "uuid";
        public static final String DATA = "data";
    }
}
