/*
 * A category with an Id and a Name, both settable, so it can be built in code as well as parsed.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZMTCateBean extends BaseEnity {
    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
