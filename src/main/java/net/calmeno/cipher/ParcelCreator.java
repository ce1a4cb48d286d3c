/*
 * Writes and reads the y value as a header-framed Parcel record of numbered fields: field 1 is an
 * int, fields 2 and 3 are booleans. readFromParcel accepts fields in any order up to the header's
 * end position, skips unknown ids and leaves missing fields at 0 or false. The Parcelable.Creator
 * methods delegate to it.
 */
package net.calmeno.cipher;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCreator
        implements Parcelable.Creator {
   public static void writeToParcel(final com.google.android.gms.internal.y value,
                                    final Parcel parcel,
                                    final int flags) {
      // The position from beginHeader goes to finishHeader once all fields are written, which
      // closes the record.
      final int header = ParcelWriter.beginHeader(parcel);
      ParcelWriter.writeInt(parcel, 1, value.a);
      ParcelWriter.writeBoolean(parcel, 2, value.b);
      ParcelWriter.writeBoolean(parcel, 3, value.c);
      ParcelWriter.finishHeader(parcel, header);
   }

   public com.google.android.gms.internal.y readFromParcel(final Parcel parcel) {
      boolean thirdFlag = false;
      final int end = ParcelReader.validateHeader(parcel);
      boolean secondFlag = false;
      int firstValue = 0;
      while (parcel.dataPosition() < end) {
         final int header = ParcelReader.readHeader(parcel);
         // Unknown field ids are skipped rather than rejected, so a record with extra fields still
         // reads.
         switch (ParcelReader.getFieldId(header)) {
            default:
               ParcelReader.skipField(parcel, header);
               break;
            case 1:
               firstValue = ParcelReader.readInt(parcel, header);
               break;
            case 2:
               secondFlag = ParcelReader.readBoolean(parcel, header);
               break;
            case 3:
               thirdFlag = ParcelReader.readBoolean(parcel, header);
               break;
         }
      }

      // Stopping past end means a field ran over the record's bounds, so reading fails with
      // ParcelReadException instead of returning a value.
      if (parcel.dataPosition() != end) {
         throw new ParcelReadException("Overread allowed size end=" + end, parcel);
      } else {
         return new com.google.android.gms.internal.y(firstValue, secondFlag, thirdFlag);
      }
   }

   public com.google.android.gms.internal.y[] createArray(final int n) {
      return new com.google.android.gms.internal.y[n];
   }

   @Override
   public Object createFromParcel(final Parcel parcel) {
      return this.readFromParcel(parcel);
   }

   @Override
   public Object[] newArray(final int n) {
      return this.createArray(n);
   }
}
