/*
 * Packs files into ZIP archives, unpacks them, and deflates or inflates raw byte arrays with
 * java.util.zip. zip opens the output stream chain and hands it to addToZip, which walks
 * directories recursively and writes one entry per regular file. unzip iterates an archive's
 * entries and passes each file entry to writeEntryToFile. compress and deCompress are standalone
 * single-shot calls, each creating and releasing its own Deflater or Inflater.
 */
package com.lansabex.emm.securecamera_v2.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipManager {

    /**
     * Copies the entry zis is positioned on into file, overwriting it. read returns -1 at the end
     * of that entry rather than at the end of the archive, so getNextEntry must be called first.
     */
    public static File writeEntryToFile(ZipInputStream zis, File file) throws IOException {

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int len = 0;
            while ((len = zis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
        return file;
    }

    /**
     * Recurses into directories, skipping any directory named .metadata and anything the process
     * cannot read or write. Each entry is named by the file's own name alone, so a/x.txt becomes
     * entry x.txt.
     */
    public static void addToZip(File file, String fileNameToAdd, ZipOutputStream zos) throws Exception {

        if (file.canRead() == false) {
            return;
        }

        if (file.canWrite() == false) {
            return;
        }

        if (file.isDirectory()) {
            if (file.getName().equalsIgnoreCase(".metadata")) {
                return;
            }

            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    addToZip(fileList[i], fileNameToAdd, zos);
                }
            }
        } else {
            BufferedInputStream in = null;
            try {
                int len;
                byte[] data = new byte[2048];

                String addPath = file.getName();

                in = new BufferedInputStream(new FileInputStream(file));

                ZipEntry entry = new ZipEntry(addPath);
                entry.setTime(file.lastModified()); // to keep modification
                // time after unzipping
                zos.putNextEntry(entry);
                while ((len = in.read(data, 0, data.length)) != -1) {
                    zos.write(data, 0, len);
                }

                zos.closeEntry();
            } catch (Exception e) {
                throw new Exception("zip error.");
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }
    }

    /**
     * Runs one deflate call and returns the number of bytes written, at most dstLen. If the
     * compressed stream does not fit, the remainder is dropped when end() releases the deflater.
     */
    public static int compress(byte[] srcData, int srcLen, byte[] dstData, int dstLen) {
        Deflater compresser = new Deflater();
        compresser.setInput(srcData, 0, srcLen);
        compresser.finish();

        int resultLen = compresser.deflate(dstData, 0, dstLen);

        compresser.end();

        return resultLen;
    }

    /**
     * Runs one inflate call and returns the number of bytes written. dstLen must hold the whole
     * output, or only its first dstLen bytes appear. Bad data raises DataFormatException, and
     * end() runs either way.
     */
    public static int deCompress(byte[] srcData, int srcLen, byte[] dstData, int dstLen) throws DataFormatException {
        Inflater decompresser = new Inflater();
        decompresser.setInput(srcData, 0, srcLen);

        try {
            return decompresser.inflate(dstData, 0, dstLen);
        } finally {
            decompresser.end();
        }
    }

    public static void unzip(File zipFile, File path, boolean consoleLowerCase) throws Exception {

        ZipInputStream zis = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(zipFile);
            zis = new ZipInputStream(fis);

            ZipEntry zipentry = null;
            while ((zipentry = zis.getNextEntry()) != null) {

                String filename = zipentry.getName();
                // Lower-casing happens before the path check and the file creation, so an entry
                // named Photo.JPG is written as photo.jpg.
                if (consoleLowerCase) {
                    filename = filename.toLowerCase();
                }
                File file = new File(path, filename);

                // 대상 폴더 밖을 가리키는 엔트리는 건너뜀
                if (!file.getCanonicalPath().startsWith(path.getCanonicalPath() + File.separator)) {
                    continue;
                }

                // 엔트리가 디렉토리인 경우 다음으로
                if (zipentry.isDirectory()) {
                    continue;
                } else {
                    // 엔트리가 파일인 경우 파일을 생성
                    file = writeEntryToFile(zis, file);
                }
            }
        } finally {
            if (zis != null) {
                zis.close();
            }

            if (fis != null) {
                fis.close();
            }
        }
    }

    /**
     * Fails before creating zipPath when sourcePath is neither a file nor a directory, such as a
     * missing path.
     */
    public static void zip(String sourcePath, String zipPath) throws Exception {

        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            File addFile = new File(sourcePath);

            if (!addFile.isFile() && !addFile.isDirectory()) {
                throw new Exception("압축 대상을 찾을 수가 없습니다.");
            }
            fileOutputStream = new FileOutputStream(zipPath);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            zipOutputStream = new ZipOutputStream(bufferedOutputStream);
            // Level 8 on Deflater's 0–9 scale trades a little speed for near-maximum compression.
            zipOutputStream.setLevel(8);
            addToZip(addFile, sourcePath, zipOutputStream);
            // finish() writes the central directory that makes the archive readable.
            zipOutputStream.finish();
        } finally {
            if (zipOutputStream != null) {
                zipOutputStream.close();
            }
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }
}
