// Stand-in for the ad SDK: an ad size; e marks a size with no fixed view, g and d are width and height.
package com.google.android.gms.internal;

public class ay {
    public boolean e;
    public int g;
    public int d;
}
