/*
 * Holds a category's Id and Name; only getters are offered, with no setters.
 */
package cn.quanoren.entrancefor4g.bean;

public class Category extends BaseEnity {
    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
