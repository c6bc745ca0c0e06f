/*
 * Names the friends_data table and its two columns, uuid and data, for queries built elsewhere.
 */
package com.evroria.sportup.DB.TableSchemas;

public class DbFriends2MeSchema {
    public static final String TABLE_NAME = "friends_data";

    public static final class Cols {
        public static final String UUID = "uuid";
        public static final String DATA = "data";
    }
}
