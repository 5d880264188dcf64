/*
 * Opens the db.sqlite database through SQLiteAssetHelper and reads every row of table tbcauhoi
 * into CauHoi objects. getAllCauHoi runs a new query on each call and returns a new list, so
 * callers can change the list without touching the database.
 */
package net.dormevik.haihinhmotchu.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import net.dormevik.haihinhmotchu.objects.CauHoi;

public class HHDatabase extends SQLiteAssetHelper{

    private static final String DATABASE_NAME = "db.sqlite";
    private static final int DATABASE_VERSION = 1;

    private static final String KEY_ID = "_id";
    private static final String KEY_kitu = "kitu";
    private static final String KEY_firstword= "firstword";
    private static final String KEY_secondword = "secondword";
    private static final String KEY_wordcomplete = "wordcomplete";
    private static final String KEY_soluongkt = "soluongkt";

    private String TABLE = "tbcauhoi";

    public HHDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public List<CauHoi> getAllCauHoi() {
        List<CauHoi> cauhois = new ArrayList<CauHoi>();
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // The cursor below is read by position, so index 0 is _id, index 5 is soluongkt, and so
        // on. Reordering this array changes which setter gets which column.
        String[] sqlSelect = {KEY_ID, KEY_kitu, KEY_firstword, KEY_secondword,KEY_wordcomplete,KEY_soluongkt};
        qb.setTables(TABLE);
        Cursor c = qb.query(db, sqlSelect, null, null,null, null, null);
        // An empty table makes moveToFirst return false, so the loop is skipped and an empty list
        // comes back.
        if (c.moveToFirst()) {
            do {
                CauHoi cauhoi = new CauHoi();
                // Both _id and soluongkt are read as text and parsed. A null or non-numeric value
                // makes Integer.parseInt throw NumberFormatException out of this method.
                cauhoi.set_id(Integer.parseInt(c.getString(0)));
                cauhoi.setKitu(c.getString(1));
                cauhoi.setFirstword(c.getString(2));
                cauhoi.setSecondword(c.getString(3));
                cauhoi.setWordcomplete(c.getString(4));
                cauhoi.setSoluongkt(Integer.parseInt(c.getString(5)));
                cauhois.add(cauhoi);
            } while (c.moveToNext());
        }
        // Only the cursor is closed here; the database object stays with the helper.
        c.close();
        return cauhois;
    }
}
