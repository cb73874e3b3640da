/*
 * Builds a report request from a date range and a ReportFilter, copying the filter strings and
 * parsing the types JSON into an array.
 */
package com.talvelor.ai.entity.report;

import android.text.TextUtils;

import com.talvelor.ai.utility.GsonUtils;

import java.io.Serializable;

/** 数据报表 */
public class ReportInfo implements Serializable {

    public String endDate;

    public String startDate;

    public String filter;

    public String customFieldFilter;

    public String[] types;

    public ReportInfo(String startDate, String endDate, ReportFilter filter) {
        this.startDate = startDate;
        this.endDate = endDate;
        // A null filter is swapped for an empty one, so the reads below give nulls instead of
        // throwing.
        if (filter == null) {
            filter = new ReportFilter();
        }
        this.filter = filter.filter;
        this.customFieldFilter = filter.customFieldFilter;
        // When both filters are empty, a query with empty $and and $or groups is used instead.
        if (TextUtils.isEmpty(this.filter) && TextUtils.isEmpty(this.customFieldFilter)) {
            this.filter = "{\"$and\":[{\"$and\":[]},{\"$or\": []}]}";
        }

        setDefaultType(filter.types);
    }

    private void setDefaultType(String types) {
        if (!TextUtils.isEmpty(types)) {
            this.types = GsonUtils.getGsonUtils().fromJson(types, String[].class);
        }
        // A null result, or one empty entry as from [""], becomes an empty array, so types is
        // never null once the constructor returns.
        if (this.types == null || (this.types.length == 1 && TextUtils.isEmpty(this.types[0]))) {
            this.types = new String[] {};
        }
    }
}
