/*
 * Wraps a raw seed byte array so it can cross process boundaries as a Parcelable; writeToParcel
 * and CREATOR must use the same field order.
 */
package com.lansabex.emm.sdk.core.local.clientservice;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.EMMSDK4_GuardException;

/**
 * A class for holding Seed data. It supports Parcelable for easy support in Clientservice process.
 */
public class SeedData implements Parcelable
{
	/**
	 * The constructor stores this reference and getBytes returns it, so callers share the array
	 * instead of getting a copy.
	 */
	public byte[] data;

	public SeedData(byte[] data)
	{
		this.data = data;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	public byte[] getBytes() { return data; }
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		try
		{
			// The explicit length comes first so createFromParcel can size its array before
			// reading.
			dest.writeInt(data.length);
			dest.writeByteArray(data);
		}
		catch (EMMSDK4_GuardException e) {}
	}
	
	public static final Parcelable.Creator<SeedData> CREATOR = new Parcelable.Creator<SeedData>()
	{
		public SeedData createFromParcel(Parcel in)
		{
			try {
				final int size = in.readInt();
				byte[] baData = new byte[size];
				in.readByteArray(baData);
				return new SeedData(baData);
			} catch (EMMSDK4_GuardException e) {
				return null;
			}
		}

		public SeedData[] newArray(int size)
		{
			return new SeedData[size];
		}
	};
}
