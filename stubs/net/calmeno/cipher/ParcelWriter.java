// Stand-in for the ad SDK's parcel writer. Frame: the int OBJECT_HEADER, the int size of the
// content, then fields; a field is an int header (value size << 16 | field id) and its value.
package net.calmeno.cipher;

import android.os.Parcel;

public class ParcelWriter {
    static final int OBJECT_HEADER = 0x4f45;

    /** Returns the position where the content starts; finishHeader fills in its size. */
    public static int beginHeader(Parcel parcel) {
        parcel.writeInt(OBJECT_HEADER);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }
}
