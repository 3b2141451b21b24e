/*
 * Adds a TEXT column to an ActiveAndroid model's table when the column is missing, so a new field
 * can be used on an existing database.
 */
package minh095.vocabulary.toeflpractice.util;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

public class DBHelper {

  /**
   * Reads only the column names from an unfiltered query and closes the cursor before any ALTER.
   * Returns true when the column already existed; false means it was just added with defaultValue,
   * so "0" gives DEFAULT '0'.
   */
  public static boolean createIfNeedColumn(Class<? extends Model> cls, String colName, String defaultValue) {
    TableInfo tableInfo = new TableInfo(cls);
    Cursor cursor =  ActiveAndroid.getDatabase().query(tableInfo.getTableName(), null, null, null, null, null, null);

    String[] columnNames = cursor.getColumnNames();
    boolean isFoundColumn = false;
    for (String columnName : columnNames) {
      if (colName.equals(columnName)) {
        isFoundColumn = true;
        break;
      }
    }
    cursor.close();

    if (!isFoundColumn) {
      // Add it
      ActiveAndroid.execSQL("ALTER TABLE " + tableInfo.getTableName() + " ADD COLUMN " + colName + " TEXT DEFAULT '" + defaultValue + "';");
    }

    return isFoundColumn;
  }
}
