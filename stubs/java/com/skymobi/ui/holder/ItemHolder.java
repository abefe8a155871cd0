// Stand-in for the store SDK's list-row tag (com.skymobi), written for this project: the row's data and position.
package com.skymobi.ui.holder;

public class ItemHolder {
    public Object data;
    public int position;
}
