/*
 * Carries the single value that a Knox container removal message needs. KnoxDataUtils writes it
 * into SSIDs tagged "#R" and parses it back the same way as the creation message.
 */
package com.lansabex.emm.emmagent.core.support.knox;

/**
 * Knox Container 삭제시 필요한 데이터.
 */
@SuppressWarnings({"PublicMethodWithoutLogging", "FieldCanBeLocal"})
public class KnoxRemovalDataEntity implements KnoxDataEntity {
	public static final String SPECIFIER = "R";    // Knox Container 삭제 관련 데이터 타입

	// One slot, for the one annotated field at priority 0.
	private static final int FIELD_COUNT = 1;

	// Variable width, so the encoded value gets a three-digit length: "abc" becomes "A003abc",
	// which is under 26 characters and fits in one SSID, "#R00#A003abc".
	@KnoxDataFieldType(priority = 0, length = 0, shortenId = "A")
	private String encryptedUnenrollCodeHash; // 암호화된 unenroll code hash

	public String getEncryptedUnenrollCodeHash() {
		return this.encryptedUnenrollCodeHash;
	}

	/**
	 * @see com.lansabex.emm.emmagent.core.support.knox.KnoxDataEntity#getFieldCount()
	 */
	@Override
	public int getFieldCount() {
		return KnoxRemovalDataEntity.FIELD_COUNT;
	}

	/**
	 * @see com.lansabex.emm.emmagent.core.support.knox.KnoxDataEntity#getSpecifier()
	 */
	@Override
	public String getSpecifier() {
		return KnoxRemovalDataEntity.SPECIFIER;
	}

	public void setEncryptedUnenrollCodeHash(String encryptedUnenrollCodeHash) {
		this.encryptedUnenrollCodeHash = encryptedUnenrollCodeHash;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "KnoxRemovalDataEntity{" +
				"encryptedUnenrollCodeHash='" + this.encryptedUnenrollCodeHash + '\'' + '}';
	}
}
