/*
 * Dumps the current row of a cursor: prints the column names and values to standard output and
 * returns the values as strings in column order.
 */
package com.evroria.sportup.Utils;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class DBUtils {

    public static List<String> listAllTableRowContent(Cursor cursor) {
        Log.I("Total rows: " + cursor.getCount());
        List<String> resultCollection = new ArrayList<>();

        String rowContent;

        String[] columns = cursor.getColumnNames();
        Log.I("Total columns: " + columns.length);
        for (String column : columns) {
            System.out.print(column + "|\t");
        }
        System.out.println();
        // Only the row the cursor already points at is read, so the caller must first move it to a
        // valid row.
        for (String column : columns) {
            rowContent = cursor.getString(cursor.getColumnIndex(column));
            resultCollection.add(rowContent);
            System.out.print(rowContent + " |\t");
        }
        System.out.println();
        return resultCollection;
    }
}
