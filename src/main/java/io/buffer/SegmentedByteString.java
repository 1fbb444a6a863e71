/*
 * Presents the first byteCount bytes of a segmented Buffer2 as a ByteString without copying them,
 * keeping references to each segment's byte array. directory has two halves: the first
 * segments.length ints are cumulative end offsets, the second the start position inside each
 * array. Lookups binary-search the first half to find the segment, then map the position into that
 * array. Operations needing one flat array, such as utf8, base64, lowercasing and toString, copy
 * through toByteArray into a plain ByteString.
 */
package io.buffer;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {

    public final transient int[] directory;
    public final transient byte[][] segments;

    public SegmentedByteString(Buffer2 buffer, int byteCount) {
        super(null);

        // Checks byteCount against the buffer's size before walking its segments.
        Util.checkOffsetAndCount(buffer.size, 0L, byteCount);
        int offset = 0;
        int segmentCount = 0;
        // First pass only counts the segments needed to cover byteCount so the arrays can be
        // sized; an empty segment inside that span trips the assertion.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        offset = 0;
        int index = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[index] = s.data;
            offset += s.limit - s.pos;
            // Clamps the last end offset so size() equals byteCount. Example: segments of 5 and 8
            // readable bytes with byteCount 10 give ends 5 and 10.
            if (offset > byteCount) offset = byteCount;
            directory[index] = offset;
            directory[segments.length + index] = s.pos;

            // Mark the segment as shared so it is not mutated.
            s.shared = true;
            index++;
        }
    }

    @Override
    public final byte getByte(int pos) {
        // size() is the last end offset, so pos must lie in 0 to size()-1.
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1L);
        int i = segmentIndex(pos);
        // Example: ends {5,10}, starts {2,0}, pos 7 finds segment 1 with segmentPos 5, so the byte
        // is at index 7-5+0=2 of the second array.
        int segmentPos = i == 0 ? 0 : directory[i - 1];
        int segmentOffset = directory[segments.length + i];

        byte[] segment = segments[i];
        return segment[pos - segmentPos + segmentOffset];
    }

    @Override
    public final String utf8() {
        return new ByteString(toByteArray()).utf8();
    }

    @Override
    public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Out-of-range offsets or counts return false rather than throwing.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int s = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentPos = s == 0 ? 0 : directory[s - 1];
            int segmentOffset = directory[segments.length + s];

            // The segmentPos terms cancel, leaving directory[s] - offset, the bytes left in
            // segment s from offset.
            int byteCountThisSegment = Math.min(byteCount, directory[s] - segmentPos + segmentPos - offset);
            byte[] segment = segments[s];

            boolean allEqual = true;

            int segmentStartOffset = offset - segmentPos + segmentOffset;
            for (int i = 0; i < byteCountThisSegment; i++) {
                if (segment[i + segmentStartOffset] != other[i + otherOffset]) {
                    allEqual = false;
                    break;
                }
            }

            // Both offsets advance only after a whole matching run; the first mismatch ends the
            // comparison.
            if (allEqual) {
                offset += byteCountThisSegment;
                otherOffset += byteCountThisSegment;
                byteCount -= byteCountThisSegment;
                s++;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean startsWith(ByteString prefix, int prefixSize) {
        // A prefix longer than this string cannot match.
        if (size() - prefixSize < 0) {
            return false;
        }

        int s = segmentIndex(0);
        int prefixOffset = 0;

        int byteCount = prefixSize;
        int otherOffset = 0;

        while (byteCount > 0) {
            int segmentPos = s == 0 ? 0 : directory[s - 1];

            int byteCountThisSegment = Math.min(byteCount, directory[s] - segmentPos + segmentPos - otherOffset);
            int segmentOffset = directory[segments.length + s];
            byte[] segment = segments[s];

            int segmentStartOffset = otherOffset - segmentPos + segmentOffset;
            if (!prefix.rangeEquals(prefixOffset, segment, segmentStartOffset, byteCountThisSegment)) {
                return false;
            }

            otherOffset += byteCountThisSegment;
            prefixOffset += byteCountThisSegment;
            byteCount -= byteCountThisSegment;
            s++;
        }
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        boolean equals;

        if(o instanceof ByteString) {
            ByteString other = (ByteString) o;
            // Equal when sizes match and every byte matches, so content decides and segment layout
            // does not.
            equals = (other.size() == size() && startsWith(other, size()));
        } else {
            equals = false;
        }

        return equals;
    }

    @Override
    public final int size() {
        return directory[segments.length - 1];
    }

    @Override
    public final ByteString toAsciiLowercase() {
        return new ByteString(toByteArray()).toAsciiLowercase();
    }

    @Override
    public final String base64() {
        return new ByteString(toByteArray()).base64();
    }

    @Override
    public final int hashCode() {
        // The hash field caches the result with 0 meaning not yet computed, so content hashing to
        // 0 is recomputed on each call.
        int result = hash;
        if (result != 0) return result;

        result = 1;
        int segmentCount = segments.length;
        for (int s = 0, segmentPos = 0; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int segmentOffset = directory[segmentCount + s];
            int segmentSize = directory[s] - segmentPos;

            int i = segmentOffset;
            int limit = segmentOffset + segmentSize;
            while (i < limit) {
                // Folds bytes in content order, so the result does not depend on how the bytes are
                // split into segments.
                result = 31 * result + segment[i];
                i++;
            }

            segmentPos += segmentSize;
        }
        hash = result;
        return result;
    }

    public final int segmentIndex(int pos) {
        // Searches end offsets for pos+1: a hit means that segment ends right after pos, otherwise
        // the insertion point is the first segment ending past pos. Example: ends {5,10}, pos 4
        // hits index 0, pos 5 gives index 1.
        int result = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return result < 0 ? ~result : result;
    }

    public final byte[] toByteArray() {
        byte[] result = new byte[directory[segments.length - 1]];
        for (int s = 0, pos = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int segmentOffset = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            // Copies from each array's start position up to that segment's cumulative end, so the
            // last copy stops at the clamped byteCount.
            System.arraycopy(segments[s], segmentOffset, result, pos, nextSegmentOffset - pos);
            pos = nextSegmentOffset;
        }
        return result;
    }

    @Override
    final public String toString() {
        return new ByteString(toByteArray()).toString();
    }

}
