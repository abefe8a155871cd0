/*
 * HashMap from package name to ReportGroup; each addItem call appends one ReportItem.
 */
package com.fenneza.zjydcmcc.statistics.bean;

import java.util.HashMap;

public class ReportMap extends HashMap<String, ReportGroup> {

    private static final long serialVersionUID = 43847389L;

    public ReportMap() {
        super();
    }

    /**
     * A new group keeps the first StartBean it is given; later calls for the same package add
     * items but never replace that bean.
     */
    public void addItem(String packageName, StartBean startBean) {
        ReportGroup group = get(packageName);
        if (group == null) {
            group = new ReportGroup();
            group.startBean = startBean;
        }
        group.items.add(new ReportItem(startBean));
        super.put(packageName, group);
    }
}
