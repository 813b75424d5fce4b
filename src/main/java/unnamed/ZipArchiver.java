/*
 * Compression helpers for files and bytes. They write a file or directory tree to a zip file, zip
 * an in-memory map of names to bytes, and produce zlib-wrapped deflate output. They also rewrite
 * strings through configured regex replacements or by removing tabs. Directory archiving recurses
 * through addFileEntry, which skips one directory name, keeps only files with either of two name
 * endings, and names each entry by its path relative to the archive root.
 */
package unnamed;

import com.lansabex.emm.sdk.log.apis.LogConst;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.PatternSyntaxException;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;


public class ZipArchiver {
	
	public static void zipFileOrDirectory(String path, String output) throws Exception {
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		ZipOutputStream zos = null;
		
		try {
			
			File source = new File(path);
			
			// Rejects a path that is neither a file nor a directory, such as one that does not
			// exist, before any output file is created.
			if (!(source.isFile() || source.isDirectory())) {
				throw new Exception(MdcBridge.valueOf("", 66));
			}
			
			fos = new FileOutputStream(output);			
			bos = new BufferedOutputStream(fos);
			zos = new ZipOutputStream(bos);
			zos.setLevel(LogConst.COMPRESS_LEVEL);
			
			addFileEntry(source, path, zos);
			zos.finish();
		}
		finally {
			// Closing zos also closes the streams it wraps. The later checks cover a failure
			// partway through building the stream chain.
			if (zos != null) {
				zos.close();
			}
			if (bos != null) {
				bos.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
	}

	

	public static byte[] zipToBytes(Map<String,byte[]> contentMap) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ZipOutputStream zos = null;
		
		try {
			zos = new ZipOutputStream (bos);		
			zos.setLevel(LogConst.COMPRESS_LEVEL);
			
			// Entries are written in the map's iteration order, and each key becomes an entry name
			// inside the archive.
			Set<String> keyset = contentMap.keySet();
			Iterator<String> iterator = keyset.iterator();
			
			while (iterator.hasNext()) {
				String key = iterator.next();
				byte[] onInputRec = contentMap.get(key);
				addBytesEntry(key, onInputRec, zos);
			}
			
			zos.finish();
		}
		finally {
			if (zos != null) {
				zos.close();
			}
		}
		
		// Taken after finish and close, so the bytes form a complete archive.
		return bos.toByteArray();
	}
	
	private static void addBytesEntry(String key, byte[] onInputRec, ZipOutputStream zos) throws Exception {
		ByteArrayInputStream bis = null;
		
		try {
			bis = new ByteArrayInputStream(onInputRec);
			ZipEntry zipEntry = new ZipEntry(key);
			// Entries built from memory are stamped with the current time, whereas file entries
			// keep the file's last-modified time.
			zipEntry.setTime(System.currentTimeMillis());
		
			zos.putNextEntry(zipEntry);
			byte[] buffer = new byte[2048];
			int read;
			
			// Copies in 2048-byte chunks until read returns -1 at the end of the array.
			while((read = bis.read(buffer, 0, buffer.length)) != -1) {
				zos.write(buffer, 0, read);  
			}
		
			zos.closeEntry();
		}
		finally {	
			if (bis != null) {
				bis.close();
			}
		}
	}
	
	
	private static void addFileEntry(File source, String zipRoot, ZipOutputStream zos) throws Exception {
		
		if (source.isDirectory()) {
			// A directory with this name, compared ignoring case, is left out together with
			// everything under it.
			if (source.getName().equalsIgnoreCase(MdcBridge.valueOf("", 25))) {
				return;
			}
			else {
				for (File file : source.listFiles()) {
					addFileEntry(file, zipRoot, zos);
				}
			}
		}
		else {
			BufferedInputStream bis = null;
			try {
                String filePath = source.getName();
                // Only files whose names end with one of the two suffixes are archived. Other
                // files are skipped without being opened.
                if (!filePath.endsWith(MdcBridge.valueOf("", 4)) && !filePath
                        .endsWith(MdcBridge.valueOf("", 86))) {
                    return;
                }
				
				bis = new BufferedInputStream(new FileInputStream(source));
				String rootPath = new File(zipRoot).getPath() + File.separator;
				// The entry name is the path relative to the root. For root dir and file
				// dir/sub/f, rootPath is dir plus the separator and the entry is sub/f. When a
				// single file is zipped its path does not start with itself plus a separator, so
				// the entry takes the bare file name.
				ZipEntry zipEntry = new ZipEntry(source.getPath().startsWith(rootPath) ? source.getPath().substring(rootPath.length()) : filePath);
				zipEntry.setTime(source.lastModified());
				
				zos.putNextEntry(zipEntry);
				byte[] buffer = new byte[2048];
				int read;
				
				while((read = bis.read(buffer, 0, buffer.length)) != -1) {
					zos.write(buffer, 0, read);  
				}
				
				zos.closeEntry();
			}
			finally {	
				if (bis != null) {
					bis.close();
				}
			}
		}
	}
	
	
	
	public static byte[] deflateBytes(byte[] data) throws IOException {
		// With nowrap false the output carries the zlib header and checksum around the deflate
		// data.
		Deflater deflater = new Deflater(LogConst.COMPRESS_LEVEL, false);
		deflater.setInput(data);
		deflater.finish();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		try {
			// deflate is called until the deflater reports finished, so output of any length is
			// gathered 2048 bytes at a time.
			while(!deflater.finished()) {
				byte[] buffer = new byte[2048];
				int length = deflater.deflate(buffer);
				
				if (length == buffer.length) {
					bos.write(buffer);
				}
				else {
					bos.write(buffer, 0, length);
				}
			}
			
			// end releases the native resources the deflater holds.
			deflater.end();
			return bos.toByteArray();
		}
		finally {
			bos.close();
		}
	}
	
	/**
	 * Produces zlib-wrapped deflate output like deflateBytes, but as an instance method. It
	 * swallows any exception and returns whatever bytes were collected.
	 */
	public byte[] compressBytes(byte[] input) {
        Deflater deflater = new Deflater();
        deflater.setLevel(LogConst.COMPRESS_LEVEL);
        deflater.setInput(input);
        deflater.finish();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();  
        byte[] buf = new byte[2048];
        try {
            while (!deflater.finished()) {
                int i = deflater.deflate(buf);
                bos.write(buf, 0, i);
            }
        } catch (Exception e) {
        }
        try {
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // data.
            bos.close();
        } catch (Exception e) {
        }
        return bos.toByteArray();
    }

	
	// Applies every configured regex replacement; invalid patterns are skipped
	public static String sanitize(String name) {
		String result = "";
		
		// Null or empty input yields the empty string rather than null.
		if (name == null || "".equals(name)) {
			return result;
		}
		else {
			String token = name;
			// Replacements run in the key set's iteration order, each on the previous result, so
			// order can matter. With pairs a to b and then b to c, the input "a" ends as "c".
			Set<String> regExKeySet= LogConst.RegEx.keySet();
			Iterator<String> iterator = regExKeySet.iterator();
			
			while (iterator.hasNext()) {
				String key = iterator.next();
				String[] regex = LogConst.RegEx.get(key);
				
				try {
					// regex[1] is a replaceAll replacement string, so a dollar sign or backslash
					// in it is treated as a group reference or escape.
					token = token.replaceAll(regex[0], regex[1]);	
				}
				catch (PatternSyntaxException pse) {
				}
			}
			
			result = token;
			return result;
		}
	}
	
	public static String stripTabs(String input) {
		try {
			// Removes every tab character and leaves other whitespace in place.
			return input.replace("\t", "");
		}
		catch (TabStripException ex) {
			return null;
		}
	}



}
