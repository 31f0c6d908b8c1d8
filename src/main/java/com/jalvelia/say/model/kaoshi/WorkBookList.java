package com.jalvelia.say.model.kaoshi;

import java.io.Serializable;

/**
 * One workbook (单词本) of a textbook version: its grade (1-12, 13 other), name and number.
 */
public class WorkBookList implements Serializable {

    private int gradeId;
    private String bookName;
    private String bookNum;

    public int getGradeId() {
        return gradeId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookNum() {
        return bookNum;
    }
}
