/*
 * Keeps game progress and settings in the SharedPreferences file "account-session". The current
 * question and coin count are stored as DES-encrypted decimal strings, with the key built from the
 * app_id string resource. Sound and the generic key/value methods store values as plain text. All
 * methods are static and reach the preferences through HHAplication.getInstance(), so that
 * instance must already exist. Every write uses commit, so it finishes before the method returns
 * and the boolean reports whether it was saved.
 */
package net.dormevik.haihinhmotchu.databases;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.Serializable;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import net.dormevik.haihinhmotchu.HHAplication;
import net.dormevik.haihinhmotchu.R;
import net.dormevik.haihinhmotchu.tools.utils.ObjectSerializer;

public class SavedStore {
    private static final String PREFS_KEY = "account-session";
    private static final String PREFS_CURRENT_COINS = "fb_acc_co";
    private static final String PREFS_CURRENT_QUESTION = "fb_acc_cq";
    private static final String PREFS_SOUND = "key_sound";


    /**
     * A missing entry, one that fails to decrypt, or one whose decrypted text is not an integer
     * all leave savedSession unparseable, and the catch falls back to question 0.
     */
    public static int getCurrentQuestion() {
        int currentQuestion;
        String savedSession = decryptString(HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
                .getString(PREFS_CURRENT_QUESTION, ""));
        try {
            currentQuestion=Integer.parseInt(savedSession);
        }catch (Exception ex){
            currentQuestion=0;
        }
        return currentQuestion;
    }

    public static boolean saveCurrentQuestion(int currentQuestion) {
        SharedPreferences.Editor editor = HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).edit();
        // The int is written as decimal text, so 12 becomes "12" before encryption. If encryption
        // fails, "" is stored, and reading it back gives the default.
        editor.putString(PREFS_CURRENT_QUESTION, encryptString(""+currentQuestion));
        return editor.commit();
    }

    public static int getCurrentCoin() {
        int currentCoin;
        String savedSession = decryptString(HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
                .getString(PREFS_CURRENT_COINS, ""));
        try {
            currentCoin=Integer.parseInt(savedSession);
        }catch (Exception ex){
            // With no valid saved coin value, the player starts with 49 coins.
            currentCoin=49;
        }
        return currentCoin;
    }

    public static boolean saveCurrentCoin(int currentCoin) {
        SharedPreferences.Editor editor = HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).edit();
        editor.putString(PREFS_CURRENT_COINS, encryptString(""+currentCoin));
        return editor.commit();
    }


    /**
     * Sound is stored unencrypted and is on (true) until saveSound writes a value.
     */
    public static boolean getSound() {
        return HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
                .getBoolean(PREFS_SOUND, true);
    }

    public static boolean saveSound(boolean sound) {
        SharedPreferences.Editor editor = HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREFS_SOUND, sound);
        return editor.commit();
    }


    /**
     * Serializes the object with ObjectSerializer and stores the resulting string in the same file
     * as the fixed keys. An objKey equal to one of those keys overwrites that setting.
     */
    public static boolean saveObject(String objKey, Serializable dataObj) throws IOException {
        SharedPreferences.Editor editor = HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).edit();
        editor.putString(objKey, ObjectSerializer.serialize(dataObj));
        return editor.commit();
    }

    /**
     * A ClassNotFoundException is caught, and the method then returns null. An IOException from
     * deserializing goes to the caller.
     */
    public static Object getObject(String objKey) throws IOException {
        SharedPreferences savedSession = HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        Object dataObj = null;
        try {
            dataObj = ObjectSerializer.deserialize(savedSession.getString(objKey, null));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return dataObj;
    }

    public static boolean saveString(String key,String val) {
        SharedPreferences.Editor editor = HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).edit();
        editor.putString(key, val);
        return editor.commit();
    }

    public static String getString(String key,String defValue) {
        SharedPreferences savedSession = HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        return savedSession.getString(key, defValue);
    }

    public static boolean saveBoolean(String key,boolean val) {
        SharedPreferences.Editor editor = HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, val);
        return editor.commit();
    }

    public static boolean getBoolean(String key,boolean defValue) {
        SharedPreferences savedSession = HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        return savedSession.getBoolean(key, defValue);
    }
    /**
     * Removes one key, whether it was written by saveObject, saveString or saveBoolean. The commit
     * result is dropped, so the caller cannot tell whether the removal was saved.
     */
    public static void clear(String objKey) {
        SharedPreferences.Editor editor = HHAplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).edit();
        editor.remove(objKey);
        editor.commit();
    }

    /**
     * Builds a fresh DES key from the app_id resource bytes on every call. DESKeySpec uses the
     * first 8 bytes and throws if there are fewer. Any exception along the way is caught, and ""
     * is returned.
     */
    private static String encryptString(String text){
        String res = "";
        Context app = HHAplication.getInstance().getApplicationContext();
        String key = app.getResources().getString(R.string.app_id);
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);

            DesEncrypter encrypter = new DesEncrypter(secretKey);

            res = encrypter.encrypt(text);
            Log.d("TAG","encryption: "+res);
        } catch (Exception e) {
            res = "";
        }
        return res;
    }

    /**
     * Uses the same key as encryptString, so only values written by it decrypt correctly. Any
     * failure, such as bad Base64 or a wrong key, gives "", which the callers above treat as no
     * saved value.
     */
    private static String decryptString(String text){
        String res = "";
        Context app = HHAplication.getInstance().getApplicationContext();
        String key = app.getResources().getString(R.string.app_id);
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);

            DesEncrypter encrypter = new DesEncrypter(secretKey);

            res = encrypter.decrypt(text);
            Log.d("TAG","decrypted: "+res);
        } catch (Exception e) {
            res = "";
        }
        return res;
    }

}
