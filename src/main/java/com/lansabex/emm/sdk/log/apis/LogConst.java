package com.lansabex.emm.sdk.log.apis;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogConst {
    public static final int COMPRESS_LEVEL = java.util.zip.Deflater.BEST_COMPRESSION;

    // ZipArchiver.sanitize rules, name -> {regex, replacement}: a message stays on one line of its file
    public static final Map<String, String[]> RegEx = new LinkedHashMap<String, String[]>();

    public static synchronized void setRegEx() {
        RegEx.put("lineBreak", new String[] {"\\r?\\n|\\r", " "});
        RegEx.put("tab", new String[] {"\\t", " "});
    }
}
