/*
 * Names the user table and its three columns; the USER column name is upper case, unlike uuid and
 * description.
 */
package com.evroria.sportup.DB.TableSchemas;

public class DbUserSchema {
    public static final String TABLE_NAME = "user";

    public static final class Cols {
        public static final String UUID = "uuid";
        public static final String USER = "USER";
        public static final String DESCRIPTION = "description";
    }
}
