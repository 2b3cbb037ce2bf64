/*
 * Wraps an ArrayList so it can travel in a Bundle. writeToParcel writes it with writeList, and the
 * Parcel constructor reads it back with this class's loader. Both constructors turn a missing list
 * into an empty one. getList and getObjectValue return the same live list, not a copy.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// A list of values (maps, strings, numbers) passed to a screen in its arguments Bundle.
public class ParcelableList implements Parcelable {

    public ArrayList<Object> items;

    public ParcelableList(ArrayList<Object> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    protected ParcelableList(Parcel in) {
        items = in.readArrayList(ParcelableList.class.getClassLoader());
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public ArrayList<Object> getList() {
        return items;
    }

    public ArrayList<Object> getObjectValue() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every element must be a type Parcel.writeList can write, otherwise writing fails at
        // runtime.
        dest.writeList(items);
    }

    public static final Creator<ParcelableList> CREATOR = new Creator<ParcelableList>() {
        @Override
        public ParcelableList createFromParcel(Parcel in) {
            return new ParcelableList(in);
        }

        @Override
        public ParcelableList[] newArray(int size) {
            return new ParcelableList[size];
        }
    };
}
