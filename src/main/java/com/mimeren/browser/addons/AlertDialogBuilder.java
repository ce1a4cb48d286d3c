/*
 * Carries a dialog or notification payload (texts, pending intents, remote views, an icon, an
 * ongoing flag and four Message callbacks) across process boundaries as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in exactly the same
 * order, and the public two-argument constructor is the only way outside code reaches that private
 * reader.
 */
package com.mimeren.browser.addons;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import net.calmeno.cipher.AlertDialogBuilderCreator;

public class AlertDialogBuilder implements Parcelable {
	/**
	 * Android unparceling looks up a public static field with exactly this name; the creator
	 * object itself is defined in another package.
	 */
	public static final Creator CREATOR = new AlertDialogBuilderCreator();
	public String title;
	public String summary;
	public Message cancelMessage;
	public String subtitle;
	public String ticker;

	public AlertDialogBuilder() {
	}

	/**
	 * Reads in the same sequence writeToParcel writes; adding, removing or reordering a field on
	 * only one side shifts every later read onto the wrong value.
	 */
	private AlertDialogBuilder(Parcel in) {
		icon = (Bitmap) in.readParcelable(null);
		title = in.readString();
		contentView = (RemoteViews) in.readParcelable(null);
		subtitle = in.readString();
		text = in.readString();
		contentIntent = (PendingIntent) in.readParcelable(null);
		summary = in.readString();
		deleteIntent = (PendingIntent) in.readParcelable(null);
		ticker = in.readString();
		fullScreenIntent = (PendingIntent) in.readParcelable(null);
		// ongoing travels as an int, so 1 reads back as true and any other value as false.
		ongoing = in.readInt() == 1;
		actionIntent = (PendingIntent)in.readParcelable(null);
		bigContentView = (RemoteViews)in.readParcelable(null);
		positiveMessage  = (Message)in.readParcelable(null);
		negativeMessage  = (Message)in.readParcelable(null);
		neutralMessage  = (Message)in.readParcelable(null);
		cancelMessage  = (Message)in.readParcelable(null);
	}

	// Public entry point used by the creator, which lives in another package
	public AlertDialogBuilder(Parcel in, AlertDialogBuilder builder) {
		// The builder argument is ignored; only the parcel is read.
		this(in);
	}

	@Override
	public int describeContents() {
		// Returns 0, declaring no special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {

		// Nested parcelables are written with flags 0 rather than the caller's flags;
		// writeParcelable accepts null fields, and they read back as null.
		out.writeParcelable(icon,0);
		out.writeString(title);
		out.writeParcelable(contentView,0);
		out.writeString(subtitle);
		out.writeString(text);
		out.writeParcelable(contentIntent,0);
		out.writeString(summary);
		out.writeParcelable(deleteIntent,0);
		out.writeString(ticker);
		out.writeParcelable(fullScreenIntent,0);
		out.writeInt((ongoing)?1:0);
		out.writeParcelable(actionIntent,0);
		out.writeParcelable(bigContentView,0);
		out.writeParcelable(positiveMessage,0);
		out.writeParcelable(negativeMessage,0);
		out.writeParcelable(neutralMessage,0);
		out.writeParcelable(cancelMessage,0);

	}
	public PendingIntent contentIntent;
	public PendingIntent actionIntent;
	public PendingIntent deleteIntent;
	public PendingIntent fullScreenIntent;
	public String text;
	public RemoteViews contentView;
	public RemoteViews bigContentView;
	public Bitmap icon;
	public boolean ongoing;
	public Message positiveMessage;
	public Message negativeMessage;
	public Message neutralMessage;
}
