/*
 * Carries a storage container's registration key, storage key, encryption setting and size between
 * processes as a Parcelable. Values are set once, either by the four-argument constructor or by
 * reading a Parcel, and are then exposed only through getters. writeToParcel and readFromParcel
 * use the same order: two strings, an int, then a long. Changing one without the other would shift
 * every later field.
 */
package com.lansabex.emm.sdk.core.local.clientservice;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.EmmParcelException;

/**
 * A class for holding Storage Container information. It supports Parcelable for easy support in Clientservice process.
 */
public class StorageInfo implements Parcelable
{
	private String mRegKey;
	private String mStorageKey;
	private int 	mEncryption;
	private long 	mStorageSize;

        /**
         * CREATOR uses this constructor to rebuild an instance, so the Parcel must be positioned
         * at data written by writeToParcel.
         */
        public StorageInfo(Parcel p)
        {
        	readFromParcel(p);
        }

	public StorageInfo(String regKey, String storageKey, int encrypt, long storageSize)
	{
		mRegKey = regKey;
		mStorageKey = storageKey;
		mEncryption = encrypt;
		mStorageSize = storageSize;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public int getEncryption()
	{
		return mEncryption;
	}

	public String getRegKey()
	{
		return mRegKey;
	}

	public String getStorageKey()
	{
		return mStorageKey;
	}

	public long getStorageSize()
	{
		return mStorageSize;
	}

        private void readFromParcel(Parcel in)
        {
        	try
        	{
			// The read order must mirror writeToParcel exactly: regKey, storageKey, encryption,
			// then storageSize.
			mRegKey = in.readString();
			mStorageKey = in.readString();
			mEncryption = in.readInt();
			mStorageSize = in.readLong();
		}
		catch (EmmParcelException e){}
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
        	try
        	{
			dest.writeString(mRegKey);
			dest.writeString(mStorageKey);
			dest.writeInt(mEncryption);
			dest.writeLong(mStorageSize);
		}
		catch (EmmParcelException e){}
        }

        public static final Parcelable.Creator<StorageInfo> CREATOR = new Parcelable.Creator<StorageInfo>()
        {
		public StorageInfo createFromParcel(Parcel in)
		{
			try
			{
				return new StorageInfo(in);
			}
			catch (EmmParcelException e)
			{
				return null;
			}
		}

		public StorageInfo[] newArray(int size) { return new StorageInfo[size]; }
	};
}
