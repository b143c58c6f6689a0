/*
 * Holds one record of thirteen optional fields and reads and writes it in protobuf wire format
 * through ProtoReader and ProtoWriter. Each value has a presence flag: mergeFrom sets it when the
 * field arrives, and writeTo and computeSize emit or count a field only when its flag is set.
 * getSerializedSize caches the size that computeSize produces.
 */
package app.support;

import java.io.IOException;

public final class SyncRecord extends AbstractMessage {

	/**
	 * A field reaches the wire only when its flag is true, so assigning a value without setting
	 * the flag leaves it out of the output.
	 */
	public boolean hasStartTime;
	public boolean hasTimestamp;
	public boolean hasPriority;
	public boolean hasFlags;
	public boolean hasLevel;
	public boolean hasValue;
	public boolean hasExtra;
	public boolean hasCode;
	public boolean hasName;
	public boolean hasDesc;
	public boolean hasTag;
	public boolean hasKey;
	public boolean hasEndTime;

	public int code = 0;
	public long timestamp = 0;
	public String name = "";
	public String desc = "";
	public String extra = "";
	public String key = "";
	public String value = "";
	/**
	 * priority starts at 1 locally, but that value is written only if hasPriority is set.
	 */
	public int priority = 1;
	public int flags = 0;
	public int level = 0;
	public String tag = "";
	public long startTime = 0;
	public long endTime = 0;

	/**
	 * -1 means not yet computed; only computeSize updates it, so call computeSize after changing
	 * fields to refresh it.
	 */
	public int cachedSize = -1;

	@Override
	public final int getSerializedSize() {
		if (cachedSize < 0)
			computeSize();
		return cachedSize;
	}

	@Override
	public final AbstractMessage mergeFrom(ProtoReader input) {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			case 8:
				code = input.readInt32();
				hasCode = true;
				break;
			case 16:
				timestamp = input.readInt64();
				hasTimestamp = true;
				break;
			case 26:
				name = input.readString();
				hasName = true;
				break;
			case 34:
				desc = input.readString();
				hasDesc = true;
				break;
			case 42:
				extra = input.readString();
				hasExtra = true;
				break;
			case 50:
				key = input.readString();
				hasKey = true;
				break;
			case 58:
				value = input.readString();
				hasValue = true;
				break;
			case 64:
				priority = input.readInt32();
				hasPriority = true;
				break;
			case 72:
				flags = input.readInt32();
				hasFlags = true;
				break;
			case 80:
				level = input.readInt32();
				hasLevel = true;
				break;
			case 90:
				this.tag = input.readString();
				hasTag = true;
				break;
			case 96:
				startTime = input.readInt64();
				hasStartTime = true;
				break;
			case 104:
				endTime = input.readInt64();
				hasEndTime = true;
				break;
			default:
				// Unknown fields are skipped; when skipField returns false, reading stops and the
				// record is returned with whatever was merged so far.
				if (!input.skipField(tag))
					return this;
				break;
			}
		}
	}

	@Override
	public final void writeTo(ProtoWriter output) throws IOException {
		if (hasCode) {
			output.writeInt32(1, code);
		}
		if (hasTimestamp) {
			// Wire type 0 followed by a raw varint64 encodes the long as an int64 field, matching
			// readInt64 on tag 16.
			output.writeTag(2, 0);
			output.writeRawVarint64(timestamp);
		}
		if (hasName) {
			output.writeString(3, name);
		}
		if (hasDesc) {
			output.writeString(4, desc);
		}
		if (hasExtra) {
			output.writeString(5, extra);
		}
		if (hasKey) {
			output.writeString(6, key);
		}
		if (hasValue) {
			output.writeString(7, value);
		}
		if (hasPriority) {
			output.writeInt32(8, priority);
		}
		if (hasFlags) {
			output.writeInt32(9, flags);
		}
		if (hasLevel) {
			output.writeInt32(10, level);
		}
		if (hasTag) {
			output.writeString(11, tag);
		}
		if (hasStartTime) {
			output.writeTag(12, 0);
			output.writeRawVarint64(startTime);
		}
		if (hasEndTime) {
			output.writeTag(13, 0);
			output.writeRawVarint64(endTime);
		}
	}

	@Override
	public final int computeSize() {
		int size = 0;
		if (hasCode) {
			size += ProtoWriter.computeInt32Size(1, code);
		}
		if (hasTimestamp) {
			size += ProtoWriter.computeRawVarint64Size(timestamp) + ProtoWriter.computeTagSize(2);
		}
		if (hasName) {
			size += ProtoWriter.computeStringSize(3, name);
		}
		if (hasDesc) {
			size += ProtoWriter.computeStringSize(4, desc);
		}
		if (hasExtra) {
			size += ProtoWriter.computeStringSize(5, extra);
		}
		if (hasKey) {
			size += ProtoWriter.computeStringSize(6, key);
		}
		if (hasValue) {
			size += ProtoWriter.computeStringSize(7, value);
		}
		if (hasPriority) {
			size += ProtoWriter.computeInt32Size(8, priority);
		}
		if (hasFlags) {
			size += ProtoWriter.computeInt32Size(9, flags);
		}
		if (hasLevel) {
			size += ProtoWriter.computeInt32Size(10, level);
		}
		if (hasTag) {
			size += ProtoWriter.computeStringSize(11, this.tag);
		}
		if (hasStartTime) {
			size += ProtoWriter.computeRawVarint64Size(startTime) + ProtoWriter.computeTagSize(12);
		}
		if (hasEndTime) {
			size += ProtoWriter.computeRawVarint64Size(endTime) + ProtoWriter.computeTagSize(13);
		}
		this.cachedSize = size;
		return size;
	}
}
