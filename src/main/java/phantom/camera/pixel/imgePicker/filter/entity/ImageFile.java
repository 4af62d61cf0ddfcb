/*
 * Holds the path, display name and folder name of one image, and flattens them into a Parcel so a
 * list of them can travel between screens. The Parcel constructor reads the three strings in the
 * same order writeToParcel writes them: path, name, folder. Changing one order without the other
 * would swap fields. No equals is defined, so lists compare entries by identity.
 */
package phantom.camera.pixel.imgePicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the device's gallery, as the picker lists it and hands it back.
 */
public class ImageFile implements Parcelable {
    private final String path;
    private final String name;
    /**
     * May be null when the media store gives no folder name; the picker's folder list skips such
     * images.
     */
    private final String folder;

    public ImageFile(String path, String name, String folder) {
        this.path = path;
        this.name = name;
        this.folder = folder;
    }

    protected ImageFile(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(folder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this static CREATOR field by name to rebuild parcelled entries, for
     * example the picker's result list.
     */
    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
