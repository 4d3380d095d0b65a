/*
 * Models a message attachment that serves both as a JSON payload and as a checkable item. Four
 * fields carry server data, while the URI, file path, local path and selection flag live only on
 * the device. The extension helpers reuse localPath to split the name into a base and an
 * extension. Equality and hashing cover every field, including the selection flag and size.
 */
package com.selvivan.henner.core.models.messaging;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.Checkable;

import java.util.Objects;

@SuppressLint("ParcelCreator")
@JsonObject
public class Attachment implements Checkable, Parcelable {

    @JsonField
    private long identifier;
    @JsonField
    private String name;
    @JsonField
    private String content;
    @JsonField
    private String mimeType;
    @JsonIgnore
    private Uri uri;
    @JsonIgnore
    private String filePath;
    @JsonIgnore
    private boolean selected = false;
    /**
     * Although size has no JSON annotation, the mapper neither reads nor writes it, so it only
     * gets a value through setSize.
     */
    private int size;
    @JsonIgnore
    private String localPath;

    /**
     * Checkable's state is the selected flag, which is false for every new instance.
     */
    @Override
    public boolean isChecked() {
        return selected;
    }

    @Override
    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    public String getContent() {
        return content;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getIdentifier() {
        return identifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Attachment that = (Attachment) o;
        // Because selected is part of both equals and hashCode, calling setChecked changes how
        // this attachment compares and hashes, so it should not be toggled while it is stored as a
        // key in a hash-based set or map.
        return identifier == that.identifier &&
                selected == that.selected &&
                size == that.size &&
                Objects.equals(name, that.name) &&
                Objects.equals(content, that.content) &&
                Objects.equals(mimeType, that.mimeType) &&
                Objects.equals(uri, that.uri) &&
                Objects.equals(filePath, that.filePath) &&
                Objects.equals(localPath, that.localPath);
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, name, content, mimeType, uri, filePath, selected, size, localPath);
    }

    public String getMimeType() {
        return mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    // The names the Kotlin attachment screens use: the extension is what localPath holds, and the
    // name without it is the name minus that extension (setting it rebuilds the name).
    public String getExtension() { return localPath; }
    public void setExtension(String extension) { this.localPath = extension; }
    /**
     * Example: name report.pdf with localPath .pdf gives report; if the name lacks that ending, or
     * either value is null, the full name comes back unchanged.
     */
    public String getNameWithoutExt() {
        return name != null && localPath != null && name.endsWith(localPath) ? name.substring(0, name.length() - localPath.length()) : name;
    }
    /**
     * Example: with localPath .pdf, memo becomes memo.pdf; with no localPath the name is just the
     * argument, and a null argument yields "null" followed by any extension.
     */
    public void setNameWithoutExt(String nameWithoutExt) { this.name = nameWithoutExt + (localPath == null ? "" : localPath); }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
