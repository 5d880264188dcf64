/*
 * Holds one question row, filled field by field through setters. Only kitu and wordcomplete can be
 * read back through getters.
 */
package net.dormevik.haihinhmotchu.objects;

/**
 * One question of table tbcauhoi: kitu holds the answer's letters with '_' between its two words,
 * wordcomplete the whole word as shown.
 */
public class CauHoi {
    private int _id;
    private String kitu;
    private String firstword;
    private String secondword;
    private String wordcomplete;
    private int soluongkt;

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getKitu() {
        return kitu;
    }

    public void setKitu(String kitu) {
        this.kitu = kitu;
    }

    public void setFirstword(String firstword) {
        this.firstword = firstword;
    }

    public void setSecondword(String secondword) {
        this.secondword = secondword;
    }

    public String getWordcomplete() {
        return wordcomplete;
    }

    public void setWordcomplete(String wordcomplete) {
        this.wordcomplete = wordcomplete;
    }

    public void setSoluongkt(int soluongkt) {
        this.soluongkt = soluongkt;
    }
}
