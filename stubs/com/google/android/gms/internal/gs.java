// Stand-in for the ad SDK: the slot's settings; b is the key its signals are built for.
package com.google.android.gms.internal;

public class gs {
    public String b;
}
