/*
 * Holds the names and version shared by ItemsDatabaseHelper and SavedItems. Raising
 * DATABASE_VERSION runs onUpgrade, which empties SAVEITEM.
 */
package quadevo.handwriting.keyboard.MainMenu.SavedItems;

public class ItemsUtils {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "hr.db";

    public static final String TABLE_NAME = "SAVEITEM";
    public static final String ID = "ID";
    public static final String COLUMN_VALUE = "VALUE";

}
