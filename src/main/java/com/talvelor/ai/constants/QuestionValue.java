/*
 * Lists the string type tags for help-center content, from articles and questions to drafts and
 * deleted items.
 */
package com.talvelor.ai.constants;

/**
 * @Desc 帮助中心常量类
 */

public class QuestionValue {

    public static final String TYPE_ARTICLES = "articles";
    public static final String TYPE_QUESTIONS = "questions";
    public static final String TYPE_ANNOUNCEMENT = "announcement";
    public static final String TYPE_MANAGE = "manage";
    public static final String TYPE_DEFAULT = "default";
    public static final String TYPE_DRAFT = "draft";
    /**
     * The value is the plural "deletes", unlike the singular constant name.
     */
    public static final String TYPE_DELETE = "deletes";

    public static final String TYPE_WEIXIN_JOKE = "weixin_joke";
}
