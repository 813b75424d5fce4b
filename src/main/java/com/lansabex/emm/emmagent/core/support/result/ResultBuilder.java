/*
 * String result codes for agent responses, kept as constants in a class that cannot be
 * instantiated.
 */
package com.lansabex.emm.emmagent.core.support.result;

public final class ResultBuilder {
	/**
	 * AbstractManager.checkAPIResult compares against the literal "Success" instead of this
	 * constant, so the two must stay equal or every successful response is treated as an error.
	 */
	public static final String RESULT_SUCCESS = "Success";
	public static final String RESULT_PENDING = "Pending";
	public static final String RESULT_NONE = "None";
	public static final String RESULT_SERVER_ERROR = "ServerError";
	public static final String RESULT_NOT_SUPPORT_SDK_VERSION = "NotSupportSdkVersion";
	public static final String RESULT_NOT_SUPPORT_ACTION = "NotSupportAction";
	public static final String RESULT_NOT_SUPPORT_MANUFACTURER = "NotSupportManufacturer";
	public static final String RESULT_NOT_SUPPORT_PRODUCT = "NotSupportProduct";
	public static final String RESULT_UNEXPECTED_EXCEPTION_OCCURRED = "";

	private ResultBuilder() {
		// Utility class.
	}
}
