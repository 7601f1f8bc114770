/*
 * Opens a PUG container file, checks its 24-byte header and reads its whole index into a map from
 * entry name to data location, all at construction. The header holds four magic bytes, a version
 * byte at offset 4, and big-endian longs for the expected file size at 8 and the index offset at
 * 16. The index starts with an 8-byte entry count, followed by entries of three longs and a name
 * padded to an 8-byte boundary. Every read goes through getByteArrayFromOffset, which checks
 * bounds against the file length and opens the file anew, and every failure becomes a logged
 * PugException carrying the file name.
 */
package com.ixlebex.android.parsers;

import com.ixlebex.pgfoundation.domain.Snag;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Triple;

import timber.log.Timber;

/*
 * Reads the index of a PUG file on construction and gives access to the entries it contains.
 */

public class PugReader {
    // PUG-Specific Constants
    private static final int PUG_HEADER_SIZE = 24;
    private static final int PUG_READER_VERSION = 1;
    private static final int PUG_FILE_SIZE_OFFSET = 8;
    private static final int PUG_INDEX_OFFSET_OFFSET = 16;
    private static final int PUG_VERSION_OFFSET = 4;
    private static final int PUG_P_OFFSET = 0;
    private static final int PUG_U_OFFSET = 1;
    private static final int PUG_G_OFFSET = 2;
    private static final int PUG_0_OFFSET = 3;
    private static final int JAVA_LONG_SIZE = 8;

    // Other Constants
    private final static String SHEET_THUMBNAIL_FILE_NAME = "t.png";

    /**
     * Location of one stored file inside the PUG; getStream reads its bytes fully into memory on
     * each call and wraps them in a stream.
     */
    public class PugEntry {
        String fileName;
        long dataOffset;
        long dataSize;

        public InputStream getStream() throws PugException {
            byte[] arr = getByteArrayFromOffset(dataOffset, dataSize);
            return new ByteArrayInputStream(arr, 0, arr.length);
        }
    }

    public class PugException extends IOException implements Snag {
        PugException(String msg) {
            super(msg);
        }
        PugException(String msg, Throwable throwable) {
            super(msg, throwable);
        }

        @Override
        public List<Triple<?, ?, ?>> getData() {
            List<Triple<?, ?, ?>> data = new ArrayList<>();
            // The value is the name of the PUG file being read.
            data.add(new Triple<>("PUG", "pugFilename", pugFileName));
            return data;
        }
    }

    private final String pugFileName;
    private final File pugFile;
    /**
     * Keyed by entry name with any prefix up to the first underscore removed; a later index entry
     * with the same stripped name replaces an earlier one.
     */
    final Map<String, PugEntry> pugMap;

    public PugReader(File pugFile) throws PugException {
        Timber.d("Hello from PUG life: %s", pugFile);
        pugFileName = pugFile.getName();
        this.pugFile = pugFile;
        this.pugMap = new ConcurrentHashMap<>();
        loadPugIndex();

        Timber.d("Welcome to PUG life: %s", pugFile);
    }

    public PugEntry getEntry(String name) {
        return pugMap.get(name);
    }

    private void loadPugIndex() throws PugException {
        // read pug header info to determine index offset
        byte[] fileBytes = getByteArrayFromOffset(0, PUG_HEADER_SIZE);
        ByteBuffer headerByteBuffer = ByteBuffer.wrap(fileBytes, 0, PUG_HEADER_SIZE);

        // if incorrect header value, some other file type
        if (fileBytes[PUG_P_OFFSET] != 0x50
            || fileBytes[PUG_U_OFFSET] != 0x55
            || fileBytes[PUG_G_OFFSET] != 0x47
            || fileBytes[PUG_0_OFFSET] != 0x00) {
            throw createAndLogPugException();
        }

        // Check the pug version is not newer than the reader code version
        if (PUG_READER_VERSION < fileBytes[PUG_VERSION_OFFSET]) {
            throw createAndLogPugException();
        }

        // Check if file is truncated
        long actualFileSize = pugFile.length();
        // A recorded size that differs from the real length in either direction is rejected,
        // catching files cut short or with extra bytes.
        if (headerByteBuffer.getLong(PUG_FILE_SIZE_OFFSET) != actualFileSize) {
            throw createAndLogPugException(new Exception("Filesize mismatch: expected" + headerByteBuffer.getLong(PUG_FILE_SIZE_OFFSET)
                                                         + " but was " + actualFileSize));
        }

        // get index count
        long indexOffset = headerByteBuffer.getLong(PUG_INDEX_OFFSET_OFFSET);
        byte[] indexCountBytes = getByteArrayFromOffset(indexOffset, JAVA_LONG_SIZE);
        ByteBuffer indexCountByteBuffer = ByteBuffer.wrap(indexCountBytes, 0, JAVA_LONG_SIZE);
        long indexCount = indexCountByteBuffer.getLong();
        // Entries begin right after the 8-byte count, and each loadEntry call returns the offset
        // where the next entry starts.
        long fileOffset = indexOffset + JAVA_LONG_SIZE;

        // go through each file index
        for (int idx = 0; idx < indexCount; idx++) {
            fileOffset = loadEntry(fileOffset);
        }
    }

