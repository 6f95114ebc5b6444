package com.sollevia.yc_car.utils;

import com.sollevia.yc_car.base.UserBean;

import java.util.Comparator;

/**
 * Orders entries by their sort letter, A to Z, with "#" (no letter) last; entries of one letter
 * by the pinyin of their names.
 */
public class PinyinComparator implements Comparator<UserBean> {

    @Override
    public int compare(UserBean o1, UserBean o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean none1 = "#".equals(l1);
        boolean none2 = "#".equals(l2);
        if (none1 != none2) {
            return none1 ? 1 : -1;
        }
        int byLetter = l1.compareTo(l2);
        if (byLetter != 0) {
            return byLetter;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.getUserName()).compareTo(parser.getSelling(o2.getUserName()));
    }
}
