package com.lansabex.emm.emmagent.core.api;

import com.google.gson.annotations.SerializedName;

/**
 * One SSO file as the agent lists it: its name and its content as hex text.
 */
public class SSOFileEntity {
	@SerializedName("FileName")
	private String fileName;

	@SerializedName("FileData")
	private String fileData;

	public String getFileName() {
		return fileName;
	}

	public String getFileData() {
		return fileData;
	}
}
