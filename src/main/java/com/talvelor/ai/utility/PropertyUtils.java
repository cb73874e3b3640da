/*
 * Helpers for custom form properties: they classify a property type string as text-like, decode
 * JSON option lists with Gson, and flatten selected options or tags into one display string.
 * parsingCustomMultiOption produces the map list that replaceCustomMultiOption then reduces to the
 * comma-joined names of its selected entries. Parse failures are logged and yield null rather than
 * throwing.
 */
package com.talvelor.ai.utility;

import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.Tag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PropertyUtils {

    private final static String TAG = PropertyUtils.class.getSimpleName();

    /**
     * Guava's TypeToken captures the generic List<Map<String, Object>> type, and only its getType
     * result is handed to Gson so it can build that shape.
     */
    private static TypeToken<List<Map<String, Object>>> TYPETOKEN = new TypeToken<List<Map<String, Object>>>() {
    };

    //判断属性类型是否为 单行文本、IP、数字、邮箱地址、座机号码、手机号、小数、URL 、 货币 、 正则表达式 、 多行文本
    public static boolean isTextProperty(String propertyType) {
        // Null and "" both return false here, so the String switch below never receives null,
        // which would throw a NullPointerException.
        if (TextUtils.isEmpty(propertyType)) {
            return false;
        }
        // Matching is exact and case-sensitive, so "Text" returns false.
        switch (propertyType) {
            case "text":
            case "ip":
            case "number":
            case "email":
            case "phone":
            case "mobile_phone":
            case "decimal":
            case "url":
            case "currency":
            case "regexp":
            case "textarea":
                return true;
            default:
                return false;
        }

    }

    // 处理自定义的 多项选项---控制是否选中
    public static List<Map<String, Object>> parsingCustomMultiOption(String replaceValue) {

        List<Map<String, Object>> customeP = null;
        // Malformed JSON is logged and the method returns null, so callers must check for null.
        try {
            customeP = GsonUtils.getGsonUtils().fromJson(replaceValue, TYPETOKEN.getType());
        } catch (JsonSyntaxException e) {
            LogUtils.e(TAG, e.toString());
        }
        return customeP;
    }

    // 多选属性取值加工
    public static String replaceCustomMultiOption(List<Map<String, Object>> cog) {


        List<NameValue> nameValues = new ArrayList<>();
        StringBuffer customOptionNameSelect = new StringBuffer();
        if (cog != null) {
            for (Map<String, Object> stringObjectMap : cog) {
                Object object = stringObjectMap.get("defaultValue");
                // Only a real Boolean true marks an option as selected; a string "true" or a
                // missing key does not.
                if (object instanceof Boolean && (Boolean) object) {
                    // Names are joined with a comma and no space: entries A (true), B (false) and
                    // C (true) give "A,C". A null list or no selected entry gives "".
                    if (customOptionNameSelect.toString().isEmpty()) {
                        customOptionNameSelect.append((String) stringObjectMap.get("name"));
                    } else {
                        customOptionNameSelect.append("," + stringObjectMap.get("name"));
                    }
                }
                NameValue nameValue = new NameValue();
                nameValue.name = (String) stringObjectMap.get("name");
                nameValue.value = (String) stringObjectMap.get("value");
                nameValues.add(nameValue);
            }
        }


        return customOptionNameSelect.toString();
    }

    //标签内容拼接
    public static String extractTagContent(List<Tag> tagContents) {

        if (tagContents == null || tagContents.size() == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (Tag tag : tagContents) {
            // Tags are separated by ", " with a space, so tags x and y give "x, y".
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(tag.name);
            } else {
                stringBuilder.append(", " + tag.name);
            }
        }
        return stringBuilder.toString();
    }

    public static List<NameValue> parsingPriority(String replaceValue) {
        // Gson's TypeToken lets fromJson build NameValue objects from a JSON array; as above,
        // malformed input is logged and returns null.
        Type type = new com.google.gson.reflect.TypeToken<List<NameValue>>() {
        }.getType();
        List<NameValue> customeP = null;
        try {
            customeP = GsonUtils.getGsonUtils().fromJson(replaceValue, type);
        } catch (JsonSyntaxException e) {
            LogUtils.e(TAG, e.toString());
        }
        return customeP;
    }

}
