/*
 * Game-wide constants: the alphabet used for decoy hint letters, the hint tile count, coin reward
 * and costs, and the background colour interval in milliseconds.
 */
package net.dormevik.haihinhmotchu;

public class Define {
    public static final String app_id = "8838007150108660";
    public static final String WORD = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final int MAX_HINT = 14;
    public static final int COIN_CORRECT = 10;
    public static final int COIN_OPEN_1_CHARACTER = 20;
    public static final int COIN_NEXT_QUESTION = 100;
    public static final int TIME_CHANGE_COLOR = 10000;
}
