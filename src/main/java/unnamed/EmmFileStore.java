/*
 * Small UTF-8 file helpers. exists treats a null file as absent, readBytes loads the whole file
 * into memory at once, and writeString replaces any existing contents and closes the stream even
 * when the write fails.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 키 파일 등 작은 파일을 읽고 쓰는 도우미<br>
 */
public class EmmFileStore
{
	public static boolean exists(File file)
	{
		return file != null && file.exists();
	}

	public static byte[] readBytes(File file) throws IOException
	{
		return Files.readAllBytes(file.toPath());
	}

	public static String bytesToString(byte[] bytes)
	{
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static void writeString(File file, String text) throws IOException
	{
		try (OutputStream out = new FileOutputStream(file))
		{
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}
}