    private long loadEntry(long offset) throws PugException {
        // load pug file index information
        byte[] indexBytes = getByteArrayFromOffset(offset, 3 * JAVA_LONG_SIZE);
        ByteBuffer indexByteBuffer = ByteBuffer.wrap(indexBytes, 0, 3 * JAVA_LONG_SIZE);

        // Each index entry holds data offset, data size and file name length
        PugEntry pugEntry = new PugEntry();
        pugEntry.dataOffset = indexByteBuffer.getLong();
        pugEntry.dataSize = indexByteBuffer.getLong();
        long filenameLength = indexByteBuffer.getLong();
        offset += 3 * JAVA_LONG_SIZE;

        // get files names
        byte[] fileNameBytes = getByteArrayFromOffset(offset, filenameLength);
        // Name bytes are decoded with the platform default charset before the prefix is stripped.
        pugEntry.fileName = stripPrependedUid(new String(fileNameBytes));
        pugMap.put(pugEntry.fileName, pugEntry);
        offset += filenameLength;

        // fast forward the offset to next entry
        if (filenameLength % JAVA_LONG_SIZE != 0) {
            offset += (long) JAVA_LONG_SIZE - filenameLength % JAVA_LONG_SIZE;
        }

        return offset;
    }

    private String stripPrependedUid(String fileName) {
        // With no underscore indexOf returns -1, so substring(0) keeps the whole name.
        int indexOfUnderscore = fileName.indexOf("_");
        return fileName.substring(indexOfUnderscore + 1);
    }

    private byte[] getByteArrayFromOffset(long offset, long size) throws PugException {
        long fileLength = pugFile.length();
        // Comparing offset with fileLength - size avoids overflowing offset + size; size must fit
        // an int because it becomes the array length.
        if (offset < 0 || size < 0 || size > Integer.MAX_VALUE || offset > fileLength - size) {
            throw createAndLogPugException(new Exception("PUG bounds error: offset " + offset
                                                         + ", size " + size + ", file size " + fileLength));
        }
        try (FileInputStream pugFileInputStream = new FileInputStream(pugFile)) {
            byte[] byteArr = new byte[(int) size];
            if (pugFileInputStream.skip(offset) != offset) {
                throw createAndLogPugException(new Exception("PUG skip error"));
            }
            // One read call must fill the whole array; a shorter read is reported as a read error,
            // not retried.
            if (pugFileInputStream.read(byteArr, 0, byteArr.length) != size) {
                throw createAndLogPugException(new Exception("PUG read error"));
            }
            return byteArr;
        } catch (IOException e) {
            throw createAndLogPugException(e);
        }
    }

    public void saveThumbnailFile(File path) throws PugException {
        // Without a thumbnail entry nothing is written and no file is created at path.
        PugEntry entry = pugMap.get(SHEET_THUMBNAIL_FILE_NAME);
        if (entry != null) {
            try (FileOutputStream fos = new FileOutputStream(path)) {
                fos.write(getByteArrayFromOffset(entry.dataOffset, entry.dataSize));
            } catch (IOException e) {
                throw createAndLogPugException(e);
            }
        }
    }

    /**
     * Returns instead of throwing so callers write throw createAndLogPugException(); the message
     * is only the PUG file name.
     */
    private PugException createAndLogPugException() {
        PugException e = new PugException(pugFileName);
        Timber.w(e);
        return e;
    }

    private PugException createAndLogPugException(Throwable cause) {
        PugException e = new PugException(pugFileName, cause);
        Timber.w(e);
        return e;
    }
}
