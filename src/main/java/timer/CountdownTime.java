/*
 * Holds a duration as three public int fields; the Parcelable side writes hours, minutes and
 * seconds in that order, and CREATOR reads them back in the same order.
 */
package timer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A time of hours, minutes and seconds, handed between screens as a Parcelable and stored in the
 * slots file through Gson.
 */
public class CountdownTime implements Parcelable {
    public int hours;
    public int minutes;
    public int seconds;

    /**
     * Hours are not set here and stay 0 until assigned.
     */
    public CountdownTime(int minutes, int seconds) {
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hours);
        dest.writeInt(minutes);
        dest.writeInt(seconds);
    }

    public static final Creator<CountdownTime> CREATOR = new Creator<CountdownTime>() {
        @Override
        public CountdownTime createFromParcel(Parcel in) {
            int hours = in.readInt();
            // Java evaluates arguments left to right, so the first read is minutes and the second
            // is seconds, matching writeToParcel.
            CountdownTime time = new CountdownTime(in.readInt(), in.readInt());
            time.hours = hours;
            return time;
        }

        @Override
        public CountdownTime[] newArray(int size) {
            return new CountdownTime[size];
        }
    };
}
