package com.sollevia.yc_car.base;

/**
 * One entry of the letter-indexed list: its name and the letter it is filed under ("#" for none).
 */
public class UserBean {
    private String userName;
    private String sortLetters;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
