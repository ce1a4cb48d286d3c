// Stand-in for the ad SDK: a value of one int and two flags, written by ParcelCreator.
package com.google.android.gms.internal;

public class y {
    public final int a;
    public final boolean b;
    public final boolean c;

    public y(int a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
