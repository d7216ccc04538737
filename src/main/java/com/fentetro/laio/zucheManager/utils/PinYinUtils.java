package com.fentetro.laio.zucheManager.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fentetro.laio.zucheManager.JavaBean.CarBrandBean;
import com.fentetro.laio.zucheManager.JavaBean.CarModelBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Letter index for the brand/model pickers: pinyin of names and grouping by first letter.
 * Names whose first letter is not A-Z are grouped under "#", the last entry of listPinYin.
 */
public class PinYinUtils {

    /** Index letters in display order: A to Z, then "#". Filled by getPinYinList(). */
    public static List<String> listPinYin = new ArrayList<>();

    private static final String OTHER = "#";

    public static void getPinYinList() {
        listPinYin.clear();
        for (char c = 'A'; c <= 'Z'; c++) {
            listPinYin.add(String.valueOf(c));
        }
        listPinYin.add(OTHER);
    }

    /**
     * Lower-case toneless pinyin of every Chinese character of text; other characters are kept
     * as they are. For example "奥迪A6" gives "aodiA6".
     */
    public static String getPinYin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * First letter of the name's pinyin, lower case, or "#" when it is not a letter a-z.
     */
    public static String getPinYinFirstLetter(String text) {
        String pinyin = getPinYin(text.trim());
        if (pinyin.length() > 0) {
            char c = Character.toLowerCase(pinyin.charAt(0));
            if (c >= 'a' && c <= 'z') {
                return String.valueOf(c);
            }
        }
        return OTHER;
    }

    /** Brands grouped by upper-case first letter; a new map on every call. */
    public static Map<String, List<CarBrandBean.ListBean>> getBrandSpellMap(List<CarBrandBean.ListBean> list) {
        Map<String, List<CarBrandBean.ListBean>> map = new HashMap<>();
        for (CarBrandBean.ListBean bean : list) {
            String key = getPinYinFirstLetter(bean.getName()).toUpperCase();
            if (map.get(key) == null) {
                map.put(key, new ArrayList<CarBrandBean.ListBean>());
            }
            map.get(key).add(bean);
        }
        return map;
    }

    /** Models grouped by upper-case first letter; a new map on every call. */
    public static Map<String, List<CarModelBean.ListBean>> getModelSpellMap(List<CarModelBean.ListBean> list) {
        Map<String, List<CarModelBean.ListBean>> map = new HashMap<>();
        for (CarModelBean.ListBean bean : list) {
            String key = getPinYinFirstLetter(bean.getName()).toUpperCase();
            if (map.get(key) == null) {
                map.put(key, new ArrayList<CarModelBean.ListBean>());
            }
            map.get(key).add(bean);
        }
        return map;
    }

    /** Scrolls so that item position n is at the top of the list. */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        manager.scrollToPositionWithOffset(n, 0);
    }
}
