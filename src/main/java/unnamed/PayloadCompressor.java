/*
 * Compresses strings to zlib-format bytes with Deflater and restores them through
 * InflaterInputStream. compressString encodes the text with a looked-up charset name before
 * deflating. inflateToString decodes the inflated bytes with the platform default charset, and
 * decompressString only forwards to it.
 */
package unnamed;

import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

public class PayloadCompressor {
	// BufferSize
	public static final int INITIAL_BUFFER_SIZE = 8192; // 8K
	public static final int OUTPUT_BUFFER_SIZE = 8192; // 8K
	
	/**
	 * Reads to the end of the stream in 1 KB chunks and stops when read returns -1 or 0. The
	 * caller keeps ownership of the stream, which is not closed here.
	 */
	public static byte[] readStreamBytes(InputStream paramInputStream) throws IOException {
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(1024);
	    int i = 0;
	    byte[] arrayOfByte = new byte[1024];
	    while (true)
	    {
	      if ((i = paramInputStream.read(arrayOfByte)) <= 0) {
	        break;
	      }
	      localByteArrayOutputStream.write(arrayOfByte, 0, i);
	    }
	    localByteArrayOutputStream.close();
	    return localByteArrayOutputStream.toByteArray();
	}	
	
	public static String inflateToString(byte[] bytes) throws IOException {
	    String dataAsString = null;
	    try {
	      // Inflater(Decompress)
	      InflaterInputStream iis = new InflaterInputStream(new ByteArrayInputStream(bytes));
	      // A CompressionException while inflating yields null. Other IOExceptions, such as a
	      // ZipException from corrupt input, propagate.
	      dataAsString = new String(PayloadCompressor.readStreamBytes(iis));	      
	    } catch (CompressionException e) {
	    	dataAsString = null;
	    } 
	    return dataAsString;
	  }
	
	public static String decompressString(byte[] rawBytes) throws Exception {
	    String result = inflateToString(rawBytes);
	    return result;
  }
	
	/**
	 * An unsupported charset name throws UnsupportedEncodingException, a null plainText throws
	 * NullPointerException, and a CompressionException yields null.
	 */
	public static byte[] compressString(String plainText) throws UnsupportedEncodingException {
	    byte[] result = null;
	    try {
	      // Bytes of string
	      byte[] bytesInput = plainText.getBytes(ResponseEvent.subSequence("", 110));

	      // Deflator(Compress)
	      Deflater deflater = new Deflater();
	      deflater.setInput(bytesInput);
	      deflater.finish();       
	      // Chunk size is 8192 plus the character count, so "abc" gives 8195. The loop keeps
	      // draining deflate until it finishes, so output larger than one chunk is still complete.
	      byte[] bufferOutput = new byte[INITIAL_BUFFER_SIZE + plainText.length()];
	      ByteArrayOutputStream output = new ByteArrayOutputStream(bufferOutput.length);
	      while (!deflater.finished()) {
	        int size = deflater.deflate(bufferOutput);
	        output.write(bufferOutput, 0, size);
	      }
	      result = output.toByteArray();
	    } catch (CompressionException e) {
	      result = null;
	    }    
	    return result;
	 }
	
}
