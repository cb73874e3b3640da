/*
 * Holds the satisfaction survey settings, with built-in default titles and default scores of "5"
 * that stay in place unless replaced. getQuestionOptions parses the firstQuestionOptions JSON
 * string into option objects once and caches them in questionOptions. It falls back to a
 * two-option solved/unsolved list when the string is empty, unparseable or parses to nothing.
 */
package com.talvelor.ai.entity;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateConfig implements Serializable {

    public int id;
    //开关
    public boolean open;
    //标题 满意度调查问卷
    public String title = "满意度调查问卷";

    public boolean recommendQuestionOpen;
    public boolean loyaltyQuestionOpen;

    public String signSet;

    //问题标题
    public String firstQuestionTitle = "你的问题是否已得到解决？";
    public String secondQuestionTitle = "您对我们的服务是否满意？";
    public String description = "你对我们的服务有什么建议？";
    public String content = "请留下你的意见和建议";

    public String loyaltyQuestionDefaultScore = "5";
    public String loyaltyQuestionTitle = "您是否会继续使用我们的产品和服务?";
    public String recommendQuestionDefaultScore = "5";
    public String recommendQuestionTitle = "你是否向朋友推荐我们？";
    public String secondQuestionDefaultScore = "5";
    //第一个问题的选项
    public String firstQuestionOptions;

    public List<EvaluateOptions> questionOptions;

    /**
     * Later calls return the cached questionOptions list, even if firstQuestionOptions has changed
     * since the first call.
     */
    public List<EvaluateOptions> getQuestionOptions() {
        if (!TextUtils.isEmpty(firstQuestionOptions)) {
            if (questionOptions == null) {
                // The anonymous TypeToken subclass carries the full List<EvaluateOptions> generic
                // type, so the parser builds typed option objects.
                TypeToken<List<EvaluateOptions>> typeToken = new TypeToken<List<EvaluateOptions>>() {
                };
                try {
                    questionOptions = GsonUtils.getGsonUtils().fromJson(firstQuestionOptions, typeToken.getType());
                } catch (JsonSyntaxException e) {
                    LogUtils.i("EvaluateConfig", e.toString());
                }

            }
        }

        // The default list is used when the string is empty, unparseable, or parses to null; its
        // second option has value "false" and defaultValue "false".
        if (questionOptions == null) {
            questionOptions = new ArrayList<>();
            questionOptions.add(new EvaluateOptions("true", "已解决",""));
            questionOptions.add(new EvaluateOptions("false", "未解决", "false"));
        }

        return questionOptions;
    }
}
