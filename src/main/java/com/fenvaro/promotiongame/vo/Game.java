/*
 * Holds one promoted game as read from JSON by Gson through the @SerializedName keys, and passes
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order for a round trip to work. Two games are equal when both id and url
 * match, and hashing uses the id alone, so equal games always hash alike. Orientation values are
 * the two int constants at the end.
 */
package com.fenvaro.promotiongame.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Game implements Parcelable {

    /**
     * Rebuilds games from a parcel through the Parcel constructor; newArray gives an array of
     * nulls of the requested size.
     */
    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel source) {
            return new Game(source);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };
    @SerializedName("adUrl")
    private String mAdUrl;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("id")
    private int mId;
    @SerializedName("orientation")
    private int mOrientation;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("url")
    private String mUrl;

    /**
     * Reads in exactly the order writeToParcel writes: id, url, title, icon url, orientation.
     */
    public Game(Parcel src) {
        mId = src.readInt();
        mUrl = src.readString();
        mTitle = src.readString();
        mIconUrl = src.readString();
        mOrientation = src.readInt();
    }

    /**
     * Every string field stays null until its setter is called.
     */
    public Game(int id, @Orientation int orientation) {
        mId = id;
        mOrientation = orientation;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Game))
            return false;

        Game game = (Game) obj;
        // TextUtils.equals treats two null urls as equal, so two games built by the int
        // constructor with the same id compare equal.
        return TextUtils.equals(game.getUrl(), getUrl()) && game.getId() == getId();
    }

    public String getAdUrl() {
        return mAdUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getId() {
        return mId;
    }

    @Game.Orientation
    public int getOrientation() {
        return mOrientation;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash; because equals also requires equal ids, equal games always
        // produce equal hashes.
        return Integer.valueOf(getId()).hashCode();
    }

    public void setAdUrl(String adUrl) {
        this.mAdUrl = adUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor; a new field has to be added at the
        // same position in both.
        dest.writeInt(mId);
        dest.writeString(mUrl);
        dest.writeString(mTitle);
        dest.writeString(mIconUrl);
        dest.writeInt(mOrientation);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {

    }

    /**
     * Orientation values: 0 for portrait, 1 for landscape.
     */
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;

}
