package net.calmeno.cipher;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimeren.browser.addons.AlertDialogBuilder;

/**
 * The CREATOR of AlertDialogBuilder: reads it back through its public parcel constructor.
 */
public class AlertDialogBuilderCreator implements Parcelable.Creator<AlertDialogBuilder> {
   @Override
   public AlertDialogBuilder createFromParcel(Parcel in) {
      return new AlertDialogBuilder(in, null);
   }

   @Override
   public AlertDialogBuilder[] newArray(int size) {
      return new AlertDialogBuilder[size];
   }
}
