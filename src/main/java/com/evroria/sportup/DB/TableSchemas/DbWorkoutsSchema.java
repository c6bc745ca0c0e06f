/*
 * Names the workouts table and its two columns, uuid and data, for queries built elsewhere.
 */
package com.evroria.sportup.DB.TableSchemas;

public class DbWorkoutsSchema {
    public static final String TABLE_NAME = "workouts";

    public static final class Cols {
        public static final String UUID = "uuid";
        public static final String DATA = "data";
    }
}
