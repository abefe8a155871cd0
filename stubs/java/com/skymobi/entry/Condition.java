// Stand-in for the store SDK's list/image entry (com.skymobi), written for this project: something shown in a list
// that may carry an image; the image cache and loader key it by its image URL.
package com.skymobi.entry;

public class Condition {
    private String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageKey() {
        return imageUrl;
    }
}
