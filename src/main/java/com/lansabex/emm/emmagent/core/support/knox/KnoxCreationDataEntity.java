/*
 * Holds the values of a Knox container creation message as twelve string fields. Each field is
 * tagged with a KnoxDataFieldType that gives its slot order, its fixed width and a one-letter
 * code. KnoxDataUtils.deassemble reads the tagged fields by reflection, joins them in priority
 * order and splits the result across Wi-Fi SSIDs marked with SPECIFIER. KnoxDataUtils.assemble
 * parses such SSIDs back into the same fields. The Gson names give the JSON keys for the same
 * data.
 */
package com.lansabex.emm.emmagent.core.support.knox;

import com.google.gson.annotations.SerializedName;

/**
 * Knox Container 생성시 필요한 데이터.
 */
public class KnoxCreationDataEntity implements KnoxDataEntity {
	/**
	 * Tags this message's SSIDs, which must start with "#E", a two-digit sequence number and "#";
	 * the removal message uses "R", so the two kinds of SSID stay apart.
	 */
	public static final String SPECIFIER = "E"; // Knox Container 생성 관련 데이터 타입

	/**
	 * Must equal the number of annotated fields and be greater than every priority, because
	 * deassemble allocates exactly this many slots and puts each field at its priority index; 12
	 * fields at priorities 0 to 11 fill every slot.
	 */
	private static final int FIELD_COUNT = 12;

	/**
	 * One-character codes, so they fit the fixed width-1 knoxType slot without a length prefix.
	 */
	public static final String KNOX_TYPE_CL = "L"; // 레거시
	public static final String KNOX_TYPE_COM = "C";
	public static final String KNOX_TYPE_BYOD = "B"; // BYOD
	public static final String KNOX_TYPE_COMP = "O"; // Container Only Mode
	public static final String KNOX_TYPE_PO = "P"; // Profile Owner Mode

	public static final String TENANT_TYPE_SINGLE = "S"; // 단일 테넌트
	public static final String TENANT_TYPE_MULTI = "M"; // 다중 테넌트

	public static final String SERVICE_MODE_LEGACY = "L"; // 레거시
	public static final String SERVICE_MODE_AE = "A"; // AE

	/**
	 * Length 0 means variable width: the URL-encoded value follows a three-digit length, so "t1"
	 * becomes "A002t1", and at most 999 encoded characters fit.
	 */
	@KnoxDataFieldType(priority = 0, length = 0, shortenId = "A")
	@SerializedName("TenantId")
	private String tenantId;

	/**
	 * Fixed width 1 means no length prefix is written, so the encoded value must be exactly one
	 * character: "S" becomes "BS". A longer value would shift every later field during parsing.
	 */
	@KnoxDataFieldType(priority = 1, length = 1, shortenId = "B")
	@SerializedName("TenantType")
	private String tenantType;

	@KnoxDataFieldType(priority = 2, length = 0, shortenId = "C")
	@SerializedName("UserId")
	private String userId;

	@KnoxDataFieldType(priority = 3, length = 0, shortenId = "D")
	@SerializedName("MobileId")
	private String mobileId;

	@KnoxDataFieldType(priority = 4, length = 0, shortenId = "E")
	@SerializedName("ServerUrl")
	private String serverUrl;

	/**
	 * Fixed width 32: assemble reads exactly 32 characters after the code "F", so the URL-encoded
	 * id must have that length.
	 */
	@KnoxDataFieldType(priority = 5, length = 32, shortenId = "F")
	@SerializedName("KnoxContainerId")
	private String knoxContainerId;

	@KnoxDataFieldType(priority = 6, length = 1, shortenId = "G")
	@SerializedName("KnoxType")
	private String knoxType;

	@KnoxDataFieldType(priority = 7, length = 0, shortenId = "H")
	@SerializedName("KnoxName")
	private String knoxName;

	@KnoxDataFieldType(priority = 8, length = 0, shortenId = "I")
	@SerializedName("UnenrollCodeHash")
	private String unenrollCodeHash;

	@KnoxDataFieldType(priority = 9, length = 1, shortenId = "J")
	@SerializedName("MessageVersion")
	private String messageVersion;

	@KnoxDataFieldType(priority = 10, length = 1, shortenId = "K")
	@SerializedName("HasAdvancedLicense")
	private String advancedLicense;        // Advanced License 유무

	@KnoxDataFieldType(priority = 11, length = 1, shortenId = "L")
	@SerializedName("ServiceMode")
	private String serviceMode;            // Legacy or AE

	/**
	 * @see com.lansabex.emm.emmagent.core.support.knox.KnoxDataEntity#getFieldCount()
	 */
	@Override
	public int getFieldCount() {
		// KnoxDataUtils sizes its priority-indexed slot list from this value.
		return KnoxCreationDataEntity.FIELD_COUNT;
	}

	public String getKnoxContainerId() {
		return this.knoxContainerId;
	}

	public String getKnoxName() {
		return this.knoxName;
	}

	public String getKnoxType() {
		return this.knoxType;
	}

	public String getMessageVersion() {
		return this.messageVersion;
	}

	public String getMobileId() {
		return this.mobileId;
	}

	public String getServerUrl() {
		return this.serverUrl;
	}

	/**
	 * @see com.lansabex.emm.emmagent.core.support.knox.KnoxDataEntity#getSpecifier()
	 */
	@Override
	public String getSpecifier() {
		return KnoxCreationDataEntity.SPECIFIER;
	}

	public String getTenantId() {
		return this.tenantId;
	}

	public String getTenantType() {
		return this.tenantType;
	}

	public String getUnenrollCodeHash() {
		return this.unenrollCodeHash;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setKnoxContainerId(String knoxContainerId) {
		this.knoxContainerId = knoxContainerId;
	}

	public void setKnoxName(String knoxName) {
		this.knoxName = knoxName;
	}

	public void setKnoxType(String knoxType) {
		this.knoxType = knoxType;
	}

	public void setMessageVersion(String messageVersion) {
		this.messageVersion = messageVersion;
	}

	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setTenantType(String tenantType) {
		this.tenantType = tenantType;
	}

	public void setUnenrollCodeHash(String unenrollCodeHash) {
		this.unenrollCodeHash = unenrollCodeHash;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "KnoxDataEntity{" + "tenantId='" + this.tenantId + '\'' + ", tenantType='" + this.tenantType + '\''
				+ ", userId='" + this.userId + '\'' + ", mobileId='" + this.mobileId + '\'' + ", serverUrl='"
				+ this.serverUrl + '\'' + ", knoxContainerId='" + this.knoxContainerId + '\'' + ", knoxType='"
				+ this.knoxType + '\'' + ", knoxName='" + this.knoxName + '\'' + ", unenrollCodeHash='"
				+ this.unenrollCodeHash + '\'' + ", messageVersion='" + this.messageVersion + '\'' + '}';
	}
}
