// Stand-in for the host browser's add-on API: the add-on's button in the browser's toolbar, with
// an icon, a count and a click listener.
package net.calmeno.cipher;

import android.graphics.Bitmap;

public class AddonButton {
    public Bitmap image;
    public Integer count;
    private Runnable onClick;

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
    }

    public void click() {
        if (onClick != null)
            onClick.run();
    }
}
