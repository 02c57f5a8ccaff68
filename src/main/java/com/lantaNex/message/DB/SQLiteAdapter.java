/*
 * Reads and updates a packaged SQLite database of messages grouped into categories. It lists
 * categories with their message counts, and lists the messages of one category, the favourites, or
 * a given set of ids. It also sets a message's favourite flag. The constructor has DataBaseHelper
 * create and open the database, and every public query or update method calls open() itself, so
 * callers need not open it first. Message queries join MESSAGES with MSG_CAT so each row also
 * carries its category name, and two private helpers turn cursor rows into category and sms
 * objects.
 */
package com.lantaNex.message.DB;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.lantaNex.message.coreData.category;
import com.lantaNex.message.coreData.sms;

import java.io.IOException;
import java.util.ArrayList;

public class SQLiteAdapter {

    Gson     gson;
    Context  context;
    private  DataBaseHelper dbHelper;
    private SQLiteDatabase database;
    SharedPreferences save;
    SharedPreferences.Editor editor;
    /**
     * A failed create becomes an Error that stops construction. An android SQLException from
     * opening is rethrown, while a java.sql.SQLException is only printed and the adapter is still
     * built.
     */
    public SQLiteAdapter(Context context)
    {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
        try {
            dbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();

        }catch(SQLException sqle){
            throw sqle;
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }
    public void open() throws SQLException
    {
        // Takes the database from the helper again on each call, and every query method relies on
        // this to set the database field.
        database = dbHelper.getReadableDatabase();
        Log.e("Path ",database.getPath());
    }

    public void close()
    {
        dbHelper.close();
    }
    /**
     * Order matters: cursorToCategory reads ID at index 0 and NAME at index 1, and cursorToSms
     * looks up NAME through index 1 of this array.
     */
    private String[] all_Category_Columns = {"ID",
                                             "NAME"};
    private String Category_Table_Name = "MSG_CAT";
    public ArrayList<category> getAllCategory()
    {
        open();
        ArrayList<category> Category_Arraylist = new ArrayList<>();
        Cursor cursor = database.query(Category_Table_Name,
                                       all_Category_Columns, null, null, null, null, null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            category cat = cursorToCategory(cursor);
            Category_Arraylist.add(cat);
            cursor.moveToNext();
        }
        cursor.close();
        return Category_Arraylist;
    }
    private category cursorToCategory(Cursor cursor)
    {
        category cat = new category();
        cat.setCategoryID(cursor.getInt(0));
        cat.setCategoryName(cursor.getString(1));
        // Runs one count query per category row, so N categories cost N+1 queries.
        cat.setSmsCount(getCat_Msg_count(cat.getCategoryID()));
        return cat;
    }
    public int getCat_Msg_count(long CatID){
        open();
        String selectQuery = "SELECT count(*) FROM " + Msg_Table_Name + " where MSG_CAT = " + CatID;
        Cursor c = database.rawQuery(selectQuery, null);
        // count(*) always yields exactly one row, so moveToFirst and getInt(0) find a value, 0 for
        // a category with no messages.
        c.moveToFirst();
        int a = c.getInt( 0);
        c.close();
        return a;
    }

    private String[] all_Msg_Columns = {"ID",
            "MESSAGE",
            "FAV"};
    private String Msg_Table_Name = "MESSAGES";

    public void Update_Fav_Msg(long MsgID,int IsFav) {
        open();
        // The flag is written as given; get_Fav_Msg selects FAV = 1, so 1 marks a favourite. For
        // MsgID 12 and IsFav 1 this runs update MESSAGES set FAV =1 where ID = 12.
        String Query = "update " + Msg_Table_Name + " set FAV =" + IsFav + " where ID = " + MsgID;
        database.execSQL(Query);
        Log.e("result : ",""+Query);
    }

    public ArrayList<sms> get_Spi_Msg(ArrayList<Integer> spiIds)
    {
        ArrayList<sms> msg_Arraylist = new ArrayList<>();
        open();
        // One query per id keeps the result in the order of spiIds. An id with no message, or
        // whose category is absent from MSG_CAT because of the inner JOIN, adds nothing. A
        // repeated id adds the message twice, and an empty list gives an empty result.
        for(int i=0;i<spiIds.size();i++) {
                String Query = "SELECT a.ID,a.MESSAGE,a.Fav,b.NAME FROM " + Msg_Table_Name + " a " +
                               " JOIN " + Category_Table_Name + " b ON a.MSG_CAT=b.ID WHERE " +
                               " a.ID = " + String.valueOf(spiIds.get(i));

                Cursor cursor = database.rawQuery(Query, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    sms msg = cursorToSms(cursor);
                    msg_Arraylist.add(msg);
                    cursor.moveToNext();
                }
                cursor.close();
            }

        return msg_Arraylist;
    }

    public ArrayList<sms> get_Fav_Msg()
    {
        ArrayList<sms> msg_Arraylist = new ArrayList<>();
        open();
        // SQLite matches table names without regard to case, so Messages and msg_cat are the same
        // tables named by the table-name fields.
        String Query ="SELECT msg.ID,msg.MESSAGE,msg.Fav,cat.NAME FROM Messages msg " +
                " JOIN  msg_cat cat ON msg.MSG_CAT=cat.ID WHERE " +
                " msg.FAV = 1";
        Log.e("select fav",Query);
        Cursor cursor = database.rawQuery(Query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Log.e("11","11 : "+cursor.getCount());
            sms msg = cursorToSms(cursor);
            Log.e("Fav : ",msg.toString());
            msg_Arraylist.add(msg);
            cursor.moveToNext();
        }
        cursor.close();
        return msg_Arraylist;
    }

    public ArrayList<sms> getCat_Msg(long CatID)
    {
        ArrayList<sms> msg_Arraylist = new ArrayList<>();
        open();
        String Query ="SELECT a.ID,a.MESSAGE,a.FAV,b.NAME FROM "+Msg_Table_Name+" a " +
                " JOIN "+Category_Table_Name+" b ON a.MSG_CAT=b.ID WHERE " +
                "a.MSG_CAT ="+CatID;

        Cursor cursor = database.rawQuery(Query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            sms msg =cursorToSms(cursor);
            msg_Arraylist.add(msg);
            cursor.moveToNext();
        }
        cursor.close();
        return msg_Arraylist;
    }
    /**
     * Columns are found by name, so select order does not matter, but the cursor must contain ID,
     * MESSAGE, FAV and NAME, which only the join queries provide. smsCategoryID is left at 0.
     */
    private sms cursorToSms(Cursor cursor)
    {
        sms msg= new sms();
        msg.setSmsID(cursor.getInt(cursor.getColumnIndex(all_Msg_Columns[0])));
        msg.setSmsTxt(cursor.getString(cursor.getColumnIndex(all_Msg_Columns[1])));
        msg.setisFav(cursor.getInt(cursor.getColumnIndex(all_Msg_Columns[2])));
        msg.setSmsCategory(cursor.getString(cursor.getColumnIndex(all_Category_Columns[1])));
        return msg;
    }

}
