/*
 * Names the heart_rate_zones table and its two columns, uuid and data, for queries built
 * elsewhere.
 */
package com.evroria.sportup.DB.TableSchemas;

public class DbHeartRateZonesSchema {
    public static final String TABLE_NAME = "heart_rate_zones";

    public static final class Cols {
        public static final String UUID = "uuid";
        public static final String DATA = "data";
    }
}
