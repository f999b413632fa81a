// Stand-in for the GMA cache entry parcel: the contents' descriptor (null when empty) and four entry values.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class e6 implements Parcelable {
    public static final Creator<e6> CREATOR = new Creator<>() {
        @Override
        public e6 createFromParcel(Parcel in) {
            return new e6(in.readTypedObject(ParcelFileDescriptor.CREATOR), in.readBoolean(), in.readBoolean(), in.readLong(), in.readBoolean());
        }

        @Override
        public e6[] newArray(int size) {
            return new e6[size];
        }
    };
    private final ParcelFileDescriptor contents;
    private final boolean downloaded, cacheHit, fromCache;
    private final long size;

    public e6(ParcelFileDescriptor contents, boolean downloaded, boolean cacheHit, long size, boolean fromCache) {
        this.contents = contents;
        this.downloaded = downloaded;
        this.cacheHit = cacheHit;
        this.size = size;
        this.fromCache = fromCache;
    }

    public boolean j() {
        return contents != null;
    }

    public ParcelFileDescriptor.AutoCloseInputStream d() {
        return new ParcelFileDescriptor.AutoCloseInputStream(contents);
    }

    public boolean i() {
        return downloaded;
    }

    public boolean o() {
        return cacheHit;
    }

    public long c() {
        return size;
    }

    public boolean m() {
        return fromCache;
    }

    @Override
    public int describeContents() {
        return contents == null ? 0 : CONTENTS_FILE_DESCRIPTOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedObject(contents, flags);
        dest.writeBoolean(downloaded);
        dest.writeBoolean(cacheHit);
        dest.writeLong(size);
        dest.writeBoolean(fromCache);
    }
}
