/*
 * Holds one search string with its styling. LinkBuilder reads these package-private fields
 * directly.
 */
package cn.quanoren.entrancefor4g.view.linker_builder;

/** A piece of text that LinkBuilder marks (colour, underline) wherever it occurs. */
public class Link {
    final String text;
    /**
     * Colour and underline defaults apply unless the setters are called before build.
     */
    int textColor = 0xFF0B82F8;
    boolean underlined = true;

    public Link(String text) {
        this.text = text;
    }

    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
