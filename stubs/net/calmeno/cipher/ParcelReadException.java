// Stand-in for the ad SDK: a parcel frame that cannot be read.
package net.calmeno.cipher;

import android.os.Parcel;

public class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
