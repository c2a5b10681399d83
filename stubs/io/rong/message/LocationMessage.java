// Stand-in for the RongCloud IM SDK's LocationMessage (not served by any registry): a shared
// location (latitude, longitude and the place's text) that travels in an Intent.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {

    private final double lat;
    private final double lng;
    private final String poi;

    /**
     * RongCloud builds a LocationMessage through obtain, which also takes a map-image URI; this
     * stub takes only the three values and keeps no image.
     */
    public LocationMessage(double lat, double lng, String poi) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poi);
    }

    public static final Parcelable.Creator<LocationMessage> CREATOR = new Parcelable.Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel in) {
            return new LocationMessage(in.readDouble(), in.readDouble(), in.readString());
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
