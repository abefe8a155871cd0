package com.fenneza.zjydcmcc.statistics.holder;

import com.fenneza.zjydcmcc.statistics.bean.InstallRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The install records of this run, in the order the installs were seen.
 */
public class ReportHolder {

    public final List<InstallRecord> records = new ArrayList<InstallRecord>();

    public synchronized void add(InstallRecord record) {
        records.add(record);
    }
}
