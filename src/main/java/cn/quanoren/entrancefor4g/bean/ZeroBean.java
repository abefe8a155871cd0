/*
 * Holds a list of ZeroBean instances, so each one can nest further ZeroBean lists to any depth.
 */
package cn.quanoren.entrancefor4g.bean;

import java.util.List;

public class ZeroBean{
    List<ZeroBean> list;

    public List<ZeroBean> getList() {
        return list;
    }

    public void setList(List<ZeroBean> list) {
        this.list = list;
    }
}
