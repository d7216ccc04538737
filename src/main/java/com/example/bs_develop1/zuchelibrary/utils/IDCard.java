/*
 * Validates an ID number with a fixed chain of checks and returns the first reason that fails, or
 * an empty string when every check passes. A 15-character number is widened to 17 digits by
 * inserting "19" after its six-digit prefix. This lets both lengths share the digit, birthday and
 * area checks; only 18-character numbers also have their check character compared.
 */
package com.example.bs_develop1.zuchelibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Checks a mainland resident ID number (15 or 18 characters).
 */
public class IDCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15",
            "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44",
            "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81",
            "82", "91");

    /**
     * @return "" for a valid number, else the reason shown to the user
     */
    public static String IDCardValidate(String idCard) throws ParseException {
        // A null value or a wrong length is rejected here, before the substring calls below could
        // throw.
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位。";
        }
        // Example: "110105491231002" becomes the body "11010519491231002", with birthday 19491231.
        String body = idCard.length() == 18 ? idCard.substring(0, 17)
                : idCard.substring(0, 6) + "19" + idCard.substring(6);
        if (!body.matches("\\d+")) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        String birthday = body.substring(6, 14);
        Date birth;
        try {
            birth = format.parse(birthday);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        // A year before 1900 is rejected even when the date itself parses strictly.
        if (birth.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
            return "身份证生日不在有效范围。";
        }
        if (!AREA_CODES.contains(body.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // Each of the first 17 digits is multiplied by its weight. The sum modulo 11 indexes
            // CHECK_CODES, and the last character must equal that entry; it is uppercased first,
            // so a lowercase x also passes.
            char check = CHECK_CODES.charAt(sum % 11);
            if (Character.toUpperCase(idCard.charAt(17)) != check) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
