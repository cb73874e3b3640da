/*
 * Converts between text carrying #[1|n] emoji tokens and text carrying the emoji characters, using
 * EmojiDataDao as the lookup table. systemCode2emoji turns each decimal n into uppercase hex with
 * toHex, maps it through getUnicodeValue and builds the characters with unicode2String.
 * emoji2SystemCode escapes each matched emoji with stringToUnicode, maps it through getSbcodeValue
 * and writes tokens with sbcode2SystemCode. When the table has no entry, both directions fall back
 * to the raw code values. The DAO is opened in the constructor and its database is closed by
 * onDestroy.
 */
package com.talvelor.ai.widget.emoji;

import android.content.Context;
import android.text.TextUtils;

import com.talvelor.ai.utility.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

    private static final String TAG = EmojiUtils.class.getSimpleName();

    private EmojiDataDao emojiDataDao;

    public EmojiUtils(Context context) {
        emojiDataDao = new EmojiDataDao(context);
    }

    public String systemCode2emoji(String systemCode) {

        if (TextUtils.isEmpty(systemCode)) {
            return "";
        }

        //表情正则
        String emojiRegex = "#\\[1\\|(\\d+)\\]";
        // Group 1 captures the decimal digits of a token such as #[1|128516]; tokens with any
        // prefix other than 1| are left as they are.
        Pattern emojiPattern = Pattern.compile(emojiRegex);
        Matcher emojiMatcher = emojiPattern.matcher(systemCode);

        // The matcher walks the original input while systemCode collects the replacements;
        // String.replace swaps every copy of a token, so a repeated token is converted on its
        // first match.
        while (emojiMatcher.find()) {
            String emojiStr = emojiMatcher.group();
            //去除空格
            emojiStr = emojiStr.trim();
            //系统装码表情码点
            String systemEmojiCode;
            try {
                // A digit run too large for an int throws here, and that token is skipped and
                // stays as written.
                systemEmojiCode = String.valueOf(Integer.parseInt(emojiMatcher.group(1).trim()));
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, e.toString());
                continue;
            }
            // Example: 128516 becomes "1F604", the key looked up in the sbcode_value column.
            String sbCode = toHex(Integer.parseInt(systemEmojiCode));
            String unicodeCode = emojiDataDao.getUnicodeValue(sbCode);
            String emoji;
            if (TextUtils.isEmpty(unicodeCode)) {
                unicodeCode = "\\u" + sbCode;
                emoji = unicode2String(unicodeCode);
            } else {
                emoji = unicode2String(unicodeCode);
            }
            // A token of #[1|0] gives an empty hex string from toHex, which yields no characters,
            // so that token is kept.
            if (!TextUtils.isEmpty(emoji)) {
                systemCode = systemCode.replace(emojiStr, emoji);
            }

        }

        return systemCode;
    }

    public String emoji2SystemCode(String uiCode) {

        if (TextUtils.isEmpty(uiCode)) {
            return "";
        }
        String emojiRex = "[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|" +
                "[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|" +
                "[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|" +
                "[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|" +
                "[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|" +
                "[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|" +
                "\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?";

        Pattern emojiPattern = Pattern.compile(emojiRex);
        Matcher emojiMatcher = emojiPattern.matcher(uiCode);
        while (emojiMatcher.find()) {
            String emojiStr = emojiMatcher.group();
            //去除空格
            emojiStr = emojiStr.trim();
            //emoji转编码
            String unicode = stringToUnicode(emojiStr);
            String sbcodeCode = emojiDataDao.getSbcodeValue(unicode);
            if (!TextUtils.isEmpty(sbcodeCode)) {
                String code = sbcode2SystemCode(sbcodeCode);
                if (!TextUtils.isEmpty(code)) {
                    uiCode = uiCode.replace(emojiStr, code);
                }
            } else {
                // With no table entry, each escape becomes its own token: ",d83d,de04" splits into
                // "", "d83d" and "de04", giving "" + "#[1|55357]" + "#[1|56836]", one token per
                // UTF-16 unit.
                String[] unicode_arr = unicode.replace("\\u", ",").split(",");
                StringBuffer sbcode = new StringBuffer();
                for (String unicodeValue : unicode_arr) {
                    sbcode.append(sbcode2SystemCode(unicodeValue));
                }
                if (!sbcode.toString().isEmpty()) {

                    uiCode = uiCode.replace(emojiStr, sbcode.toString());

                }

            }
        }

        return uiCode;
    }

    /**
     * Parses the code as hex and wraps the decimal value, so "1F604" becomes "#[1|128516]"; empty
     * or unparsable input gives "".
     */
    private String sbcode2SystemCode(String sbCode) {

        if (TextUtils.isEmpty(sbCode)) {
            return "";
        }

        int emojiSystemCode = -1;
        try {
            emojiSystemCode = Integer.parseInt(sbCode, 16);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        if (emojiSystemCode != -1) {
            return "#[1|" + emojiSystemCode + "]";
        } else {
            return "";
        }
    }

    /**
     * 把{@link String}中的每个字符转为四位十六进制的\\u码点{@link String}
     */
    private static String stringToUnicode(String utf8) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < utf8.length(); i++) {
            char c = utf8.charAt(i);
            sb.append("\\u");
            String s = Integer.toHexString(c);
            if (s.length() < 4) {
                for (int j = 0; j < 4 - s.length(); j++) {
                    sb.append("0");
                }
            }
            sb.append(s);
        }
        return (new String(sb));
    }

    /**
     * 把整数转换为大写十六进制字符串（无前导零），如 128516 --> 1F604
     */
    private String toHex(int n) {
        char[] b = new char[8];
        int i = 8;
        char[] str = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F'};
        // Fills b from the end, one nibble at a time. The unsigned shift ends the loop after at
        // most eight digits, even for a negative n, and n = 0 leaves i at 8, so the result is "".
        while (n != 0) {
            b[--i] = str[n & 15];
            n >>>= 4;
        }
        return toString(b, i);
    }

    /**
     * 把字符从index起拼接成字符串
     */
    private String toString(char[] chars, int index) {
        String str = "";
        for (int i = index; i < chars.length; i++) {
            str += chars[i];
        }
        return str;
    }

    private String unicode2String(String unicode) {

        StringBuffer string = new StringBuffer();

        String[] hex = unicode.split("\\\\u");

        for (int i = 1; i < hex.length; i++) {
            int data = Integer.parseInt(hex[i], 16);
            // A value above the code point range is cast to char, which keeps only its low 16
            // bits.
            if (Character.isValidCodePoint(data)) {
                string.appendCodePoint(data);
            } else {
                string.append((char) data);
            }
        }

        return string.toString();
    }

    /**
     * Releases the DAO's database through closeDataBase.
     */
    public void onDestroy() {
        if (emojiDataDao != null) {
            emojiDataDao.closeDataBase();
        }
    }
}
