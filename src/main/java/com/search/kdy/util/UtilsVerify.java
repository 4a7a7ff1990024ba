/*
 * Validates text against lists read through SPUtils. verifyPhone accepts an 11-digit number whose
 * first three characters appear in a pipe-separated list. verifyYYPhone pulls the first
 * 11-character run that starts at a listed prefix out of longer text. verifyText returns the first
 * configured sensitive word found in the text.
 */
package com.search.kdy.util;

/**
 * 验证工具类
 */
public class UtilsVerify {

    /**
     * 验证手机号
     *
     * @param Phone
     * @return
     */
    public static boolean verifyPhone(String Phone) {
        boolean isPhone = false;
        // Surrounding and inner spaces are removed first, so "138 1234 5678" is checked as
        // "13812345678".
        Phone = Phone.trim().replaceAll(" ", "");
        if (StringUtils.isNull(Phone) || Phone.length() != 11) {
            return isPhone;
        }
        try {
            // Long.valueOf rejects anything that is not a decimal number, so letters or
            // punctuation fail here.
            Long.valueOf(Phone);
        } catch (Exception e) {
            return isPhone;
        }
        String pPhone = Phone.substring(0, 3);
        String str = SPUtils.getString("134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|184|187|188|178|130|131|132|155|156|185|186|145|176|133|153|180|181|189|177|170|173|179|175|171|172|176|178|174|199|166|143");
        String[] arr = str.split("\\|");
        // With two or fewer entries the prefix check is skipped and any 11-digit number passes;
        // otherwise "13812345678" gives pPhone "138", which must equal one list entry exactly.
        if (arr.length > 2) {
            for (String s : arr) {
                if (s.equals(pPhone)) {
                    isPhone = true;
                    return isPhone;
                }
            }
        } else {
            isPhone = true;
            return isPhone;
        }
        return isPhone;
    }

    /**
     * 验证一串字符串有手机吧号
     * @param text
     * @return
     */
    public static String verifyYYPhone(String text) {
        String backText = "";
        text = text.trim().replaceAll(" ", "");
        // Input shorter than 11 characters comes back unchanged after space stripping, while
        // longer input with no match yields "".
        if (StringUtils.isNull(text) || text.length() < 11) {
            return text;
        }
        String str = SPUtils.getString("134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|184|187|188|178|130|131|132|155|156|185|186|145|176|133|153|180|181|189|177|170|173|179|175|171|172|176|178|174|199|166|143");
        String[] arr = str.split("\\|");
        if (arr.length > 2) {
            for (String s : arr) {
                // Prefixes are tried in list order, not by their position in the text, and only
                // the first occurrence of each prefix is examined.
                if (text.indexOf(s)!=-1) {
                    int intIndex = text.indexOf(s);//获取第一次出现的位置
                    if(intIndex != -1){
                        System.out.println(" 字符串位置:"+intIndex);
                        try {
                            String newCode = text.substring(intIndex, text.length());//切割掉前面的
                            // If that first occurrence sits too near the end, the next prefix is
                            // tried; for example "tel13812345678" with "138" at index 3 gives
                            // substring(3, 14) = "13812345678". The 11 characters need not all be
                            // digits.
                            if(newCode.length()<11){
                                continue;
                            }
                            newCode = text.substring(intIndex,intIndex + 11);
                            if(newCode.length()==11){
                                backText = newCode;
                                return backText;
                            }
                            continue;
                        }
                        catch (Exception e){
                            continue;
                        }
                    }
                }
            }
        }
        return backText;
    }

    /**
     * 验证字符串是否有敏感词语
     * @param text
     * @return
     */
    public static String verifyText(String text){
        if(!StringUtils.isNull(text)){
            String veStr = SPUtils.getString("TEXT_VERIFY");
            // Entries are checked in stored order and the first one found anywhere in the text is
            // returned (an empty entry matches nothing); null means no match or empty text.
            String[] arr = veStr.split("\\|");
            // List order decides which word wins: with "foo|bar" and text "xbarfoo", "foo" is
            // returned.
            for(int i=0;i<arr.length;i++){
                String str = arr[i];
                int intI = text.indexOf(str);
                if(!str.isEmpty() && intI>=0){
                    return str;
                }
            }
        }else{
            return null;
        }
        return null;
    }

}
