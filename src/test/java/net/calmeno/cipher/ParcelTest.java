/*
 * Round-trips parcels in both directions. AlertDialogBuilder is written with every field set and
 * read back through its CREATOR. ParcelCreator reads frames built with ParcelWriter: an object
 * header, a content size, then fields tagged with a size and an id. Each parcel is rewound with
 * setDataPosition(0) between writing and reading, since a Parcel reads from its current position.
 */
package net.calmeno.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.os.Parcel;
import android.widget.RemoteViews;

import com.google.android.gms.internal.y;
import com.mimeren.browser.addons.AlertDialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AlertDialogBuilder's CREATOR and ParcelCreator's frame. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    @Test
    public void alertDialogBuilderRoundTripsEveryField() {
        Context context = RuntimeEnvironment.getApplication();
        AlertDialogBuilder builder = new AlertDialogBuilder();
        // Width 2 and height 3 differ, so reading back a height of 3 shows the two were not
        // swapped.
        builder.icon = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        builder.title = "title";
        builder.subtitle = "subtitle";
        builder.text = "text";
        builder.summary = "summary";
        builder.ticker = "ticker";
        // Layout ids 1 and 2 tell the two RemoteViews apart. Request codes 1 to 4, each with its
        // own action, make the four PendingIntents unlike each other, so a swapped field fails its
        // check.
        builder.contentView = new RemoteViews("net.calmeno.dolphin", 1);
        builder.bigContentView = new RemoteViews("net.calmeno.dolphin", 2);
        builder.contentIntent = PendingIntent.getActivity(context, 1, new Intent("content"), PendingIntent.FLAG_IMMUTABLE);
        builder.deleteIntent = PendingIntent.getActivity(context, 2, new Intent("delete"), PendingIntent.FLAG_IMMUTABLE);
        builder.fullScreenIntent = PendingIntent.getActivity(context, 3, new Intent("full"), PendingIntent.FLAG_IMMUTABLE);
        builder.actionIntent = PendingIntent.getActivity(context, 4, new Intent("action"), PendingIntent.FLAG_IMMUTABLE);
        builder.ongoing = true;
        builder.positiveMessage = Message.obtain(null, 1);
        builder.negativeMessage = Message.obtain(null, 2);
        builder.neutralMessage = Message.obtain(null, 3);
        builder.cancelMessage = Message.obtain(null, 4);

        Parcel parcel = Parcel.obtain();
        builder.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AlertDialogBuilder read = (AlertDialogBuilder) AlertDialogBuilder.CREATOR.createFromParcel(parcel);

        assertEquals(3, read.icon.getHeight());
        assertEquals("title subtitle text summary ticker", read.title + " " + read.subtitle + " " + read.text + " "
                + read.summary + " " + read.ticker);
        assertEquals(2, read.bigContentView.getLayoutId());
        assertEquals(1, read.contentView.getLayoutId());
        assertEquals(builder.contentIntent, read.contentIntent);
        assertEquals(builder.deleteIntent, read.deleteIntent);
        assertEquals(builder.fullScreenIntent, read.fullScreenIntent);
        assertEquals(builder.actionIntent, read.actionIntent);
        assertTrue(read.ongoing);
        assertEquals("1 2 3 4", read.positiveMessage.what + " " + read.negativeMessage.what + " "
                + read.neutralMessage.what + " " + read.cancelMessage.what);
    }

    @Test
    public void parcelCreatorReadsWhatItWroteAndSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        int header = ParcelWriter.beginHeader(parcel);
        // Fields go in out of id order. Id 9 is not read into y, so ParcelCreator must skip its 4
        // bytes using the size in its header. The result is a = 42 from id 1 and c = true from id
        // 3, while b, never written, stays false.
        ParcelWriter.writeInt(parcel, 9, 77);
        ParcelWriter.writeBoolean(parcel, 3, true);
        ParcelWriter.writeInt(parcel, 1, 42);
        ParcelWriter.finishHeader(parcel, header);
        // A second frame follows the first directly. Reading it back as 5, true, false needs the
        // first read to have stopped exactly at the first frame's end.
        ParcelCreator.writeToParcel(new y(5, true, false), parcel, 0);
        parcel.setDataPosition(0);

        y first = (y) new ParcelCreator().createFromParcel(parcel);
        assertEquals(42, first.a);
        assertFalse(first.b);
        assertTrue(first.c);
        y second = (y) new ParcelCreator().createFromParcel(parcel);
        assertEquals(5, second.a);
        assertTrue(second.b);
        assertFalse(second.c);
    }

    @Test
    public void anOverreadFrameThrows() {
        Parcel parcel = Parcel.obtain();
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, 42);
        ParcelWriter.writeBoolean(parcel, 2, true);
        // The two fields take 16 bytes, but the size slot just before the content is overwritten
        // with 10, so the frame ends 10 bytes in. The second field runs past that end, so the read
        // must fail.
        parcel.setDataPosition(header - 4);
        parcel.writeInt(10);
        parcel.setDataPosition(0);
        try {
            new ParcelCreator().createFromParcel(parcel);
            fail();
        } catch (ParcelReadException e) {
            assertTrue(e.getMessage().startsWith("Overread allowed size end="));
        }
    }
}
