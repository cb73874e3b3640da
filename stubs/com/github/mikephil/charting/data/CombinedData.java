/*
 * Stand-in for the MPAndroidChart library, written for this project: a line part and a bar part
 * shown in one chart. Its data sets are those of the line part followed by those of the bar part.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super(new ArrayList<IDataSet<? extends Entry>>());
    }

    public void setData(LineData data) {
        mLineData = data;
        joinDataSets();
    }

    public void setData(BarData data) {
        mBarData = data;
        joinDataSets();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    @Override
    public void notifyDataChanged() {
        if (mLineData != null) {
            mLineData.notifyDataChanged();
        }
        if (mBarData != null) {
            mBarData.notifyDataChanged();
        }
        joinDataSets();
    }

    /**
     * Here a highlight's data set index counts over this joined list, while the library first
     * picks the part by the highlight's data index.
     */
    private void joinDataSets() {
        mDataSets.clear();
        if (mLineData != null) {
            mDataSets.addAll(mLineData.getDataSets());
        }
        if (mBarData != null) {
            mDataSets.addAll(mBarData.getDataSets());
        }
        calcMinMax();
    }
}
