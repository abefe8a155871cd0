/*
 * Holds a tag's id, title and checked flag. isChecked is package-private, so only code in this
 * package can read it.
 */
package cn.quanoren.entrancefor4g.view.tag;

public class Tag {
    private int id;
    private boolean checked;
    private String title;

    public void setId(int id) {
        this.id = id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    boolean isChecked() {
        return checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
