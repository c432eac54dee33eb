/*
 * Wraps the SQLite file "hr.db", which holds one table, SAVEITEM, with an integer ID primary key
 * and an untyped VALUE column. The methods insert, read, update and delete its rows, taking names
 * from ItemsUtils.
 */
package quadevo.handwriting.keyboard.MainMenu.SavedItems;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ItemsDatabaseHelper extends SQLiteOpenHelper {
    public ItemsDatabaseHelper(Context context) {
        super(context, ItemsUtils.DATABASE_NAME, null, ItemsUtils.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE SAVEITEM(ID INTEGER PRIMARY KEY,VALUE);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Upgrading drops the table with all its rows and creates it again empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS SAVEITEM");
        onCreate(sqLiteDatabase);
    }
    public boolean insertData(String Data ,String ColumnName) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnName,Data);
        // No ID is given, so SQLite assigns one. insert returns -1 on failure, which makes the
        // result false.
        long result =db.insert(ItemsUtils.TABLE_NAME,null,contentValues);
        return result>0;

    }
    public Cursor getData(String ColumnName) {
        SQLiteDatabase db= this.getReadableDatabase();
        // ColumnName goes into the SQL text as given, so it can list several columns, such as
        // "VALUE,ID". The caller closes the returned cursor.
        return db.rawQuery("select "+ColumnName+" from "+ItemsUtils.TABLE_NAME,null);
    }
    public void updateData(String value,String ColumnName,String id){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnName,value);
        db.update(ItemsUtils.TABLE_NAME,contentValues," ID = ?", new String[]{id});
    }
    public boolean deleteData(String name,String ID) {
        SQLiteDatabase db= this.getWritableDatabase();
        // Returns true when at least one row with that ID was removed.
        long result=db.delete(ItemsUtils.TABLE_NAME," ID = ?", new String[]{ID});
        return result>0;
    }
}
