/*
 * Groups the races table name and its six column names under RaceTable; the EVENT constant maps to
 * the column named servers, not event.
 */
package com.evroria.sportup.DB.TableSchemas.Legacy;

public class DbRaceSchema {

    public static final class RaceTable {
        public static final String TABLE_NAME = "races";
        public static final class Cols {
            public static final String UUID = "uuid";
            public static final String TRACK = "track";
            public static final String IMAGE = "image";
            public static final String DESCRIPTION = "description";
            public static final String EVENT = "servers";
            public static final String REPORTS = "reports";
        }
    }
}
