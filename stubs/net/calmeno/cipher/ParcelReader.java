// Stand-in for the ad SDK's parcel reader, for the frame ParcelWriter writes.
package net.calmeno.cipher;

import android.os.Parcel;

public class ParcelReader {
    /** Checks the object header and returns the position where the frame ends. */
    public static int validateHeader(Parcel parcel) {
        int header = parcel.readInt();
        if (header != ParcelWriter.OBJECT_HEADER)
            throw new ParcelReadException("Expected object header, got " + Integer.toHexString(header), parcel);
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize())
            throw new ParcelReadException("Size read is invalid start=" + parcel.dataPosition() + " end=" + end, parcel);
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xffff;
    }

    public static void skipField(Parcel parcel, int header) {
        // The size comes only from the header's top 16 bits. The SDK's own reader instead reads
        // the size from the next int when those bits are all ones.
        parcel.setDataPosition(parcel.dataPosition() + (header >>> 16));
    }

    public static int readInt(Parcel parcel, int header) {
        int size = header >>> 16;
        if (size != 4)
            throw new ParcelReadException("Expected size 4 got " + size, parcel);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }
}
