/*
 * One package's report items, together with the StartBean that ReportMap set when it created the
 * group.
 */
package com.fenneza.zjydcmcc.statistics.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportGroup {
    public StartBean startBean;
    public List<ReportItem> items = new ArrayList<ReportItem>();
}
