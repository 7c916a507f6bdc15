/*
 * Parses received video packets into a VideoFrame2, using one of three header layouts chosen by
 * the caller. Each unpack method points the decoder's single BitReader at the input and reads the
 * header fields in order. It bounds-checks lengths with checkRange, then copies the payload into
 * videoFrame.data. It returns the reader position just past the payload, or -1 after logging any
 * exception. The reader's position is shared mutable state, so calls on one FrameDecoder instance
 * must not overlap.
 */
package com.netease.nrtc.video.packet;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.io.BitReader;
import com.netease.nrtc.video.VideoFrame2;

public final class VideoPacket {

    /**
     * Holds a byte array, one byte long at construction, together with its own BitReader.
     */
    public static final class PacketBuffer {

        public byte[] data = new byte[1];
        public BitReader reader = new BitReader();
    }

    public static final class FrameDecoder  {

        private BitReader reader = new BitReader();

        public FrameDecoder() {

        }

        /**
         * Throws when the range [offset, offset+count) does not fit in limit. The test uses offset
         * > limit - count, so offset + count is never computed and cannot overflow; for example,
         * offset 10, count 5 and limit 12 gives 10 > 7, which throws.
         */
        private static void checkRange(int offset, int count, int limit) {
            if (offset < 0 || count < 0 || offset > limit - count) {
                throw new IndexOutOfBoundsException("offset->" + offset + ", count->" + count + ", limit->" + limit);
            }
        }

        /**
         * Layout 0 is a varint payload length, an int type and varint width and height, each cut
         * to short, with the payload right after. The length argument is only used in the log
         * message.
         */
        public final int unpackVer0(byte in[], int length, VideoFrame2 videoFrame) {
            try {
                reader.setSource(in);
                int dataLen = reader.readVarInt();
                checkRange(0, dataLen, in.length);
                videoFrame.dataLen = dataLen;
                videoFrame.type = reader.readInt();
                videoFrame.width = (short) reader.readVarInt();
                videoFrame.height = (short) reader.readVarInt();
                // The payload must fit between the current header end and the end of the array,
                // not just anywhere in it.
                checkRange(reader.pos, videoFrame.dataLen, in.length);
                reader.readBytes(videoFrame.data, videoFrame.dataLen);
                return reader.pos;
            } catch (Exception e) {
                Trace.b("VideoPacket_J", "unpackVer0 error, in->" + length + ", error->" + e.getMessage());
                return -1;
            }
        }

        /*
        拆包网络包
         */
        public final int unpackVer1(byte in[], int length, VideoFrame2 videoFrame) {
            // Layout 1 starts with a varint header length counted from byte 0, and the payload
            // fills the rest of the packet. For example, length 1000 and headerLen 20 gives
            // dataLen 980.
            try {
                reader.setSource(in);
                int headerLen = reader.readVarInt();
                // length must lie within the array, and the header must lie within length, so
                // dataLen is never negative.
                checkRange(0, length, in.length);
                checkRange(0, headerLen, length);
                videoFrame.dataLen = length - headerLen;
                videoFrame.type = reader.readInt();
                videoFrame.width = reader.readUnsignedShort();
                videoFrame.height = reader.readUnsignedShort();
                videoFrame.encProfile = reader.readByte();
                videoFrame.encLevel = reader.readByte();
                videoFrame.frameType = reader.readByte();
                // One byte is read and discarded here; unpackVer2 reads the same byte as rotation.
                reader.readByte();
                videoFrame.timestamp = reader.readVarInt();
                // Jumping to headerLen skips any header bytes beyond the fields read above, so a
                // longer header still parses.
                reader.pos = headerLen;
                checkRange(reader.pos, videoFrame.dataLen, in.length);
                reader.readBytes(videoFrame.data, videoFrame.dataLen);
                return reader.pos;
            } catch (Exception e) {
                Trace.b("VideoPacket_J", "unpackVer1 error, in->" + length + ", error->" + e.getMessage());
                return -1;
            }
        }

        /*
        拆包网络包
         */
        public final int unpackVer2(byte in[], int length, VideoFrame2 videoFrame) {
            // Same as layout 1, except that the byte after frameType carries rotation.
            try {
                int headerLen;
                byte rotation;
                reader.setSource(in);
                headerLen = reader.readVarInt();
                checkRange(0, length, in.length);
                checkRange(0, headerLen, length);
                videoFrame.dataLen = length - headerLen;
                videoFrame.type = reader.readInt();
                videoFrame.width = reader.readUnsignedShort();
                videoFrame.height = reader.readUnsignedShort();
                videoFrame.encProfile = reader.readByte();
                videoFrame.encLevel = reader.readByte();
                videoFrame.frameType = reader.readByte();
                // Only the low two bits count, as quarter turns; for example, byte 0x06 gives 2,
                // which is 180 degrees.
                rotation = (byte)(reader.readByte()&3);
                switch (rotation){
                    case 1:
                        videoFrame.rotation = 90;
                        break;
                    case 2:
                        videoFrame.rotation = 180;
                        break;
                    case 3:
                        videoFrame.rotation = 270;
                        break;
                    default:
                        videoFrame.rotation = 0;
                        break;
                }
                videoFrame.timestamp = reader.readVarInt();
                reader.pos = headerLen;
                checkRange(reader.pos, videoFrame.dataLen, in.length);
                reader.readBytes(videoFrame.data, videoFrame.dataLen);
                return reader.pos;
            } catch (Exception e) {
                Trace.b("VideoPacket_J", "unpackVer2 error, in->" + length + ", error->" + e.getMessage());
                return -1;
            }
        }
    }

}
