/*
 * Reads a font's full name from its TrueType name table using big-endian reads through a
 * RandomAccessFile. findFontName checks the sfnt version, walks the table directory to the name
 * table, loads that table into an array and scans its 12-byte records. It returns null when
 * nothing matches or on an IOException. All stream helpers read through the file field, which each
 * call opens and closes in finally.
 */
package com.bramerel.editor.camera.picture.lomo.font;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FontNameReader {

    private RandomAccessFile file = null;

    FontNameReader() {

    }

    /**
     * At end of file, read() gives -1, which the mask turns into 255, so reading past the end
     * yields 0xFF bytes instead of throwing.
     */
    private int readUnsignedByte() throws IOException {
        return this.file.read() & 255;
    }

    /**
     * Big-endian 16-bit value from the array: bytes 0x01, 0x02 give 258.
     */
    private int readUnsignedShortAt(byte[] data, int index) {
        return ((data[index] & 255) << 8) | (data[index + 1] & 255);
    }

    /**
     * Uses a single read, so a short count throws, and findFontName then returns null.
     */
    private void readFully(byte[] buffer) throws IOException {
        if (this.file.read(buffer) != buffer.length) {
            throw new IOException();
        }
    }

    private int readInt() throws IOException {
        // Four bytes, most significant first.
        return (((readUnsignedByte() << 24) | (readUnsignedByte() << 16)) | (readUnsignedByte() << 8)) | readUnsignedByte();
    }

    private int readUnsignedShort() throws IOException {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public String findFontName(String fontFile) {
        try {
            this.file = new RandomAccessFile(fontFile, "r");
            // sfnt version: 'true' or 0x00010000
            int version = readInt();
            if (version != 0x74727565 && version != 0x00010000) {
                return null;
            }
            int numTables = readUnsignedShort();
            // These three shorts skipped after numTables are searchRange, entrySelector and
            // rangeShift in the standard header.
            readUnsignedShort();
            readUnsignedShort();
            readUnsignedShort();
            int i = 0;
            while (i < numTables) {
                int tag = readInt();
                // Each 16-byte directory entry holds tag, checksum (skipped), then the table's
                // absolute file offset and length.
                readInt();
                int nameOffset = readInt();
                int nameLength = readInt();
                // 'name' table
                if (tag == 0x6e616d65) {
                    byte[] table = new byte[nameLength];
                    this.file.seek(nameOffset);
                    readFully(table);
                    // Name table header: format at 0, record count at 2, string storage start at
                    // 4; records begin at byte 6.
                    int nameTableCount = readUnsignedShortAt(table, 2);
                    int stringStartIndex = readUnsignedShortAt(table, 4);
                    for (int recordIndex = 0; recordIndex < nameTableCount; recordIndex++) {
                        // Records are 12 bytes: record 2 starts at 30, with platform at +0, name
                        // id at +6, length at +8 and offset at +10.
                        int baseIndex = (recordIndex * 12) + 6;
                        int platformId = readUnsignedShortAt(table, baseIndex);
                        // platform 1 with name id 4 (full font name)
                        if (readUnsignedShortAt(table, baseIndex + 6) == 4 && platformId == 1) {
                            int stringLength = readUnsignedShortAt(table, baseIndex + 8);
                            // The offset counts from string storage: storage 66 plus record offset
                            // 10 gives index 76.
                            int stringOffset = readUnsignedShortAt(table, baseIndex + 10) + stringStartIndex;
                            // Records pointing outside the table are skipped and the scan
                            // continues.
                            if (stringOffset >= 0 && stringOffset + stringLength <= table.length) {
                                // Decoded with the platform default charset.
                                return new String(table, stringOffset, stringLength);
                            }
                        }
                    }
                }
                i++;
            }
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every return path, including the early null returns.
            try {
                if (this.file != null) {
                    this.file.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
